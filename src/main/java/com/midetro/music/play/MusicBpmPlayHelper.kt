package com.midetro.music.play

import android.net.Uri
import android.os.RemoteException
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import io.reactivex.rxjava3.disposables.Disposable
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

object MusicBpmPlayHelper {
    private val mService: MusicPlayService by lazy { MusicApp.mContextMusic as MusicPlayService }
    private var mDisposable: Disposable? = null

    //拍声播放器
    var mExoBeat1BpmPlayer: IMediaPlayer? = null
    //节拍播放器
    var mExoBeat2BpmPlayer: IMediaPlayer? = null

    //节拍启用标志
    var mEnableBetaBpmFlag:Boolean = false
    //拍声启用标志
    var mEnableShoutBpmFlag:Boolean = false

    private var mBpmSeekValue: Long = 0

    @Throws(RemoteException::class)
    fun switchShoutBpm(): Boolean {
        // With no player the flag is left unchanged and returned as is, so toggling before a
        // player exists has no effect.
        mExoBeat1BpmPlayer?: return mEnableShoutBpmFlag
        mEnableShoutBpmFlag = !mEnableShoutBpmFlag
        if (mEnableShoutBpmFlag) {
            val volume = mService.mBinder.getVolumeData().volumeShout
            // The volume is read on the calling thread, but setVolume is posted to the main
            // thread. The posted block re-reads the field because resetShoutBpm may release and
            // null it before the block runs.
            MusicApp.mainThread {
                mExoBeat1BpmPlayer?.setVolume(volume, volume)
            }
        } else {
            MusicApp.mainThread {
                mExoBeat1BpmPlayer?.setVolume(0f, 0f)
            }
        }
        return mEnableShoutBpmFlag
    }

    @Throws(RemoteException::class)
    fun switchBetaBpm(): Boolean {
        mExoBeat2BpmPlayer?: return mEnableBetaBpmFlag
        mEnableBetaBpmFlag = !mEnableBetaBpmFlag
        // Enabling restores the stored beat volume. Disabling mutes the player without stopping
        // it, so it keeps its position.
        if (mEnableBetaBpmFlag) {
            val volume = mService.mBinder.getVolumeData().volumeBeat
            MusicApp.mainThread {
                mExoBeat2BpmPlayer?.setVolume(volume, volume)
            }
        } else {
            MusicApp.mainThread {
                mExoBeat2BpmPlayer?.setVolume(0f, 0f)
            }
        }
        return mEnableBetaBpmFlag
    }

    fun pause() {
        if (mExoBeat1BpmPlayer != null && mExoBeat1BpmPlayer!!.isPlaying) {
            mExoBeat1BpmPlayer?.pause()
        }
        if (mExoBeat2BpmPlayer != null && mExoBeat2BpmPlayer!!.isPlaying) {
            mExoBeat2BpmPlayer?.pause()
        }
    }

    fun start() {
        mExoBeat1BpmPlayer?.start()
        mExoBeat2BpmPlayer?.start()
    }

    fun resetShoutBpm() {
        // Both players and the subscription are released here, but the enable flags are kept;
        // resetBpmFlag clears them separately.
        mDisposable?.dispose()
        mDisposable = null
        mExoBeat1BpmPlayer?.release()
        mExoBeat1BpmPlayer = null
        mExoBeat2BpmPlayer?.release()
        mExoBeat2BpmPlayer = null
    }

    //加载拍声拍子
    fun createBpmPlay(playUrl:String,bpmFlag: Int){
        // Reset first so the previous players are released before the new one is assigned.
        resetShoutBpm()
        createShoutBpmExoplayer(playUrl,bpmFlag)
    }

    fun resetBpmFlag() {
        mEnableShoutBpmFlag = false
        mEnableBetaBpmFlag = false
    }

    fun seekShoutAndBetaBpm(pos: Long) {
        // Kept so bufferEndMusicPause can return the player to the last requested position.
        mBpmSeekValue = pos
        mExoBeat1BpmPlayer?.seekTo(pos)
        mExoBeat2BpmPlayer?.seekTo(pos)
    }

    fun adjustShoutBpmVolume(volume: Float) {
        MusicApp.mainThread {
            mExoBeat1BpmPlayer?.setVolume(volume, volume)
        }
    }

    //调整播放速度
    fun adjustPlaySpeed(speed: Float) {
        // Only playing players get the new speed; a paused one keeps its old speed until this is
        // called again.
        if (mExoBeat1BpmPlayer != null && mExoBeat1BpmPlayer!!.isPlaying) {
            when (mExoBeat1BpmPlayer) {
                is IjkExo2MediaPlayer -> (mExoBeat1BpmPlayer as IjkExo2MediaPlayer).setSpeed(speed, 1.0f)
                is IjkMediaPlayer -> (mExoBeat1BpmPlayer as IjkMediaPlayer).setSpeed(speed)
            }
        }
        if (mExoBeat2BpmPlayer != null && mExoBeat2BpmPlayer!!.isPlaying) {
            when (mExoBeat2BpmPlayer) {
                is IjkExo2MediaPlayer -> (mExoBeat2BpmPlayer as IjkExo2MediaPlayer).setSpeed(speed, 1.0f)
                is IjkMediaPlayer -> (mExoBeat2BpmPlayer as IjkMediaPlayer).setSpeed(speed)
            }
        }
    }

    fun adjustBeatBpmVolume(volume: Float) {
        MusicApp.mainThread {
            mExoBeat2BpmPlayer?.setVolume(volume, volume)
        }
    }

    //创建拍声播放器
    @OptIn(UnstableApi::class)
    private fun createShoutBpmExoplayer(shoutUrl: String,playerType: Int){

        mExoBeat1BpmPlayer = MusicPlayMediaFactory.INSTANCE.getMediaPlay(playerType,true)
        var trackSelector:DefaultTrackSelector?=null
        if (mExoBeat1BpmPlayer is IjkExo2MediaPlayer){
            trackSelector = DefaultTrackSelector(mService)
                .also { (mExoBeat1BpmPlayer as IjkExo2MediaPlayer).setTrackSelector(it) }
        }

        // A disabled track is muted rather than left unstarted, so it still plays in step with the
        // music.
        mExoBeat1BpmPlayer?.setOnPreparedListener {
            if (!mEnableShoutBpmFlag) {
                it.setVolume(0f,0f)
            }
            if (it is IjkExo2MediaPlayer){
                val mix = trackSelector?.currentMappedTrackInfo
                val parameters = trackSelector?.buildUponParameters()
                val trackGroup = mix?.getTrackGroups(C.TRACK_TYPE_AUDIO)

                // Overrides the audio selection to track 0 of audio group 1 in the mapped track
                // info.
                parameters?.setSelectionOverride(C.TRACK_TYPE_AUDIO, trackGroup!!,DefaultTrackSelector.SelectionOverride(1,0))
                trackSelector?.setParameters(parameters!!)
            }else if (it is IjkMediaPlayer){
                it.selectTrack(1)
            }
            // Runs after track selection so playback starts with the chosen track.
            calibrationBpmPosition()
        }

        mExoBeat1BpmPlayer?.setOnInfoListener { _, what, _ ->
            LogUtil.logWarningWithTag("MusicPlayService", "节拍缓冲状态：$what")
            when (what) {
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    bufferStartBpmPause()
                }
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    bufferEndBpmAndMusicStart()
                }
            }
            return@setOnInfoListener false
        }

        LogUtil.logMessageWithTag("MusicPlayService", "节拍播放地址：$shoutUrl")
        mExoBeat1BpmPlayer?.setDataSource(shoutUrl)
        mExoBeat1BpmPlayer?.prepareAsync()
    }

    //创建节拍播放器
    @OptIn(UnstableApi::class)
    private fun createBeatBpmExoplayer(beatBpmUrl: String,playerType: Int) {
        mExoBeat2BpmPlayer = MusicPlayMediaFactory.INSTANCE.getMediaPlay(playerType,true)
        var trackSelector:DefaultTrackSelector?=null
        if (mExoBeat2BpmPlayer is IjkExo2MediaPlayer){
            trackSelector = DefaultTrackSelector(mService)
                .also { (mExoBeat2BpmPlayer as IjkExo2MediaPlayer).setTrackSelector(it) }
        }
        mExoBeat2BpmPlayer?.setOnPreparedListener {
            calibrationBpmPosition()
            if (!mEnableBetaBpmFlag){
                it.setVolume(0f,0f)
            }
            if (it is IjkExo2MediaPlayer){
                val mix = trackSelector?.currentMappedTrackInfo
                val parameters = trackSelector?.buildUponParameters()
                val trackGroup = mix?.getTrackGroups(C.TRACK_TYPE_AUDIO)

                // This player selects audio group 2, while the other player selects group 1.
                parameters?.setSelectionOverride(C.TRACK_TYPE_AUDIO, trackGroup!!,DefaultTrackSelector.SelectionOverride(2,0))
                trackSelector?.setParameters(parameters!!)
            }else if (it is IjkMediaPlayer){
                it.selectTrack(1)
            }
        }
        mExoBeat2BpmPlayer?.setDataSource(MusicApp.mContextMusic, Uri.parse(beatBpmUrl))
        mExoBeat2BpmPlayer?.prepareAsync()
    }

    //节拍拍声校准音轨位置
    private fun calibrationBpmPosition() {
        // Starts this player, then restarts the main music from position 0, so both begin
        // together.
        mExoBeat1BpmPlayer?.start()
        mService.startPlayMusic()
        mService.mBinder.seekTo(0L)
    }

    //缓冲开始节拍音乐暂停
    fun bufferStartBpmPause() {
        mService.testNotification.playState = 4
        mService.playCallback(1)
        mExoBeat1BpmPlayer?.let {
            it.pause()
            mService.exoMediaPlayer?.pause()
        }
    }

    //缓冲结束节拍音乐开始
    private fun bufferEndBpmAndMusicStart() {
        mService.testNotification.playState = 2
        mService.playCallback(1)
        // Resumes only if the binder reports playing, so the end of buffering does not restart
        // music the user paused.
        if (mService.mBinder.playStatus()) {
            mService.exoMediaPlayer?.start()
            mExoBeat1BpmPlayer?.start()
        }
    }

    fun bufferEndMusicPause() {
        // With a player, this only seeks it back to the last seek position. Without one, it only
        // updates the notification state and the callback.
        mExoBeat1BpmPlayer?.let {
            it.seekTo(mBpmSeekValue)
        } ?:run{
            mService.testNotification.playState = 2
            mService.playCallback(1)
        }
    }

}
