/*
 * Holds process-wide playback state in a companion object, so every caller reads and writes the
 * same values. It defines the playback state codes 0 to 7. It also keeps the play list with its
 * cached size, the list and play positions, the last recorded item, URL and PID, and two flags.
 */
package com.midetro.music.play

class Params {

    companion object {
        // 0:Idle
        const val MUSIC_IDLE = 0

        // 1:Loading
        const val MUSIC_LOADING = 1

        // 2:Playing
        const val MUSIC_PLAY_RUNNING = 2

        // 3:Pause
        const val MUSIC_PLAY_PAUSE = 3

        // 4: loading buffering,
        const val MUSIC_BUFFER_START = 4

        // 5: complete buffering
        const val MUSIC_BUFFER_END = 5

        // 6: Completed
        const val MUSIC_COMPLETED = 6

        // 7: error
        const val MUSIC_ERROR = 7

        /**
         * 正在播放
         */
        var playing:Boolean = false

        var musicPlayDataList: MutableList<LatinMusicData2> = ArrayList()

        set(value) {
            field = value
            // Only assigning a new list runs this setter; adding or removing items on the current
            // list in place leaves musicPlayDataSize unchanged.
            musicPlayDataSize = value.size
        }


        /**
         * Music Play Data Size。
         */
        var musicPlayDataSize: Int = 0

        /**
         * 列表位置。
         */
        var itemPosition: Int = -1

        /**
         * Starts at -2, so it differs from itemPosition's starting value of -1.
         */
        var recodeItemPosition: Int = -2

        var recodeCurrentPlayUrl: String = ""

        var recodeCurrentPlayPID = 0

        /**
         * 当前播放位置。
         */
        var currentPlayPosition: Long = 0

        var jumpPlayDetailsFlag: Boolean = false

        var mBufferOver: Boolean = false
    }
}
