/*
 * Checks that a source with two tracks plays a beat track beside the music, and that a one-track
 * WAV plays alone. getBeat and the volume calls go through Flutter's channel, and the beat calls
 * go straight to the bound controller. Together they show that both routes reach the same service
 * state.
 */
package com.midetro.music.play

import com.data.latin.dance.music.App
import com.data.latin.dance.music.Host
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeatTrackTest {
    @get:Rule val tmp = TemporaryFolder()

    /** A two-track source plays its beat track beside the music; getBeat, volumes and the controller's beat calls reach the service; a one-track WAV plays alone. */
    @Test
    fun beatTrackAndVolumes() {
        val host = Host().start()
        // Copied into the temporary folder, so the queue holds a path that is deleted after the
        // run.
        val mp4 = tmp.newFile("beat.mp4").apply { writeBytes(File("src/test/resources/two_tracks.mp4").readBytes()) }
        host.queue(listOf(mp4))
        host.run(500)
        val music = host.service.exoMediaPlayer!!
        assertTrue(MusicBpmPlayHelper.mExoShoutBpmPlayer!!.isPlaying)
        assertTrue(music.isPlaying)
        // Each getBeat switches the beat, so two calls in a row answer true, then false.
        assertEquals(true, host.player("getBeat"))
        assertEquals(false, host.player("getBeat"))
        host.player("setMusicVolume", 0.5)
        host.player("setBeatVolume", 0.25)
        val controller = App.mFlutterPlayEvent.musicBindController
        controller.adjustBeatBpmVolume(0.75f)
        // Each volume keeps the value from its own route: music and shout from Flutter, beat from
        // the controller.
        val volumes = controller.getVolumeData()
        assertEquals(0.5f, volumes.volumeMusic)
        assertEquals(0.25f, volumes.volumeShout)
        assertEquals(0.75f, volumes.volumeBeat)
        assertFalse(controller.switchBeatBpmPlay())
        host.queue(listOf(Host.wav(File(tmp.root, "one.wav"), 2)))
        host.run(300)
        // Queuing the one-track file drops the beat player entirely.
        assertNull(MusicBpmPlayHelper.mExoShoutBpmPlayer)
        assertTrue(host.service.exoMediaPlayer!!.isPlaying)
        assertTrue(host.player("getBeat") == false)
        host.close()
    }
}
