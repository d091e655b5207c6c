/*
 * Connects a FragmentActivity to MusicPlayService through a MediaBrowserCompat. On connection it
 * builds a MediaControllerCompat from the session token and attaches it to the activity. It then
 * registers a callback that only logs controller events. pauseAndStart later finds that controller
 * through the activity to toggle playback. connect() must run first because every other path reads
 * the lateinit mContext, and disconnect() drops the browser so the next connect() starts over.
 */
package com.midetro.music.play.notification

import android.content.ComponentName
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.fragment.app.FragmentActivity

import com.midetro.music.play.LogUtil
import com.midetro.music.play.MusicPlayService

class MediaBrowserConnect() {

    /**
     * Null until connect() and again after disconnect(). connect() checks this to decide whether
     * to build a new browser.
     */
    private var mediaBrowser: MediaBrowserCompat? = null

    /**
     * Set on every connect(). The callbacks and every controller lookup read it, so using them
     * before the first connect() throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: FragmentActivity

    private val connectionCallback =
        object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                LogUtil.logMessageWithTag("MusicPlayService", "onConnected")
                // Runs either from the browser after it connects or directly from connect() when
                // it is already connected. If mediaBrowser has been cleared, the ?.also skips all
                // of this.
                mediaBrowser?.also { browser ->
                    val token: MediaSessionCompat.Token = browser.sessionToken
                    val mediaController = MediaControllerCompat(mContext, token)
                    // Attaching the controller to the activity lets buildTransportControls,
                    // disconnect and pauseAndStart get it back with getMediaController(mContext).
                    MediaControllerCompat.setMediaController(mContext, mediaController)
                    // Must come after setMediaController, because buildTransportControls reads the
                    // controller back from the activity.
                    buildTransportControls()
                }
            }

            override fun onConnectionSuspended() {
                LogUtil.logMessageWithTag("MusicPlayService", "onConnectionSuspended")
            }

            // Nothing is retried here. mediaBrowser stays non-null but not connected, so a later
            // connect() neither builds a new browser nor calls onConnected.
            override fun onConnectionFailed() {
                LogUtil.logMessageWithTag("MusicPlayService", "onConnectionFailed")
                // The Service has refused our connection
            }
        }

    // Callback that logs controller events
    private var controllerCallback: MediaControllerCompat.Callback =
        object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                LogUtil.logMessageWithTag("MusicPlayService", "state=$state")
            }

            override fun onMetadataChanged(metadata: MediaMetadataCompat) {
                LogUtil.logMessageWithTag("MusicPlayService", "onMetadataChanged=${metadata.getBundle()}")
            }

            override fun onSessionDestroyed() {
                LogUtil.logMessageWithTag("MusicPlayService", "onSessionDestroyed=")
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                LogUtil.logMessageWithTag("MusicPlayService", "onRepeatModeChanged=$repeatMode")
            }

            override fun onShuffleModeChanged(shuffleMode: Int) {
                LogUtil.logMessageWithTag("MusicPlayService", "onShuffleModeChanged=$shuffleMode")
            }

            override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>) {
                LogUtil.logMessageWithTag("MusicPlayService", "onQueueChanged")
            }

            override fun onQueueTitleChanged(title: CharSequence) {
                LogUtil.logMessageWithTag("MusicPlayService", "onQueueTitleChanged=$title")
            }

            override fun onCaptioningEnabledChanged(enabled: Boolean) {
                LogUtil.logMessageWithTag("MusicPlayService", "onCaptioningEnabledChanged=$enabled")
            }

            override fun onExtrasChanged(extras: Bundle) {
                LogUtil.logMessageWithTag("MusicPlayService", "onExtrasChanged=")
            }

            override fun onAudioInfoChanged(info: MediaControllerCompat.PlaybackInfo) {
                LogUtil.logMessageWithTag("MusicPlayService", "onAudioInfoChanged")
            }

            override fun onSessionReady() {
                LogUtil.logMessageWithTag("MusicPlayService", "onSessionReady=")
            }

            override fun onSessionEvent(event: String, extras: Bundle) {
                LogUtil.logMessageWithTag("MusicPlayService", "onSessionEvent=")
            }

        }

    private fun buildTransportControls() {
        // Every run of onConnected reaches here, including the direct call that connect() makes on
        // a browser that is already connected.
        val mediaController = MediaControllerCompat.getMediaController(mContext)

        // Register a Callback to stay in sync
        mediaController.registerCallback(controllerCallback)
    }


    /**
     * The browser is created and connected only once. Calling this again while one exists
     * replaces mContext and does not reconnect; a connected browser attaches its controller to it.
     */
    fun connect(context: FragmentActivity) {
        mContext = context
        val args = Bundle()
        // This Bundle reaches the service as the browser's root hints.
        args.putString("test", "test")
        if (null == mediaBrowser) {
            mediaBrowser =
                MediaBrowserCompat(
                    context,
                    ComponentName(context, MusicPlayService::class.java),
                    connectionCallback,
                    args
                )
            // 链接自动执行
            mediaBrowser!!.connect()
        } else if (mediaBrowser!!.isConnected) {
            // Calling the callback directly attaches the existing session's controller to the
            // newly given activity and registers the logging callback on it.
            connectionCallback.onConnected()
        }
    }

    /**
     * Needs connect() to have run, since mContext is lateinit. An activity without a controller
     * yet has no callback to unregister. Clearing mediaBrowser lets a later connect() build a
     * fresh browser.
     */
    fun disconnect() {
        // Unregisters only from the activity passed to the most recent connect().
        MediaControllerCompat.getMediaController(mContext)?.unregisterCallback(controllerCallback)
        mediaBrowser?.disconnect()
        mediaBrowser = null
    }

    /**
     * Every state other than STATE_PLAYING sends play, including paused, stopped, buffering and
     * none. Before a controller is attached to mContext this does nothing.
     */
    fun pauseAndStart() {
        MediaControllerCompat.getMediaController(mContext) ?: return
        // Before the service publishes any state, playbackState can be null. The ?. then makes the
        // comparison false, so play() is sent.
        if (MediaControllerCompat.getMediaController(mContext).playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            MediaControllerCompat.getMediaController(mContext).transportControls.pause()
        } else {
            MediaControllerCompat.getMediaController(mContext).transportControls.play()
        }
    }

}
