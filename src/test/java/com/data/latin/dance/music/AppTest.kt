/*
 * Robolectric tests that drive the app's startup, a live Flutter engine and StartActivity, and
 * check the calls exchanged with Flutter. Each test opens a Host through host(), sends calls with
 * cell and player, sets replies in its answers map and reads recorded calls through calls and
 * args; end closes it. fill and wipe put one shared-preference play list and five greenDAO tables
 * into a known state, and counts reads all six back as one list. The tests cover engine caching,
 * the data hand-over, queue restore with a media controller, channel meta-data and the screen-ad
 * timer.
 */
package com.data.latin.dance.music

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import com.data.latin.dance.music.utils.MusicKvUtils
import com.midetro.music.play.LatinMusicData2
import com.syvoza.helper.dao.DaoCurrentPlaySong
import com.syvoza.helper.dao.DaoEditAudio
import com.syvoza.helper.dao.DaoEditMyItem
import com.syvoza.helper.dao.DaoLatinMusicDown
import com.syvoza.helper.dao.DaoRecentPlayMusic
import com.syvoza.table.CurrentPlaySong
import com.syvoza.table.DancePlayInfo
import com.syvoza.table.MusicFileInfo
import com.syvoza.table.MusicPlayRecord
import com.syvoza.table.TEditAudioData
import io.flutter.embedding.engine.FlutterEngineCache
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.data.latin.dance.music.StartActivity"])
class AppTest {
    /**
     * Held so end can close the Host a test opened, even when an assertion failed first.
     */
    private var host: Host? = null

    private fun host() = Host().also { host = it }

    @After
    fun end() {
        host?.close()
    }

    /**
     * The tests write the key music_play_item here and read it back through
     * MusicKvUtils.getPlayItem, so this preference file is where that value lives.
     */
    private fun store() = RuntimeEnvironment.getApplication().getSharedPreferences("musicItem2", Context.MODE_PRIVATE)

    /**
     * Six entries: 1 or 0 for whether a play item and a current song exist, then the row counts of
     * the four list queries. After fill each is 1, and after wipe each is 0.
     */
    private fun counts() = listOf(if (MusicKvUtils.getPlayItem() == null) 0 else 1, if (DaoCurrentPlaySong.findCurrentPlaySong() == null) 0 else 1,
        DaoEditAudio.querySelectMusicList().size, DaoEditMyItem.queryEditMusic().size, DaoLatinMusicDown.findDownMusicAll().size, DaoRecentPlayMusic.findAllRecentPlayMusic().size)

    private fun wipe() {
        // commit rather than apply writes synchronously, so the next read in the test already sees
        // the cleared file.
        store().edit().clear().commit()
        listOf(DaoCurrentPlaySong::deleteAll, DaoEditAudio::deleteAll, DaoEditMyItem::deleteAll, DaoLatinMusicDown::deleteAll, DaoRecentPlayMusic::deleteAll).forEach { it() }
    }

    private fun fill(playList: String) {
        // Wiping first makes every count land on exactly 1, whatever an earlier test left behind.
        wipe()
        store().edit().putString("music_play_item", playList).commit()
        DaoCurrentPlaySong.insertSingleData(CurrentPlaySong(null, 1))
        // Fades are given in milliseconds: the hand-over reports 3000 as 3 and 100 as 0, while
        // fadeBlankDuration 99 passes through unchanged.
        DaoEditAudio.insertSelectMusic(TEditAudioData().apply { audioName = "e"; fadeInDuration = 3000; fadeOutDuration = 100; fadeBlankDuration = 99 })
        DaoEditMyItem.insertEditMusic(MusicPlayRecord(null, "m", "/m", "1:00", 1f, 0L))
        DaoLatinMusicDown.insertDownMusic(MusicFileInfo().apply { audioId = 5 })
        DaoRecentPlayMusic.insertRecentPlayMusic(DancePlayInfo().apply { audioId = 6 })
    }

    /**
     * Gson turns the ids 7 and 8 into JSON numbers, which read back into a Map as the doubles 7.0
     * and 8.0.
     */
    private val songs = App.mGson.toJson(listOf(LatinMusicData2(id = 7), LatinMusicData2(id = 8)))

    /** onCreate opens the store and tables, caches the engine with route "/" and both channels; StartActivity takes that engine and sets mCall. */
    @Test
    fun startCachesEngineForStartActivity() {
        // Reset so the assertion below proves StartActivity sets it.
        App.mCall = null
        val engine = FlutterEngineCache.getInstance().get("flutterEngineId")!!
        val route = engine.navigationChannel.javaClass.getDeclaredField("initialRoute").apply { isAccessible = true }
        assertEquals("/", route.get(engine.navigationChannel))
        store().edit().putString("music_play_item", "x").commit()
        assertEquals("x", MusicKvUtils.getPlayItem())
        wipe()
        assertEquals(listOf(0, 0, 0, 0, 0, 0), counts())
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // assertSame, not assertEquals: the activity must hand back the cached instance rather
        // than an engine of its own.
        assertSame(engine, activity.provideFlutterEngine(activity))
        assertNotNull(App.mCall)
        val host = host()
        assertNull(host.cell("other"))
        assertEquals("success", host.player("pause"))
    }

    /** The stored data goes to Flutter as JSON (fades in ms read as s); "success" clears it all, then notifySuccess. */
    @Test
    fun handOverSendsDataAndClearsOnSuccess() {
        App.mCall = null
        val host = host()
        fill(songs)
        host.answers["flutterAsyncPlayData"] = { "success" }
        host.cell("notifyAsyncData")
        assertTrue(host.await { host.args("notifySuccess").isNotEmpty() })
        // take(2) checks the order: the data is sent before notifySuccess.
        assertEquals(listOf("flutterAsyncPlayData", "notifySuccess"), host.calls.map { it.first }.take(2))
        val data = App.mGson.fromJson(host.args("flutterAsyncPlayData")[0] as String, Map::class.java)
        assertEquals(listOf(7.0, 8.0), (data["playItem"] as List<*>).map { (it as Map<*, *>)["id"] })
        assertEquals(1.0, data["playPos"])
        val edit = (data["editItem"] as List<*>)[0] as Map<*, *>
        assertEquals(listOf(3.0, 0.0, 99.0), listOf("fadeInDuration", "fadeOutDuration", "fadeBlankDuration").map { edit[it] })
        assertEquals("m", ((data["appendEditItem"] as List<*>)[0] as Map<*, *>)["musicName"])
        assertEquals(5.0, ((data["downMusic"] as List<*>)[0] as Map<*, *>)["audioId"])
        assertEquals(6.0, ((data["recentPlay"] as List<*>)[0] as Map<*, *>)["audioId"])
        assertEquals(listOf(0, 0, 0, 0, 0, 0), counts())
    }

    /** Another reply or an error (to Flutter as rxJavaError) keeps the data; an empty store goes straight to notifySuccess. */
    @Test
    fun handOverKeepsDataUnlessSuccess() {
        App.mCall = null
        val host = host()
        fill(songs)
        host.answers["flutterAsyncPlayData"] = { "fail" }
        host.cell("notifyAsyncData")
        assertTrue(host.await { host.args("flutterAsyncPlayData").isNotEmpty() })
        // Lets 500 ms of work run, so a late notifySuccess would have shown up before the next
        // check.
        host.run(500)
        assertTrue(host.args("notifySuccess").isEmpty())
        assertEquals(listOf(1, 1, 1, 1, 1, 1), counts())
        // A play list that is not valid JSON makes the hand-over fail before sending:
        // flutterAsyncPlayData stays at one call and rxJavaError reports the failure.
        fill("{not a list")
        host.cell("notifyAsyncData")
        assertTrue(host.await { host.args("rxJavaError").isNotEmpty() })
        assertEquals(listOf(1, 1, 1, 1, 1, 1), counts())
        assertEquals(1, host.args("flutterAsyncPlayData").size)
        wipe()
        host.cell("notifyAsyncData")
        assertTrue(host.await { host.args("notifySuccess").isNotEmpty() })
        assertEquals(1, host.args("flutterAsyncPlayData").size)
    }

    /** After the hand-over the activity gets a media controller that toggles play, and Flutter's saved queue is restored unplayed; a second activity connected later gets one too. */
    @Test
    fun afterHandOverQueueIsRestoredAndControllerToggles() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val host = host()
        wipe()
        val files = listOf("a", "b").map { Host.wav(File(host.app.cacheDir, "$it.wav"), 4) }
        val queue = files.mapIndexed { i, f -> LatinMusicData2(id = i + 1, musicUrl = f.absolutePath) }
        // playPosition 1 selects the second entry, whose id is 2.
        host.answers["serviceSuccess"] = { mapOf("playData" to App.mGson.toJson(queue), "playPosition" to 1) }
        host.start()
        val ctl = App.mFlutterPlayEvent.musicBindController
        assertTrue(host.await { ctl.getCurrentPlayData()?.id == 2 && MediaControllerCompat.getMediaController(activity) != null })
        assertEquals(1, ctl.getCurrentPlayItemPosition())
        // After 500 ms playback still has not started, so the queue was restored without playing.
        host.run(500)
        assertFalse(ctl.playStatus())
        val browser = StartActivity::class.java.getDeclaredField("mConnectMediaBrowser").apply { isAccessible = true }.get(activity) as ConnectMediaBrowser
        host.connect(MediaControllerCompat.getMediaController(activity))
        // Each pauseAndStart flips the state: the first starts the restored item, still id 2, and
        // the second pauses it.
        browser.pauseAndStart()
        assertTrue(host.await { ctl.playStatus() })
        assertEquals(2, ctl.getCurrentPlayData()?.id)
        browser.pauseAndStart()
        assertTrue(host.await { !ctl.playStatus() })
        val second = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        browser.connect(second)
        assertTrue(host.await { MediaControllerCompat.getMediaController(second) != null })
    }

    /** getChannel answers "app" without CHANNEL meta-data and the CHANNEL value with it. */
    @Test
    fun getChannelReadsManifestMetaData() {
        val host = host()
        assertEquals("app", host.player("getChannel"))
        // The meta-data is set on the shadow package info, so the next getChannel call reads a
        // CHANNEL value.
        shadowOf(host.app.packageManager).getInternalMutablePackageInfo(host.app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("CHANNEL", "huawei") }
        assertEquals("huawei", host.player("getChannel"))
    }

    /** A resume 8 minutes after onStop asks Flutter for the screen ad once; one under 3 minutes or without a stop does not. */
    @Test
    fun screenAdAfterLongStop() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup()
        val host = host()
        val looper = shadowOf(Looper.getMainLooper())
        activity.pause().stop()
        // 179 s is one second under 3 minutes, so the resume after it must not ask for the ad.
        looper.idleFor(Duration.ofSeconds(179))
        activity.restart().start().resume()
        assertTrue(host.args("showScreenAds").isEmpty())
        activity.pause().stop()
        looper.idleFor(Duration.ofMinutes(8))
        activity.restart().start().resume()
        // Another 8 minutes pass with pause and resume but no stop, so the count must stay at one.
        looper.idleFor(Duration.ofMinutes(8))
        activity.pause().resume()
        assertEquals(1, host.args("showScreenAds").size)
    }
}
