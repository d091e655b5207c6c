/*
 * Connects the music player service to the system media session and the ongoing media
 * notification. The constructor builds a MediaSessionCompat whose callback turns transport
 * commands and media-button key events into calls on the service's binder. Assigning mLatinMusic
 * rebuilds the session metadata and reposts the notification, and assigning playState pushes a
 * fresh PlaybackStateCompat. Both paths end in a notify under ActionsUtils.NOTIFICATION_ID.
 * Notification buttons are broadcast PendingIntents carrying KeyEvents, which come back through
 * handleIntent into onMediaButtonEvent. Playback position and the playing flag are read from the
 * shared Params object rather than kept here.
 */
package com.midetro.music.play.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.midetro.music.play.LatinMusicData2
import com.midetro.music.play.LogUtil
import com.midetro.music.play.MusicApp
import com.midetro.music.play.MusicPlayService
import com.midetro.music.play.Params
import com.midetro.music.play.R

/**
 * Constructing an instance creates a new media session and assigns its token to the service, so
 * each new instance replaces the token the service holds.
 */
@SuppressLint("WrongConstant")
class NotificationMusic {
    /**
     * Taken from MusicApp.mContextMusic at construction, so that context must be set before this
     * class is created. The same manager posts every later notify.
     */
    private val notificationManager =
        MusicApp.mContextMusic.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Created once in init and kept for the object's life. Its token is shared with the service
     * and with the notification's MediaStyle.
     */
    private val mediaSession: MediaSessionCompat

    /**
     * The last metadata built by createMediaMetadataCompat. The notification text, the like toggle
     * and the media-ID extra in setState all read it, so it stays null until a song is first
     * assigned.
     */
    private var mMediaMetadata: MediaMetadataCompat? = null
    /**
     * Cover art loaded by Glide for the current song. It stays set across song changes until a new
     * load succeeds or fails, or a song without an art URI is assigned.
     */
    private var mBitmap: Bitmap? = null

    /**
     * Player state code from Params. Every assignment, even of the same value, pushes a new
     * playback state and reposts the notification. getPlaybackState maps the code to a
     * PlaybackStateCompat state.
     */
    var playState: Int = 0
        set(value) {
            field = value
            setState()
        }

    /**
     * The current song. Assigning it rebuilds the metadata and reposts the notification, and this
     * also happens when the same object is reassigned after a field changes. The rating, duration
     * and speed handlers rely on that self-assignment to get field changes into the session.
     */
    var mLatinMusic: LatinMusicData2? = null
        set(value) {
            field = value
            createMediaMetadataCompat()
        }

    init {
        // Builds the session with queue-command handling and an initial state that lists the
        // supported actions but sets no playback state. The session becomes active only later, in
        // setState.
        val mSession =
            MediaSessionCompat(MusicApp.mContextMusic, "latinNotification").apply {
                setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
                setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setActions(
                            PlaybackStateCompat.ACTION_STOP or
                                    PlaybackStateCompat.ACTION_PAUSE or
                                    PlaybackStateCompat.ACTION_PLAY or
                                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                                    PlaybackStateCompat.ACTION_SEEK_TO or
                                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                                    PlaybackStateCompat.ACTION_PLAY_FROM_URI or
                                    PlaybackStateCompat.ACTION_PREPARE or
                                    PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                                    PlaybackStateCompat.ACTION_SET_REPEAT_MODE or
                                    PlaybackStateCompat.ACTION_SET_CAPTIONING_ENABLED or
                                    PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE or
                                    PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
                        )
                        .build()
                )
                setCallback(MediaSessionCallback())
            }
        // getService casts the app context to MusicPlayService, so construction throws
        // ClassCastException unless MusicApp.mContextMusic is that service.
        getService().sessionToken = mSession.sessionToken
        mediaSession = mSession
    }


    /**
     * An inner class, so its handlers can reach mLatinMusic, mMediaMetadata and setState. Handlers
     * whose body only logs leave those commands without any other effect.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {

        override fun onAddQueueItem(description: MediaDescriptionCompat) {
            LogUtil.logWithTag("MusicPlayService", "onAddQueueItem")
        }

        override fun onAddQueueItem(description: MediaDescriptionCompat, index: Int) {
            LogUtil.logWithTag("MusicPlayService", "onAddQueueItem2")
        }

        /**
         * A like custom action toggles the favorite state by passing the current rating to
         * onSetRating, which inverts it. With no metadata yet, an unhearted rating is used, so the
         * song becomes liked.
         */
        override fun onCustomAction(action: String, extras: Bundle?) {
            if (ActionsUtils.ACTION_LIKE == action) {
                onSetRating(
                    mMediaMetadata?.getRating(MediaMetadataCompat.METADATA_KEY_RATING)
                        ?: RatingCompat.newHeartRating(false)
                )
            }
            LogUtil.logWithTag("MusicPlayService", "onCustomAction")
        }

        override fun onFastForward() {
            LogUtil.logWithTag("MusicPlayService", "onFastForward")
        }

        /**
         * Always returns true, so the base class's default key handling never runs and every key
         * event is consumed here, including ACTION_UP and unlisted codes. Only ACTION_DOWN events
         * act.
         */
        override fun onMediaButtonEvent(intent: Intent?): Boolean {
            LogUtil.logWithTag("MusicPlayService", "onMediaButtonEvent")
            val event =
                intent?.extras?.getParcelable<Parcelable>(Intent.EXTRA_KEY_EVENT) as? KeyEvent

            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                // 按键码与 actionButtonPendingIntent 中发出的保持一致
                when (event.keyCode) {
                    KeyEvent.KEYCODE_MUTE, KeyEvent.KEYCODE_MEDIA_PLAY -> {
                        onPlay()
                    }

                    KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_RECORD -> {
                        onPause()
                    }

                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                        onSkipToPrevious()
                    }

                    KeyEvent.KEYCODE_MEDIA_NEXT -> {
                        onSkipToNext()
                    }

                    // A headset's play/pause or hook key toggles.
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> {
                        getService().mBinder.switchPlayStatus()
                    }

                    // The notification's favorite button is built from ACTION_FAST_FORWARD, and
                    // that key code arrives here. So this key toggles the like state the same way
                    // the custom like action does, and no seek happens.
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                        onSetRating(
                            mMediaMetadata?.getRating(MediaMetadataCompat.METADATA_KEY_RATING)
                                ?: RatingCompat.newHeartRating(false)
                        )
                    }
                }
            }
            return true
        }

        override fun onPause() {
            getService().mBinder.pause()
            LogUtil.logWithTag("MusicPlayService", "onPause")
        }

        override fun onPlay() {
            getService().mBinder.play()
            LogUtil.logWithTag("MusicPlayService", "onPlay")
        }

        override fun onPlayFromMediaId(mediaId: String, extras: Bundle) {
            LogUtil.logWithTag("MusicPlayService", "onPlayFromMediaId")
        }

        override fun onPlayFromSearch(query: String, extras: Bundle) {
            LogUtil.logWithTag("MusicPlayService", "onPlayFromSearch")
        }

        override fun onPlayFromUri(uri: Uri, extras: Bundle) {
            LogUtil.logWithTag("MusicPlayService", "onPlayFromUri")
        }

        override fun onPrepare() {
            LogUtil.logWithTag("MusicPlayService", "onPrepare")
        }

        override fun onPrepareFromMediaId(mediaId: String, extras: Bundle) {
            LogUtil.logWithTag("MusicPlayService", "onPrepareFromMediaId")
        }

        override fun onPrepareFromSearch(query: String, extras: Bundle) {
            LogUtil.logWithTag("MusicPlayService", "onPrepareFromSearch")
        }

        override fun onPrepareFromUri(uri: Uri, extras: Bundle) {
            LogUtil.logWithTag("MusicPlayService", "onPrepareFromUri")
        }

        override fun onRemoveQueueItem(description: MediaDescriptionCompat) {
            LogUtil.logWithTag("MusicPlayService", "onRemoveQueueItem")
        }

        override fun onRewind() {
            LogUtil.logWithTag("MusicPlayService", "onRewind")
        }

        /**
         * Params position is updated and the state is pushed before the binder seeks, so the
         * session and notification show the new position at once. For example, a seek to 30000 ms
         * is reported as 30000 straight away.
         */
        override fun onSeekTo(pos: Long) {
            Params.currentPlayPosition = pos
            setState()
            getService().mBinder.seekTo(pos)
            LogUtil.logWithTag("MusicPlayService", "onSeekTo:$pos")
        }

        override fun onSetCaptioningEnabled(enabled: Boolean) {
            LogUtil.logWithTag("MusicPlayService", "onSetCaptioningEnabled")
        }

        override fun onSetPlaybackSpeed(speed: Float) {
            getService().mBinder.setSpeed(speed, 1f)
            LogUtil.logWithTag("MusicPlayService", "onSetPlaybackSpeed:$speed")
        }

        /**
         * The incoming rating is the current one, so negating hasHeart flips the favorite flag: a
         * hearted song becomes not collected, and the reverse. The self-assignment then rebuilds
         * the metadata and heart icon. The service callback runs only for a song with a positive
         * id, so a null song or id 0 is not reported.
         */
        override fun onSetRating(rating: RatingCompat) {
            LogUtil.logWithTag("MusicPlayService", "onSetRating")
            mLatinMusic?.collectionStated = !rating.hasHeart()
            mLatinMusic = mLatinMusic
            if ((mLatinMusic?.id ?: 0) > 0) {
                getService().playCallback(MusicApp.UP_PLAY_LIKE_CLICK)
            }
        }

        /**
         * Same toggle as the single-argument form, but the service is not notified through
         * playCallback.
         */
        override fun onSetRating(rating: RatingCompat, extras: Bundle) {
            LogUtil.logWithTag("MusicPlayService", "onSetRating")
            mLatinMusic?.collectionStated = !rating.hasHeart()
            mLatinMusic = mLatinMusic
        }

        override fun onSetRepeatMode(repeatMode: Int) {
            LogUtil.logWithTag("MusicPlayService", "onSetRepeatMode")
        }

        override fun onSetShuffleMode(shuffleMode: Int) {
            LogUtil.logWithTag("MusicPlayService", "onSetShuffleMode")
        }

        override fun onSkipToNext() {
            getService().mBinder.nextPlay()
            LogUtil.logWithTag("MusicPlayService", "onSkipToNext")
        }

        override fun onSkipToPrevious() {
            getService().mBinder.prePlay()
            LogUtil.logWithTag("MusicPlayService", "onSkipToPrevious")
        }

        override fun onSkipToQueueItem(id: Long) {
            LogUtil.logWithTag("MusicPlayService", "onSkipToQueueItem")
        }

        /**
         * Stop is handled as a pause on the binder.
         */
        override fun onStop() {
            getService().mBinder.pause()
            LogUtil.logWithTag("MusicPlayService", "onStop")
        }
    }


    /**
     * The cast throws ClassCastException if the app context is not the MusicPlayService instance,
     * and every caller depends on it.
     */
    private fun getService() = MusicApp.mContextMusic as MusicPlayService

    /**
     * Rebuilds the session metadata from mLatinMusic, publishes it, refreshes the notification and
     * starts the cover load. With no song, every string field is null, the rating is an unhearted
     * heart, and no duration or icon URI is written.
     */
    private fun createMediaMetadataCompat() {
        // The media ID is the play URL with the song id appended as a query parameter: URL a.mp3
        // and id 42 give a.mp3?id=42. A missing id becomes id=0, and a missing URL leaves the ID
        // null.
        val mediaUri = mLatinMusic?.getPlayUrl()?.let {
            Uri.parse(it)
                .buildUpon()
                .appendQueryParameter("id", "${mLatinMusic?.id ?: 0}")
                .build()
                .toString()
        }

        MediaMetadataCompat.Builder().let { builder ->
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaUri)
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, mLatinMusic?.getPlayUrl())
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mLatinMusic?.musicName)
            builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mLatinMusic?.danceName)
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, mLatinMusic?.musicName)
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, mLatinMusic?.danceName)
            mLatinMusic?.duration?.let {
                builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, it)
            }
            mLatinMusic?.artUri?.let {
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, it)
            }
            // The heart rating mirrors collectionStated, and it is the value that onCustomAction
            // and the fast-forward key read back in order to toggle it.
            val isFavorite = mLatinMusic?.collectionStated ?: false
            builder.putRating(MediaMetadataCompat.METADATA_KEY_RATING, RatingCompat.newHeartRating(isFavorite))
            mMediaMetadata = builder.build()
        }
        mediaSession.setMetadata(mMediaMetadata)

        // On Android 13 and later, setState both pushes state and notifies, so the like custom
        // action and the notification are refreshed together. Earlier versions repost the
        // notification directly without touching the playback state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setState()
        } else {
            notificationManager.notify(ActionsUtils.NOTIFICATION_ID, getBuildNotification())
        }
        // Runs last, so the notification is already posted before the image load. Until the load
        // finishes, the notification shows whatever mBitmap still holds.
        setLoadCoverIcon()
    }


    // 加载封面图，成功后刷新通知
    private fun setLoadCoverIcon() {
        // Without an art URI no load starts, and a cover left from the previous song is dropped.
        val artUri = mLatinMusic?.artUri
        if (artUri == null) {
            // A repost happens only when a cover was actually cleared. When no bitmap was held,
            // the notification just posted is already correct.
            if (mBitmap != null) {
                mBitmap = null
                notificationManager.notify(ActionsUtils.NOTIFICATION_ID, getBuildNotification())
            }
            return
        }
        // Each completion, success or failure, stores its result in mBitmap and reposts the
        // notification from the current state.
        Glide
            .with(MusicApp.mContextMusic)
            .asBitmap()
            .load(artUri)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed load clears the cover, so art from an earlier song is not shown
                    // with this one.
                    mBitmap = null
                    notificationManager.notify(ActionsUtils.NOTIFICATION_ID, getBuildNotification())
                    LogUtil.logWarning("封面加载失败==${mLatinMusic?.artUri},,errorDrawable==${errorDrawable}")
                }

                // The notification is rebuilt with the bitmap and posted under the same ID NOTIFICATION_ID,
                // so it replaces the shown one in place.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    mBitmap = resource
                    notificationManager.notify(ActionsUtils.NOTIFICATION_ID, getBuildNotification())
                    LogUtil.logWarning("封面加载成功==${mLatinMusic?.artUri}")
                }

                // Nothing is released here; the bitmap stays referenced by mBitmap.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Called before every notification build on Android 8 and later. An existing channel is
     * reused, and the badge and description settings are applied again before it is re-registered
     * under the same ID.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        var notificationChannel = notificationManager.getNotificationChannel(ActionsUtils.notificationChannelId)
        if (notificationChannel == null) {
            notificationChannel = NotificationChannel(
                ActionsUtils.notificationChannelId,
                "播放通知",
                NotificationManager.IMPORTANCE_LOW
            )
        }
        notificationChannel.setShowBadge(true)
        notificationChannel.description = "音乐播放的通知，建议开启"
        notificationManager.createNotificationChannel(notificationChannel)
    }



    /**
     * Fills in a duration only when the song's duration is exactly 0, so the first reported length
     * wins. For example, 0 followed by 215000 stores 215000, but a later 216000 is ignored. A null
     * song is left alone.
     */
    fun setDuration(duration: Long) {
        if (mLatinMusic?.duration == 0L) {
            mLatinMusic?.duration = duration
            mLatinMusic = mLatinMusic
        }
    }

    /**
     * The self-assignment rebuilds the metadata, and setState then publishes the new speed as the
     * playback rate.
     */
    fun setSpeed(speed: Float) {
        mLatinMusic?.speed = speed
        mLatinMusic = mLatinMusic
        setState() //改变通知状态下速率显示
    }

    /**
     * Publishes a full PlaybackStateCompat built from playState, Params and the current song,
     * activates the session on first use and reposts the notification. It runs on every playState
     * assignment, seek and speed change, and on Android 13 and later after each metadata rebuild.
     */
    @SuppressLint("WrongConstant")
    fun setState() {
        LogUtil.logMessage("当前播放进度：${Params.currentPlayPosition}，，播放状态：${getPlaybackState()}")
        // Position comes from Params.currentPlayPosition and rate from the song's speed,
        // defaulting to 1 without a song. Buffered position is reported as the full duration, or 0
        // without a song.
        PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_STOP
                        or PlaybackStateCompat.ACTION_PAUSE
                        or PlaybackStateCompat.ACTION_PLAY
                        or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        or PlaybackStateCompat.ACTION_SEEK_TO
                        or PlaybackStateCompat.ACTION_PLAY_PAUSE
                        or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        or PlaybackStateCompat.ACTION_PLAY_FROM_URI
                        or PlaybackStateCompat.ACTION_PREPARE
                        or PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID
                        or PlaybackStateCompat.ACTION_SET_REPEAT_MODE
                        or PlaybackStateCompat.ACTION_SET_CAPTIONING_ENABLED
                        or PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE
                        or PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
            )
            .apply {
                // On Android 13 and later the like button comes from this custom action, with a
                // filled or outlined icon depending on collectionStated. Tapping it reaches
                // onCustomAction.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    addCustomAction(
                        PlaybackStateCompat.CustomAction.Builder(
                            ActionsUtils.ACTION_LIKE,
                            "喜欢",
                            if (mLatinMusic?.collectionStated == true) R.drawable.ic_love_notify_bo
                            else R.drawable.ic_love_notify_line
                        ).build()
                    )
                }
            }
            .setErrorMessage(
                7,
                "播放错误，请点击切换下一首音乐"
            )
            .setState(getPlaybackState(), Params.currentPlayPosition, mLatinMusic?.speed ?: 1f)
            .setBufferedPosition(mLatinMusic?.duration ?: 0L)
            .also { stateBuilder ->
                mMediaMetadata?.let { mediaMetadata ->
                    Bundle().let {
                        // The media ID from the metadata is copied into the state extras under the
                        // androidx key. Without metadata, no extras are set.
                        it.putString(
                            "androidx.media.PlaybackStateCompat.Extras.KEY_MEDIA_ID",
                            mediaMetadata.description.mediaId
                        )
                        stateBuilder.setExtras(it)
                    }
                }
                mediaSession.setPlaybackState(stateBuilder.build())
            }
        // Activation happens only once; nothing in this class deactivates the session afterwards.
        if (!mediaSession.isActive) {
            mediaSession.isActive = true
        }
        // Every state change reposts notification NOTIFICATION_ID, the same ID used by startForeground, so
        // the foreground notification is updated rather than duplicated.
        notificationManager.notify(ActionsUtils.NOTIFICATION_ID, getBuildNotification())
    }

    /**
     * Entry point for media-button intents from the receiver. MediaButtonReceiver.handleIntent
     * extracts the KeyEvent and dispatches it to this session, which ends in
     * MediaSessionCallback.onMediaButtonEvent.
     */
    fun handleIntent(intent: Intent) {
        MediaButtonReceiver.handleIntent(mediaSession, intent)
    }

    /**
     * Moves the service into the foreground with the current notification. With no song it only
     * sets empty metadata, so the notification has no title or text and the session stays
     * inactive. With a song, setState first publishes state and activates the session.
     */
    fun startForeground() {
        if (mLatinMusic == null) {
            mediaSession.setMetadata(
                MediaMetadataCompat.Builder()
                    .build()
            )
        } else {
            setState()
        }
        // startForeground uses the same ID NOTIFICATION_ID that all later notify calls use.
        getService().startForeground(ActionsUtils.NOTIFICATION_ID, getBuildNotification())
    }

    /**
     * Builds the notification from current state: mMediaMetadata for text, mBitmap for the large
     * icon and color, mLatinMusic for the heart icon and Params.playing for the play or pause
     * button. The action order is favorite, previous, play/pause, next, and the compact-view
     * indices below depend on it.
     */
    private fun getBuildNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
        val builder = NotificationCompat.Builder(MusicApp.mContextMusic, ActionsUtils.notificationChannelId).apply {
            // The full content shows on the lock screen.
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(mMediaMetadata?.description?.title)
                .setContentText(mMediaMetadata?.description?.subtitle)
                .setSubText(mMediaMetadata?.description?.description)
                .setDeleteIntent(getDeletePendingIntent())
                .setContentIntent(getContentIntent())
                .setSmallIcon(R.drawable.ic_small)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setLargeIcon(mBitmap)
                .addAction(
                    NotificationCompat.Action(
                        if (mLatinMusic?.collectionStated == true) R.drawable.ic_love_notify_bo
                        else R.drawable.ic_love_notify_line,
                        "收藏",
                        actionButtonPendingIntent(PlaybackStateCompat.ACTION_FAST_FORWARD)
                    )
                )
                .addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_not_pre,
                        "上一曲",
                        actionButtonPendingIntent(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                    )
                )
                .addAction(
                    NotificationCompat.Action(
                        if (Params.playing) R.drawable.ic_not_pause else R.drawable.ic_not_start,
                        if (Params.playing) "暂停" else "开始",
                        actionButtonPendingIntent(
                            if (Params.playing)
                                PlaybackStateCompat.ACTION_PAUSE
                            else
                                PlaybackStateCompat.ACTION_PLAY
                        )
                    )
                )
                .addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_not_next,
                        "下一曲",
                        actionButtonPendingIntent(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                    )
                )
            // Palette runs on every build. The fallback color is transparent, which is 0, so a
            // bitmap without a vibrant swatch leaves the notification color unset.
            mBitmap?.let {
                Palette.from(it)
                    .generate().let { palette ->
                        val vibrantColor: Int = palette.getVibrantColor(
                            Color.TRANSPARENT
                        )
                        if (vibrantColor != 0) {
                            setColor(vibrantColor)
                        }
                    }
            }
        }
        // Below Android 13, the compact view shows actions 0, 2 and 3: favorite, play/pause and
        // next. From Android 13 the system builds media controls from the session's playback state
        // and custom actions, so no indices are set.
        val compactViewActionIndices = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) intArrayOf(0, 2, 3) else null
        val style = androidx.media.app.NotificationCompat.MediaStyle()
            .setCancelButtonIntent(actionButtonPendingIntent(PlaybackStateCompat.ACTION_STOP))
            .setMediaSession(mediaSession.sessionToken)
            .setShowCancelButton(false).also { mediaStyle ->
                compactViewActionIndices?.let {
                    mediaStyle.setShowActionsInCompactView(*it)
                }
            }
        // Ongoing keeps it from being swiped away, and only-alert-once keeps the frequent reposts
        // on each state change from alerting again.
        builder.setOngoing(true)
        builder.setShowWhen(false)
        builder.setOnlyAlertOnce(true)
        builder.setStyle(style)
        return builder.build()
    }

    /**
     * Pause, running and completed all map through Params.playing alone, so the reported state
     * follows the playing flag rather than the event that set playState. Loading, buffering and
     * error map directly, and any other code gives STATE_NONE.
     */
    private fun getPlaybackState(): Int {
        return when (playState) {
            Params.MUSIC_PLAY_PAUSE -> {
                if (Params.playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
            }

            Params.MUSIC_PLAY_RUNNING -> {
                if (Params.playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
            }

            Params.MUSIC_LOADING -> {
                PlaybackStateCompat.STATE_CONNECTING
            }

            Params.MUSIC_BUFFER_START -> {
                PlaybackStateCompat.STATE_BUFFERING
            }

            Params.MUSIC_COMPLETED -> {
                if (Params.playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
            }

            Params.MUSIC_ERROR -> {
                PlaybackStateCompat.STATE_ERROR
            }

            else -> PlaybackStateCompat.STATE_NONE
        }
    }

    /**
     * Turns a PlaybackStateCompat action into a broadcast PendingIntent that carries a key-down
     * event for MediaButtonReceiverLatin. Play and pause use the substitute key codes that
     * onMediaButtonEvent maps back. Other actions go through toKeyCode; for example,
     * ACTION_SKIP_TO_NEXT gives KEYCODE_MEDIA_NEXT. An action with no key code yields null.
     */
    private fun actionButtonPendingIntent(action: Long): PendingIntent? {
        // 播放、暂停使用自定义按键码，由 MediaSessionCallback.onMediaButtonEvent 对应处理
        val keyCode =
            if (action == PlaybackStateCompat.ACTION_PLAY) {
                KeyEvent.KEYCODE_MUTE
            } else if (action == PlaybackStateCompat.ACTION_PAUSE) {
                KeyEvent.KEYCODE_MEDIA_RECORD
            } else {
                PlaybackStateCompat.toKeyCode(action)
            }
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return null
        }
        val intent = Intent(MusicApp.mContextMusic, MediaButtonReceiverLatin::class.java).apply {
            this.action = Intent.ACTION_MEDIA_BUTTON
            this.putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        }
        // The key code doubles as the request code, so each button gets its own PendingIntent.
        // PendingIntent matching ignores extras, so buttons sharing a code would collide.
        // KEYCODE_UNKNOWN, which is 0, never gets here, so no button reuses request code 0.
        return PendingIntent.getBroadcast(
            MusicApp.mContextMusic,
            keyCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Fired when the notification is dismissed. It sends its own action string to the same
     * receiver with request code 0.
     */
    private fun getDeletePendingIntent() = PendingIntent.getBroadcast(
        MusicApp.mContextMusic,
        0,
        Intent(MusicApp.mContextMusic, MediaButtonReceiverLatin::class.java)
            .apply { action = "com.data.latin.dance.music.action.ACTION_NOTIFICATION_DELETE" },
        PendingIntent.FLAG_IMMUTABLE
    )

    /**
     * Tapping the notification opens StartActivity by class name. FLAG_UPDATE_CURRENT with request
     * code 1000 keeps a single PendingIntent that each build updates.
     */
    private fun getContentIntent() =
        PendingIntent.getActivity(
            MusicApp.mContextMusic,
            1000,
            Intent().apply {
                component =
                    ComponentName(
                        MusicApp.mContextMusic,
                        "com.data.latin.dance.music.StartActivity"
                    )
            },
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

}
