package com.midetro.music.play.notification

import androidx.media.session.MediaButtonReceiver

/**
 * Hands media-button intents to the service that filters for android.intent.action.MEDIA_BUTTON.
 */
class MediaButtonReceiverLatin : MediaButtonReceiver()
