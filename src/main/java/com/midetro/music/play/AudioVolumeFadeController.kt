/*
 * Fades an IMediaPlayer's volume in steps driven by a 150 ms RxJava interval on the computation
 * scheduler, and applies each step on the main thread through MusicApp.mainThread. fadeOut lowers
 * the volume until it reaches zero, then pauses both the player and MusicBpmPlayHelper and
 * restores full volume. fadeIn starts both at zero volume and raises the volume until it reaches
 * one. Each fade first cancels both timers, so starting one interrupts the other.
 */
package com.midetro.music.play

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import tv.danmaku.ijk.media.player.IMediaPlayer

class AudioVolumeFadeController {

    /**
     * When this is null, every call below silently does nothing.
     */
    var exoMediaPlayer: IMediaPlayer? = null

    private var fadeInDisposable: Disposable? = null
    private var fadeOutDisposable: Disposable? = null

    private var fadeOutVolume = 1f
    var fadeInVolume = 0f

    /**
     * Cancels the fade-in timer and resets the level to 0; it also runs when a fade-in completes.
     */
    internal fun fadeInDisposable() {
        fadeInDisposable?.let {
            it.dispose()
            fadeInDisposable = null
        }
        fadeInVolume = 0f
    }

    private fun fadeOutDisposable() {
        fadeOutDisposable?.let {
            it.dispose()
            fadeOutDisposable = null
        }
        // Resetting to 1 makes the next fade-out start from full volume.
        fadeOutVolume = 1f
    }

    fun fadeOut() {
        fadeOutDisposable()
        fadeInDisposable()
        // The interval fires immediately and then every 150 ms, for example 1 → 0.85 → 0.70 …
        // reaching zero or below on about the seventh tick, roughly 900 ms in.
        fadeOutDisposable = Observable
            .interval(0L, INTERVAL_TIME, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribe {
                MusicApp.mainThread {
                    fadeOutVolume -= 0.15f
                    exoMediaPlayer?.setVolume(fadeOutVolume, fadeOutVolume)
                    if (fadeOutVolume <= 0f) {
                        exoMediaPlayer?.pause()
                        //将播放器音量调整为原始音量
                        exoMediaPlayer?.setVolume(1f, 1f)
                        MusicBpmPlayHelper.pause()
                        //关闭该通道
                        fadeOutDisposable()
                    }
                    LogUtil.logMessage("声音淡出：$fadeOutVolume")
                }
            }
    }

    fun fadeIn() {
        MusicApp.mainThread {
            // Starting silent means the first tick raises the volume from zero.
            exoMediaPlayer?.setVolume(0f, 0f)
            exoMediaPlayer?.start()
            MusicBpmPlayHelper.start()
            fadeInDisposable()
            fadeOutDisposable()
            // Each tick adds 0.1, so the volume reaches 1 after about ten ticks, roughly 1.35 s.
            fadeInDisposable = Observable
                .interval(0L, INTERVAL_TIME, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribe {
                    MusicApp.mainThread {
                        fadeInVolume += 0.1f
                        exoMediaPlayer?.setVolume(fadeInVolume, fadeInVolume)
                        if (fadeInVolume >= 1f) {
                            fadeInDisposable()
                        }
                        LogUtil.logMessage("声音淡入：$fadeInVolume")
                    }
                }
        }
    }

    companion object {
        const val INTERVAL_TIME = 150L
    }
}
