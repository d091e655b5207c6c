/*
 * Keeps beat playback counters and a five-stream SoundPool in a companion object. The pool loads
 * five ogg clips from MusicFileManger.beatAudioPath on first use of the companion. resetParams
 * restores the counters, while startBeat and the play methods have empty bodies.
 */
package com.midetro.music.play

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool

class BeatHelper {

    companion object {

        private const val TAG = "BeatHelper"
        private var moveBeat = 0
        private var recodeMoveBeat = 0
        private var recodeEmpty = 0
        private var testLastTime: Long = 0
        private var recodeAlreadyPlayNote = -1
        const val CHA_CHA = 1

        private var isLoadComplete = false


        /**
         * SoundPool.load takes (path, priority), so CHA_CHA is passed as the priority; the
         * returned sound IDs are not kept.
         */
        private val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(5)
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            ).build().apply {
                //load audio file
                load(MusicFileManger.beatAudioPath + "English_1011.ogg", CHA_CHA)
                load(MusicFileManger.beatAudioPath + "English_1021.ogg", CHA_CHA)
                load(MusicFileManger.beatAudioPath + "English_1031.ogg", CHA_CHA)
                load(MusicFileManger.beatAudioPath + "English_1041.ogg", CHA_CHA)
                load(MusicFileManger.beatAudioPath + "and.ogg", CHA_CHA)
                // Set as soon as the load calls have been issued.
                isLoadComplete = true
            }

        /**
         * Restores the counters to their initial values; -1 for recodeAlreadyPlayNote marks that
         * no note has been played.
         */
        fun resetParams() {
            recodeMoveBeat = 0
            recodeEmpty = 0
            moveBeat = 0
            recodeAlreadyPlayNote = -1
        }



        fun startBeat() {
        }

        private fun playMusicBeat() {

        }

        private fun playChaChaAndAudio(audio: Int) {

        }
    }
}
