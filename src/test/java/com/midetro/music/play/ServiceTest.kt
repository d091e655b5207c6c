/*
 * Covers the service's side outside Flutter's channel: the timed stop, the notification and media
 * buttons, the details flag, the AIDL binder path, parcel round trips and play-URL building.
 * playing() starts a Host with a queue of 20 s silent WAVs named after its arguments and waits
 * until the app has pushed playing=true. Cases that need a bound service go through the controller
 * that the app's listeners hold. Most cases close their Host before ending.
 */
package com.midetro.music.play

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import com.data.latin.dance.music.App
import com.data.latin.dance.music.Host
import com.midetro.music.play.notification.MediaButtonReceiverLatin
import com.syvoza.table.TEditAudioData
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * The await result is not checked here; later assertions fail instead if playing never
     * started.
     */
    private fun playing(vararg names: String) = Host().start().apply {
        queue(names.map { Host.wav(File(tmp.root, "$it.wav"), 20) })
        run(300)
        await { args("playing").lastOrNull() == true }
    }

    /** The timed stop counts down each second to its listener and pauses at 0; 0 cancels a running countdown. */
    @Test
    fun timedStop() {
        val host = playing("a")
        val controller = App.mFlutterPlayEvent.musicBindController
        val downs = CopyOnWriteArrayList<Int>()
        // Collects each countdown value the service sends through the AIDL listener.
        controller.resistTimeDownListener(object : IServiceTimeDownClient.Stub() {
            override fun setTimeDown(i: Int) { downs += i }
        })
        controller.setTimingStopPlay(3000)
        assertTrue(host.await { host.args("playing").lastOrNull() == false })
        // distinct() lets a value arrive more than once; with 3000 the count goes 2000, 1000, then
        // 0, and then it pauses.
        assertEquals(listOf(2000, 1000, 0), downs.distinct())
        host.player("play")
        host.run(300)
        downs.clear()
        controller.setTimingStopPlay(5000)
        // With 5000 the first value is 4000; setting 0 then sends a single 0.
        assertTrue(host.await { downs == listOf(4000) })
        controller.setTimingStopPlay(0)
        // Real-time sleep, long enough that a countdown still running would have sent 3000;
        // playback also stays on.
        Thread.sleep(1500)
        host.pump()
        assertEquals(listOf(4000, 0), downs)
        assertTrue(controller.playStatus())
        host.close()
    }

    /** The notification shows the song with four actions; media buttons reach the service through MediaButtonReceiverLatin and the session callback (handed over by the test: Robolectric's MediaController does not route to the session) to skip, pause and toggle. */
    @Test
    fun notificationAndMediaButtons() {
        val host = playing("a", "b", "c")
        val manager = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        // The service's notification is read under the id it posts with.
        fun title() = manager.getNotification(4884).extras.getCharSequence(Notification.EXTRA_TITLE).toString()
        fun actions() = manager.getNotification(4884).actions.map { it.title.toString() }
        assertEquals("a", title())
        assertEquals(listOf("收藏", "上一曲", "暂停", "下一曲"), actions())
        // Robolectric runs the receiver on the main looper; the receiver starts MusicPlayService,
        // which peek leaves queued. pump then runs onStartCommand, and the same intent is handed
        // to the session callback, which Robolectric's MediaController does not reach.
        fun press(code: Int) {
            host.app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).setClass(host.app, MediaButtonReceiverLatin::class.java)
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, code)))
            shadowOf(Looper.getMainLooper()).idle()
            val start = shadowOf(host.app).peekNextStartedService()!!
            assertEquals(MusicPlayService::class.java.name, start.component!!.className)
            host.pump()
            host.service.notificationMusic.MediaSessionCallback().onMediaButtonEvent(start)
            host.run(300)
        }
        // Next moves the position from 0 to 1, so the notification shows b.
        press(KeyEvent.KEYCODE_MEDIA_NEXT)
        assertEquals(1, Params.itemPosition)
        assertEquals("b", title())
        assertTrue(Params.playing)
        // The record key pauses here, and the third action's title changes.
        press(KeyEvent.KEYCODE_MEDIA_RECORD)
        assertFalse(Params.playing)
        assertTrue(host.await { host.args("playing").last() == false })
        assertEquals("开始", actions()[2])
        // The headset hook toggles back to playing.
        press(KeyEvent.KEYCODE_HEADSETHOOK)
        assertTrue(Params.playing)
        host.close()
    }

    /** The jump-to-details flag reads false from the service until it is set. */
    @Test
    fun jumpPlayDetailsFlag() {
        val host = Host().start()
        val controller = App.mFlutterPlayEvent.musicBindController
        assertFalse(controller.checkJumpPlayDetailsFlag())
        controller.setJumpPlayDetailsFlag()
        assertTrue(controller.checkJumpPlayDetailsFlag())
        host.close()
    }

    /** LatinMusicPlay's Proxy carries lists, null and parcelable results and listener binders to the service intact. */
    @Test
    fun binderProxy() {
        val host = Host()
        // A plain Binder has no local interface, so asInterface returns the Proxy, and every call
        // goes through parcels into the service's mBinder.
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
                host.service.mBinder.transact(code, data, reply, flags)
        }
        val proxy = LatinMusicPlay.Stub.asInterface(remote)
        assertFalse(proxy is LatinMusicPlay.Stub)
        // null before any list is set.
        assertNull(proxy.currentPlayData)
        val songs = listOf(LatinMusicData2(1, "one", "/m/1.mp3", musicBpmFlag = true), LatinMusicData2(2, "two", "/m/2.mp3", artUri = null, speed = 1.5f))
        proxy.setLatinMusicData(songs, false)
        // Compared as Gson JSON, field for field.
        assertEquals(App.mGson.toJson(songs), App.mGson.toJson(Params.musicPlayDataList))
        proxy.adjustShoutBpmVolume(0.3f)
        // Only the shout volume is set; the other fields keep their defaults.
        assertEquals(VolumeAdjustValue(volumeShout = 0.3f), proxy.volumeData)
        val times = CopyOnWriteArrayList<LatinMusicData2?>()
        proxy.registPlayTimeListener(object : IServicePlayTimeClient.Stub() {
            override fun updatePlayTime(j: Long, item: LatinMusicData2?) { times += item }
        })
        // Selects index 1, so the time listener then receives song id 2.
        proxy.setMusicPlayPoition(1, false)
        assertEquals(App.mGson.toJson(songs[1]), App.mGson.toJson(proxy.currentPlayData))
        MediaTimeHelper.setUpdatePlayTime()
        host.pump()
        assertEquals(2, times.first()?.id)
        // Stops the timer before the service is destroyed.
        MediaTimeHelper.destroyPlayTime()
        host.close()
    }

    /** LatinMusicData2, VolumeAdjustValue and TEditAudioData read back from a parcel what they wrote, nulls included. */
    @Test
    fun parcelRoundTrips() {
        fun <T : Parcelable> trip(value: T, creator: Parcelable.Creator<T>): T {
            val parcel = Parcel.obtain()
            value.writeToParcel(parcel, 0)
            // The read must start from the beginning, not where writing ended.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel).also { parcel.recycle() }
        }
        // The trailing null checks that null fields survive the parcel.
        val song = LatinMusicData2(7, "n", "/u", "net", true, "mp4", "d", 3, 9, true, 4, 5L, 6L, true, false, 0.1f, 0.2f, 1.25f, 1, 2, 3, 4, null)
        assertEquals(App.mGson.toJson(song), App.mGson.toJson(trip(song, LatinMusicData2.CREATOR)))
        val volume = VolumeAdjustValue(0.1f, 0.2f, 0.3f, true, false)
        assertEquals(volume, trip(volume, VolumeAdjustValue.CREATOR))
        val edit = TEditAudioData(1L, 2L, "url", "name", "/local", "Salsa", 3000L, 2000L, null, 5, 100L, 2100L, 300, 400, 500, 1.5f, true)
        assertEquals(App.mGson.toJson(edit), App.mGson.toJson(trip(edit, TEditAudioData.CREATOR)))
    }

    /** getPlayUrl keeps an encoded file name, prefers mp4PlayUrl, encodes the rest but ':' and '/', and gives "" for no URL. */
    @Test
    fun playUrl() {
        assertEquals("/m/a%20b.mp3", LatinMusicData2(musicUrl = "/m/a%20b.mp3").getPlayUrl())
        // The file name's own characters are encoded (space to %20, é to its UTF-8 %C3%A9), but
        // here the directory's %20 is re-encoded to %2520.
        assertEquals("/m%2520x/a%20b%C3%A9.mp3", LatinMusicData2(musicUrl = "/m%20x/a bé.mp3").getPlayUrl())
        assertEquals("https://h/v/x%20y.mp4", LatinMusicData2(musicUrl = "/m/a.mp3", mp4PlayUrl = "https://h/v/x y.mp4").getPlayUrl())
        // An empty mp4PlayUrl falls back to musicUrl.
        assertEquals("/m/a.mp3", LatinMusicData2(musicUrl = "/m/a.mp3", mp4PlayUrl = "").getPlayUrl())
        assertEquals("", LatinMusicData2(musicUrl = null, mp4PlayUrl = "").getPlayUrl())
    }
}
