/*
 * Wraps the LatinMusicPlay AIDL interface obtained through mServiceConnection and forwards player
 * commands to it. The host passes mServiceConnection to a bind call. onServiceConnected stores the
 * proxy, reports true to the bind listener and links a death recipient, while a disconnect or
 * binder death marks the connection unbound. Most commands first pass one of two liveness gates
 * and otherwise return a neutral default such as 0, -1, false, null or 1f. The finish callback
 * should be set before use, since the stricter gate also requires it.
 */
package com.midetro.music.play

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import java.util.NoSuchElementException

class MusicBinderController() {

    companion object {
        const val TAG = "MusicBinderController"

    }

    private var mBinder: LatinMusicPlay? = null

    /**
     * Receives true when the binder dies. Its presence is also a condition of isBinderAlive, so
     * clearing it disables the commands guarded by that gate.
     */
    private var mDisconnectedCall: ((isFinish: Boolean) -> Unit)? = null

    /**
     * Set on connect and cleared on disconnect, binder death or unregisterListener, so it tracks
     * the bind state apart from whether the remote binder is alive.
     */
    private var mServiceBind = false

    private var mOnMusicBinderSuccessListener: ((isBinder: Boolean) -> Unit)? =
        null //绑定结果回调


    fun setOnMusicBinderSuccessListener(onMusicBinderSuccessListener: (isBinder: Boolean) -> Unit) {
        mOnMusicBinderSuccessListener = onMusicBinderSuccessListener
    }

    fun setPlayProStatusListener(l: (isFinish: Boolean) -> Unit) {
        mDisconnectedCall = l
    }


    val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            LogUtil.logMessage("服务绑定成功：${Thread.currentThread().name}")
            mBinder = LatinMusicPlay.Stub.asInterface(binder)
            mServiceBind = true
            // The listener is told before the death link is set up, and a RemoteException from
            // linkToDeath is only logged, leaving the connection marked bound.
            mOnMusicBinderSuccessListener?.invoke(true)
            //设置重连后,死亡回调
            try {
                if (mBinder != null && null != binder) {
                    binder.linkToDeath(mDeathRecipient, 0)
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // The proxy is cleared along with the flag, so every forwarding call is skipped or
            // returns its default until the next connection.
            mServiceBind = false
            LogUtil.logMessage("服务绑定失败：${Thread.currentThread().name}")
            mBinder = null
            mOnMusicBinderSuccessListener?.invoke(false)
        }

    }

    /**
     * On death the proxy is kept, but unlinkToDeath drops the flag and fires the finish callback;
     * checkBinderAlive still fails afterwards because a dead binder reports isBinderAlive false.
     */
    private val mDeathRecipient: IBinder.DeathRecipient =
        IBinder.DeathRecipient {
            // 当连接意外停止后，取消死亡通知
            if (mBinder != null) {
                unlinkToDeath()
            }
        }

    private fun isBinderAlive(): Boolean {
        // Without the finish callback this gate always fails, so the commands it guards do nothing
        // until setPlayProStatusListener is called.
        if (mDisconnectedCall == null) return false
        val isBinderAlive = mBinder?.asBinder()?.isBinderAlive ?: false
        // Both conditions must hold: after binder death the remote check fails, and after
        // unregisterListener the flag is false even if the service still runs.
        val isAlive = isBinderAlive && mServiceBind
        LogUtil.logMessage("BinderAlive状态：$isAlive")
        return isAlive
    }

    ///通知外部是否停止aidl
    private fun unlinkToDeath() {
        // The finish callback fires before unlinking. A NoSuchElementException, which
        // unlinkToDeath throws for a recipient that is not linked, is caught and logged.
        LogUtil.logWarning("释放aidl停止的通知回调1")
        try {
            mServiceBind = false
            mDisconnectedCall?.invoke(true)
            mBinder?.asBinder()?.unlinkToDeath(mDeathRecipient, 0)
            LogUtil.logWarning("释放aidl停止的通知回调2")
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            LogUtil.logWarning("释放aidl停止的通知回调错误：$e")
        }
    }


    //注册监听回调
    fun resistListener(call: IServiceLetterClient?) {
        // Registration is forwarded without a liveness check, and with no proxy the call is
        // skipped.
        mBinder?.registListener(call)
    }

    ///注册播放时间回调
    fun resistPlayTimeListener(call: IServicePlayTimeClient?) {
        mBinder?.registPlayTimeListener(call)
    }

    //注册定时停止回调
    fun resistTimeDownListener(call: IServiceTimeDownClient?) {
        mBinder?.registTimeDownListener(call)
    }


    ///设置播放数据
    fun setLatinMusicData(latinMusicData: List<LatinMusicData2>) {
        if (!isBinderAlive()) return
        mBinder?.setLatinMusicData(latinMusicData, false)
    }

    ///设置播放位置
    fun setMusicPlayPosition(position: Int, whetherPlay: Boolean = true) {
        if (!isBinderAlive()) return
        mBinder?.setMusicPlayPoition(position, whetherPlay)
    }

    ///播放
    fun play() {
        if (!isBinderAlive()) return
        mBinder?.play()
    }

    ///暂停
    fun pause() {
        if (!isBinderAlive()) return
        mBinder?.pause()
    }

    ///播放暂停切换。
    fun switchPlayStatus() {
        if (!isBinderAlive()) return
        mBinder?.switchPlayStatus()
    }

    ///是否正在播放
    fun playStatus(): Boolean {
        if (!isBinderAlive()) return false
        return mBinder?.playStatus() ?: false
    }

    ///获取音乐总时长
    fun getDuration(): Long {
        // Duration, volume, buffer, like, jump-flag, position and speed calls use the looser
        // checkBinderAlive gate, which ignores mServiceBind and the finish callback.
        if (!checkBinderAlive()) return 0
        return mBinder?.duration ?: 0
    }

    ///下一首
    fun next() {
        if (!isBinderAlive()) return
        // A negative position, such as -1 when no binder is reachable, means there is no current
        // item, so skipping is refused.
        if (getCurrentPlayItemPosition() < 0) return
        mBinder?.nextPlay()
    }

    ///上一首
    fun previous() {
        if (!isBinderAlive()) return
        if (getCurrentPlayItemPosition() < 0) return
        mBinder?.prePlay()
    }

    ///拖动进度条
    fun seekTo(pro: Long) {
        if (!isBinderAlive()) return
        mBinder?.seekTo(pro)
    }

    ///获取当前播放数据
    fun getCurrentPlayData(): LatinMusicData2? {
        if (!isBinderAlive()) return null
        return mBinder?.currentPlayData
    }

    ///设置定时停止播放时间
    fun setTimingStopPlay(duration: Long) {
        if (!isBinderAlive()) return
        // The service takes an Int, so the duration is narrowed with toInt, and values outside the
        // Int range wrap instead of clamping.
        mBinder?.setTimingDurationStopPlay(duration.toInt())
    }

    ///设置播放模式
    fun switchPlayModel() {
        if (!isBinderAlive()) return
        mBinder?.switchPlayMode()
    }

    ///获取播放模式
    fun getPlayModel(): Int {
        if (!isBinderAlive()) return 0
        return mBinder?.playMode ?: 0
    }


    ///设置喊拍
    fun switchShoutBpmPlay(): Boolean {
        if (!isBinderAlive()) return false
        return mBinder?.switchShoutBpmPlay() ?: false
    }

    ///设置节拍
    fun switchBeatBpmPlay(): Boolean {
        if (!isBinderAlive()) return false
        return mBinder?.switchBeatBpmPlay() ?: false
    }

    ///设置音乐素材音量大小
    fun setVolumeMusic(volume: Float) {
        if (!checkBinderAlive()) return
        mBinder?.adjustMusicVolume(volume)
    }

    ///设置节拍音量大小
    fun adjustBeatBpmVolume(volume: Float) {
        if (!checkBinderAlive()) return
        mBinder?.adjustBeatBpmVolume(volume)
    }

    ///设置喊拍大小
    fun adjustShoutBpmVolume(volume: Float) {
        if (!checkBinderAlive()) return
        mBinder?.adjustShoutBpmVolume(volume)
    }

    ///设置音量
    fun adjustMusicVolume(volume: Float) {
        if (!checkBinderAlive()) return
        mBinder?.adjustMusicVolume(volume)
    }

    ///获取音量设置
    fun getVolumeData(): VolumeAdjustValue {
        // Starts from a default VolumeAdjustValue, so callers get a non-null object even when the
        // service is gone or returns null.
        var data = VolumeAdjustValue()
        if (!checkBinderAlive()) return data
        mBinder?.volumeData?.let {
            data = it
        }
        return data
    }

    ///获取当前播放音源的进度
    fun getBufferedPercentage(): Int {
        if (!checkBinderAlive()) return 0
        return mBinder?.bufferedPercentage ?: 0
    }

    ///设置喜欢
    fun setLike(isLike: Boolean, position: Int) {
        if (!checkBinderAlive()) return
        mBinder?.setRatingLike(isLike, position)
    }


    fun checkJumpPlayDetailsFlag(): Boolean {
        if (!checkBinderAlive()) return true
        // Defaults to true when the service is unreachable or returns null.
        return mBinder?.checkJumpPlayDetailsFlag() ?: true
    }

    fun setJumpPlayDetailsFlag() {
        if (!isBinderAlive()) return
        mBinder?.setJumpPlayDetailsFlag(true)
    }

    ///获取当前播放位置
    fun getCurrentPlayItemPosition(): Int {
        if (!checkBinderAlive()) return -1
        return mBinder?.currentPlayItemPosition ?: -1
    }


    /**
     * Checks only the remote binder, so unlike isBinderAlive it succeeds before
     * setPlayProStatusListener and after unregisterListener.
     */
    private fun checkBinderAlive(): Boolean {
        //是否连接service
        val binder = mBinder?.asBinder()
        return binder != null && binder.isBinderAlive
    }

    //音乐播放通知
    fun onMusicPlaying() {
        if (!isBinderAlive()) return
        mBinder?.notifyActivityDateChange()
    }

    // 配速音乐播放结束。
    fun speedCompletion() {
        if (!isBinderAlive()) return
        mBinder?.speedCompletion()
    }


    ///调整速度
    fun setSpeed(speed: Float, pitch: Float, ) {
        if (!checkBinderAlive()) return
        // Speed and pitch are sent only while the service reports playback; while paused the
        // request is dropped, not stored.
        if (mBinder?.playStatus() == true) {
            mBinder?.setSpeed(speed, pitch)
        }
    }

    fun getSpeed(): Float {
        if (!checkBinderAlive()) return 1f
        return mBinder?.speed ?: 1f
    }

    ///注销监听
    fun unregisterListener(call: IServiceLetterClient?) {
        // The remote unregister runs only on a live binder, but the local callbacks and flag are
        // always cleared, which turns off every isBinderAlive-guarded command afterwards.
        if (checkBinderAlive()) {
            mBinder?.unregistListener(call)
        }
        mOnMusicBinderSuccessListener = null
        mDisconnectedCall = null
        mServiceBind = false
    }


    ///注销播放时间
    fun unregisterPlayTimeListener(call: IServicePlayTimeClient?) {
        if (checkBinderAlive()) {
            mBinder?.unregistPlayTimeListener(call)
        }
    }

    ///注销停止时间监听
    fun unregisterTimeDownListener(call: IServiceTimeDownClient?) {
        if (checkBinderAlive()) {
            mBinder?.unregistTimeDownListener(call)
        }
    }


}
