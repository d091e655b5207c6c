/*
 * Runs two timers from shared companion state. The first is a main-looper loop that, every 100 ms,
 * stores the player position in Params, sends it to progress clients and advances the beat. The
 * second is an RxJava countdown that broadcasts the remaining milliseconds each second and runs a
 * callback when the count reaches zero. setUpdatePlayTime removes any queued loop before posting,
 * so only one runs at a time. Starting a countdown disposes the previous one, and
 * destroyDisposableTiming zeroes the count and tells clients.
 */
package com.midetro.music.play

import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class MediaTimeHelper {
    companion object {

        var timingDuration = 0   //定时器时间
        private var timingDisposable: Disposable? = null       //定时器完毕耗时操作
        /**
         * Lazily bound to the main looper, so the runnable and its broadcasts run on the main
         * thread.
         */
        internal val mHandler by lazy { Handler(Looper.getMainLooper()) }
        internal val runnable: Runnable by lazy {
            Runnable {
                setPlayTimeCount(MusicApp.service)//设置播放时间
                BeatHelper.startBeat()   //设置播放节拍
                // The runnable reposts itself, so the loop continues until destroyPlayTime removes
                // it.
                mHandler.postDelayed(runnable, 100)//每100ms执行一次
            }
        }

        //实时刷新时间轴播放的次数
        internal fun setPlayTimeCount(service: MusicPlayService) {
            // Falls back to 0 when no player exists.
            Params.currentPlayPosition = MusicPlayAttr.INSTANCE.getMIMediaPlayer()?.currentPosition ?: 0L
            // The position is always stored, but clients are notified only while the notification
            // holds a current track.
            service.notificationMusic.mLatinMusic?.let {
                val count = MediaRemoteCallHelper.mUpdatePlayTimeListener.beginBroadcast()
                for (i in 0 until count) {
                    try {
                        MediaRemoteCallHelper.mUpdatePlayTimeListener.getBroadcastItem(i).updatePlayTime(Params.currentPlayPosition, it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                MediaRemoteCallHelper.mUpdatePlayTimeListener.finishBroadcast()
            }
        }

        internal fun setUpdateTimeDown(timeDown: Int) {
            val count: Int = MediaRemoteCallHelper.mUpdateTimeDownListener.beginBroadcast()
            for (i in 0 until count) {
                try {
                    MediaRemoteCallHelper.mUpdateTimeDownListener.getBroadcastItem(i).setTimeDown(timeDown)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
            MediaRemoteCallHelper.mUpdateTimeDownListener.finishBroadcast()
        }

        fun createTimingStopPlay(timingProgram: Int, block: () -> Unit) {
            timingDuration = timingProgram
            // Disposing first stops an older countdown from also decrementing the shared
            // timingDuration.
            timingDisposable?.dispose()
            timingDisposable = kotlin.run {
                // The first tick fires at once. For example, 3000 broadcasts 2000, 1000 and 0, and
                // block runs about 2s later. Ticks arrive on RxJava's computation thread, so the
                // first may come before subscribe returns; takeUntil still ends it after block.
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS)//每1000毫秒
                    .takeUntil { _: Long -> timingDuration <= 0 }
                    .subscribe(Consumer {
                        timingDuration -= 1000
                        LogUtil.logMessage("service销毁定时器：$timingDuration")
                        setUpdateTimeDown(timingDuration)
                        if (timingDuration <= 0) {
                            block.invoke()
                            // This broadcasts 0 once more and clears the disposable, so clients
                            // receive 0 twice at the end.
                            destroyDisposableTiming()
                        }
                    }, Consumer {
                    })
            }
        }

        //销毁定时器功能
        fun destroyDisposableTiming() {
            timingDuration = 0
            timingDisposable?.dispose()
            timingDisposable = null
            setUpdateTimeDown(timingDuration)
        }

        //设置播放时间
        fun setUpdatePlayTime() {
            BeatHelper.resetParams()
            // Removing first keeps repeated calls from queuing parallel loops.
            destroyPlayTime()
            mHandler.postDelayed(runnable, 0)
        }

        //销毁记录播放时间
        fun destroyPlayTime() {
            mHandler.removeCallbacks(runnable)
        }
    }
}
