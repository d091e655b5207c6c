/*
 * Covers the queue, transport, play modes, status pushes, likes and speed, all driven as Flutter
 * would drive them. Each case starts a fresh Host and closes it afterwards. Helpers read the app's
 * pushes from Host.calls, since pos and mediaItem carry Gson JSON and playing carries a Boolean.
 * playsSong waits until the player runs, the last mediaItem has that id and the last playing push
 * is true. Song ids are offset from list positions, so index 1 of ids 1..3 is id 2.
 */
package com.midetro.music.play

import android.content.Intent
import android.support.v4.media.session.MediaControllerCompat
import android.view.KeyEvent
import com.data.latin.dance.music.App
import com.data.latin.dance.music.Host
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var h: Host
    private val ctl get() = App.mFlutterPlayEvent.musicBindController

    /**
     * Mirror of the pos JSON, so Gson can parse each tick; fields missing from the JSON stay at
     * their defaults.
     */
    private class Pos(val isBuffering: Boolean, val currentPosition: Long, val duration: Long, val mediaItem: LatinMusicData2)

    @Before fun up() { h = Host().start() }

    @After fun down() = h.close()

    private fun songs(n: Int, seconds: Int) = (1..n).map { Host.wav(tmp.newFile(), seconds) }
    private fun items(id: Int, files: List<File>) = files.mapIndexed { i, f -> LatinMusicData2(id = id + i, musicName = f.name, musicUrl = f.path) }
    private fun song(json: Any?) = App.mGson.fromJson(json as String, LatinMusicData2::class.java)
    private fun ticks() = h.args("pos").map { App.mGson.fromJson(it as String, Pos::class.java) }
    private fun at() = ticks().last().currentPosition
    private fun id() = h.args("mediaItem").lastOrNull()?.let { song(it).id }
    private fun playing() = h.service.exoMediaPlayer?.isPlaying == true
    /**
     * Fails the case when the condition does not hold within Host.await's five seconds of real
     * time.
     */
    private fun wait(done: () -> Boolean) = assertTrue(h.await(done))
    private fun playsSong(id: Int) = wait { playing() && id() == id && h.args("playing").last() == true }

    /** setPlayListData plays the indexed song; next, previous, faded pause, resume, seek, completion, nextPlayMusic. */
    @Test
    fun queueAndTransport() {
        assertEquals("success", h.queue(songs(3, 5), 1))
        playsSong(2)
        h.player("skipToNext")
        playsSong(3)
        h.player("skipToPrevious")
        playsSong(2)
        val player = h.service.exoMediaPlayer!!
        h.player("pause")
        wait { !player.isPlaying && h.args("playing").last() == false }
        val paused = player.currentPosition
        h.run(1000)
        assertEquals(paused, player.currentPosition)
        h.player("play")
        wait { player.isPlaying && h.args("playing").last() == true }
        assertSame(player, h.service.exoMediaPlayer)
        // A seek to 3000 followed by 300 ms should read between 3000 and 3400.
        h.player("seek", 3000)
        h.run(300)
        assertTrue(at() in 3000..3400)
        // About 3.3 s into a 5 s song, two more seconds pass its end, so completion moves on to id
        // 3.
        h.run(2000)
        playsSong(3)
        val third = h.service.exoMediaPlayer
        // The new queue (ids 11..13) leaves the current song and its player running; the next skip
        // lands on id 11.
        assertEquals("success", h.player("nextPlayMusic", App.mGson.toJson(items(11, songs(3, 5)))))
        h.run(300)
        assertTrue(playing() && third === h.service.exoMediaPlayer)
        assertEquals(3, ticks().last().mediaItem.id)
        h.player("skipToNext")
        wait { id() == 11 }
    }

    /** A position past a shortened queue plays its last song, whetherPlay=false is skipped (not when none may play, nor in repeat-one), an unreadable file errors and skips ahead, back to the song that played last too, but not round a queue that only fails. */
    @Test
    fun queueRules() {
        val f = songs(3, 5)
        h.queue(f, 2)
        playsSong(3)
        // The queue shrinks to two items (31, 32) while the position is 2, past its end, so
        // skipToNext plays the last song, id 32.
        h.player("nextPlayMusic", App.mGson.toJson(items(31, listOf(f[2], f[0]))))
        h.player("skipToNext")
        playsSong(32)
        val bad = tmp.newFile().apply { writeText("not audio") }
        val list = items(21, listOf(f[0], bad, f[1])).also { it[0].whetherPlay = false }
        // Id 21 has whetherPlay=false and 22 is not audio, so autoplay from index 0 lands on id
        // 23.
        h.player("setPlayListData", mapOf("items" to App.mGson.toJson(list), "index" to 0, "isAutoPlay" to true))
        playsSong(23)
        h.run(500)
        // Still advancing after 500 ms, so the error left 23 playing.
        assertTrue(at() >= 400)
        fun play(list: List<LatinMusicData2>) = h.player("setPlayListData", mapOf("items" to App.mGson.toJson(list), "index" to 0, "isAutoPlay" to true))
        play(items(61, listOf(f[0], bad)))
        playsSong(61)
        // From 61, the next song 62 fails and wraps back to 61.
        h.player("skipToNext")
        playsSong(61)
        assertEquals("success", play(items(41, f).onEach { it.whetherPlay = false }))
        // With both files unreadable, mediaItem pushes stop growing between the two runs, so the
        // service does not keep looping the queue.
        play(items(51, listOf(bad, bad)))
        h.run(1000)
        val tries = h.args("mediaItem").size
        h.run(1000)
        assertEquals(tries, h.args("mediaItem").size)
        // Two presses set repeat-one, where id 21 with whetherPlay=false is still accepted.
        h.player("setPlayModel")
        h.player("setPlayModel")
        assertEquals("success", play(list))
    }

    /** setPlayModel cycles 0, 1, 2, 0 and pushes playModel; order mode wraps, repeat-one rebuilds, shuffle on an empty queue plays nothing. */
    @Test
    fun playModes() {
        // Index 2 is the last of three, so the next skip wraps to id 1 and previous goes back to
        // 3.
        h.queue(songs(3, 5), 2)
        playsSong(3)
        h.player("skipToNext")
        playsSong(1)
        h.player("skipToPrevious")
        playsSong(3)
        // Two presses give repeat-one, where skipToNext rebuilds a new player for the same id 3
        // from its start.
        h.player("setPlayModel")
        h.player("setPlayModel")
        h.run(1000)
        val player = h.service.exoMediaPlayer
        h.player("skipToNext")
        wait { playing() && h.service.exoMediaPlayer !== player }
        assertEquals(3, id())
        assertTrue(h.service.exoMediaPlayer!!.currentPosition < 500)
        h.player("setPlayModel")
        assertEquals(0, ctl.getPlayModel())
        h.player("setPlayModel")
        // The playModel pushes carry each new mode: 1, 2, 0, 1.
        assertEquals(listOf(1, 2, 0, 1), h.args("playModel"))
        // In shuffle with an empty queue, skipToNext still answers "success" but keeps the player
        // and sets position -1.
        h.player("nextPlayMusic", "[]")
        val now = h.service.exoMediaPlayer
        assertEquals("success", h.player("skipToNext"))
        h.run(300)
        assertSame(now, h.service.exoMediaPlayer)
        assertEquals(-1, ctl.getCurrentPlayItemPosition())
    }

    /** pos every 100 ms with its fields; playAdd once per track, only past 58 s. */
    @Test
    fun statusTicks() {
        h.queue(songs(2, 60))
        playsSong(1)
        h.run(300)
        // Clearing after 300 ms of play leaves only the steady ticks.
        h.calls.clear()
        h.run(1000)
        val t = ticks()
        // 1000 ms at one tick per 100 ms gives about 10, and 9..11 allows for step edges.
        assertTrue(t.size in 9..11)
        assertTrue(t.all { !it.isBuffering && it.duration == 60000L && it.mediaItem.id == 1 })
        assertTrue(t.zipWithNext().all { (a, b) -> b.currentPosition - a.currentPosition in 50..150 })
        // About 57 s have now played (300 + 1000 + 55700), with no playAdd yet.
        h.run(55700)
        assertTrue(at() in 56900..57100)
        assertTrue(h.args("playAdd").isEmpty())
        // Passing about 59 s sends playAdd once for id 1, and another 900 ms does not repeat it.
        h.run(2000)
        assertEquals(listOf(1), h.args("playAdd").map { song(it).id })
        h.run(900)
        assertEquals(1, h.args("playAdd").size)
        h.run(600)
        playsSong(2)
        // Seeking song 2 to 57 s and playing to 57.5 s sends nothing, but reaching 59 s does, once
        // for id 2.
        h.player("seek", 57000)
        h.run(500)
        assertEquals(1, h.args("playAdd").size)
        h.run(1500)
        assertEquals(listOf(1, 2), h.args("playAdd").map { song(it).id })
    }

    /** setLike from Flutter marks the current song only; a like from the session goes to Flutter and its reply is written back. */
    @Test
    fun like() {
        h.queue(songs(2, 5))
        playsSong(1)
        // Flutter's answer rejects the like and echoes the id it was sent.
        h.answers["setLike"] = { mapOf("isLike" to false, "id" to it) }
        val key = Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD))
        // The fast-forward key through the session callback likes the current song at once, then
        // sends its id to Flutter.
        h.service.notificationMusic.MediaSessionCallback().onMediaButtonEvent(key)
        assertTrue(ctl.getCurrentPlayData()!!.collectionStated)
        wait { h.args("setLike") == listOf(1) }
        // The reply's isLike=false is written back to song 1.
        assertFalse(ctl.getCurrentPlayData()!!.collectionStated)
        // id 2 is not the current song, so nothing changes; id 1 is, and the next pos tick carries
        // the like.
        h.player("setLike", mapOf("isLike" to true, "id" to 2))
        assertFalse(ctl.getCurrentPlayData()!!.collectionStated)
        h.player("setLike", mapOf("isLike" to true, "id" to 1))
        h.run(200)
        assertTrue(ticks().last().mediaItem.collectionStated)
    }

    /** setSpeed applies while playing and is dropped while paused; speedCompletion restarts ticks; the session's speed follows. */
    @Test
    fun speed() {
        h.queue(songs(1, 30))
        playsSong(1)
        h.player("setSpeed", 2.0)
        assertEquals(2f, ctl.getSpeed())
        h.run(200)
        val a = at()
        h.run(1000)
        // At speed 2, one second of clock moves the position by about 2000 ms.
        assertTrue(at() - a in 1900..2100)
        h.player("pause")
        wait { !playing() }
        // Dropped while paused: the speed stays 2.
        h.player("setSpeed", 1.5)
        assertEquals(2f, ctl.getSpeed())
        h.calls.clear()
        h.run(500)
        // No ticks while paused, until speedCompletion restarts them.
        assertTrue(h.args("pos").isEmpty())
        h.player("speedCompletion")
        h.run(500)
        assertTrue(h.args("pos").size >= 4)
        // Reads the speed from the session's published playback state.
        assertEquals(2f, MediaControllerCompat(h.app, h.service.sessionToken!!).playbackState.playbackSpeed)
        h.player("play")
        wait { playing() }
        h.service.notificationMusic.MediaSessionCallback().onSetPlaybackSpeed(0.5f)
        assertEquals(0.5f, ctl.getSpeed())
        h.run(200)
        val b = at()
        h.run(1000)
        // At speed 0.5, one second moves the position by about 500 ms.
        assertTrue(at() - b in 400..600)
    }
}
