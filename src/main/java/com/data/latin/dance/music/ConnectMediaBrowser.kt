package com.data.latin.dance.music

import android.app.Activity
import android.content.ComponentName
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.data.latin.dance.music.utils.LogUtil
import com.midetro.music.play.MusicPlayService

/**
 * Connects to MusicPlayService and installs its MediaControllerCompat on an activity.
 */
class ConnectMediaBrowser {

    private var mediaBrowser: MediaBrowserCompat? = null

    private lateinit var mContext: Activity

    private val connectionCallback: MediaBrowserCompat.ConnectionCallback =
        object : MediaBrowserCompat.ConnectionCallback() {
            // The controller goes to whichever activity was passed to the latest connect call.
            override fun onConnected() {
                LogUtil.d("MusicPlayService", "onConnected")
                mediaBrowser?.let {
                    val sessionToken = it.sessionToken
                    val mediaControllerCompat = MediaControllerCompat(mContext, sessionToken)
                    MediaControllerCompat.setMediaController(mContext, mediaControllerCompat)
                }
            }

            override fun onConnectionFailed() {
                LogUtil.d("MusicPlayService", "onConnectionFailed")
            }

            override fun onConnectionSuspended() {
                LogUtil.d("MusicPlayService", "onConnectionSuspended")
            }
        }

    /**
     * A browser is created only once. Repeat calls switch mContext, and once connected give it
     * the controller at once. Connecting is asynchronous, so a controller exists only after
     * onConnected.
     */
    fun connect(context: Activity) {
        mContext = context
        var browser = mediaBrowser
        if (browser == null) {
            browser = MediaBrowserCompat(
                context,
                ComponentName(context, MusicPlayService::class.java),
                connectionCallback,
                Bundle()
            )
            if (!browser.isConnected) {
                browser.connect()
            }
        } else if (browser.isConnected) {
            connectionCallback.onConnected()
        }
        mediaBrowser = browser
    }

    /**
     * A browser that has not finished connecting is kept, so a later connect does not create
     * another one.
     */
    fun disconnect() {
        if (mediaBrowser?.isConnected == true) {
            mediaBrowser?.disconnect()
            mediaBrowser = null
        }
    }

    /**
     * Does nothing until onConnected has set a controller on mContext. Any state other than
     * playing, such as paused, stopped, buffering or none, leads to play.
     */
    fun pauseAndStart() {
        val playbackState = (MediaControllerCompat.getMediaController(mContext) ?: return).playbackState
        if (playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            MediaControllerCompat.getMediaController(mContext).transportControls.pause()
        } else {
            MediaControllerCompat.getMediaController(mContext).transportControls.play()
        }
    }
}
