/*
 * Checks MediaBrowserConnect against a started Host that holds one temporary WAV queued with
 * autoPlay off. connect must give the activity a session controller, and each pauseAndStart must
 * flip the service binder's playStatus. After disconnect, a later connect must install a different
 * controller object. Connecting a second activity must give that activity a controller as well.
 */
package com.midetro.music.play.notification

import android.support.v4.media.session.MediaControllerCompat
import androidx.fragment.app.FragmentActivity
import com.data.latin.dance.music.Host
import java.io.File
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaBrowserConnectTest {

    /** connect installs the session's controller on the activity, pauseAndStart toggles, disconnect lets a later connect build a new browser; before the connection both are harmless, and a second activity connected later gets a controller. */
    @Test
    fun connectToggleDisconnect() {
        val host = Host().start()
        host.queue(listOf(Host.wav(File.createTempFile("song", ".wav"), 10)), autoPlay = false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val browser = MediaBrowserConnect()
        // The first connect, toggle and disconnect come before any controller is awaited, so they
        // only need to pass without throwing.
        browser.connect(activity)
        browser.pauseAndStart()
        browser.disconnect()
        browser.connect(activity)
        assertTrue(host.await { MediaControllerCompat.getMediaController(activity) != null })
        val first = MediaControllerCompat.getMediaController(activity)
        host.connect(first)
        // Playback is still paused because the queue was built with autoPlay false, so this first
        // toggle must make playStatus true and the next one false.
        browser.pauseAndStart()
        assertTrue(host.await { host.service.mBinder.playStatus() })
        browser.pauseAndStart()
        assertTrue(host.await { !host.service.mBinder.playStatus() })
        browser.disconnect()
        browser.connect(activity)
        // Identity (!==) is compared because the rebuilt browser has to install a new controller
        // object, not merely a non-null one.
        assertTrue(host.await { MediaControllerCompat.getMediaController(activity) !== first })
        assertNotSame(first, MediaControllerCompat.getMediaController(activity))
        val second = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        browser.connect(second)
        assertTrue(host.await { MediaControllerCompat.getMediaController(second) != null })
        host.close()
    }
}
