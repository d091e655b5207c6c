/*
 * Shared constants for the media notification: an action mask, a like-action string, a channel id
 * and a notification id.
 */
package com.midetro.music.play.notification

class ActionsUtils {

    companion object {
        /**
         * notification action.
         */
        const val AUTO_ENABLED_ACTIONS = 7661367L

        const val ACTION_LIKE = "com.click.event.latin.like"

        const val notificationChannelId = "mediaPlayback"

        const val NOTIFICATION_ID = 0x1314
    }
}
