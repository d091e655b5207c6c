/*
 * Manages two auxiliary IMediaPlayer instances, a shout player and a beat player, that run
 * alongside the main music in MusicPlayService. createBpmPlay releases any existing players, then
 * builds and asynchronously prepares the shout player. When preparation finishes, the track is
 * picked, the player is muted unless its enable flag is set, and calibrationBpmPosition restarts
 * the main music from zero. Buffering events from the shout player pause and resume the service's
 * main player so both stay in step. Toggling a flag changes only the volume, so players keep
 * running silently while disabled.
 */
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
    /**
     * Resolved on first use; the cast throws ClassCastException if MusicApp.mContextMusic is not a
     * MusicPlayService.
     */
    private val mService: MusicPlayService by lazy { MusicApp.mContextMusic as MusicPlayService }
    private var mDisposable: Disposable? = null

    //拍声播放器
    var mExoShoutBpmPlayer: IMediaPlayer? = null
    //节拍播放器
    var mExoBeatBpmPlayer: IMediaPlayer? = null

    //节拍启用标志
    var mEnableBetaBpmFlag:Boolean = false
    //拍声启用标志
    var mEnableShoutBpmFlag:Boolean = false

    /**
     * Last position given to seekShoutAndBetaBpm; bufferEndMusicPause seeks the shout player back
     * to it.
     */
    private var mBpmSeekValue: Long = 0

    @Throws(RemoteException::class)
    fun switchShoutBpm(): Boolean {
        // With no player the flag is returned unchanged, so a toggle before a player exists is
        // ignored.
        mExoShoutBpmPlayer?: return mEnableShoutBpmFlag
        mEnableShoutBpmFlag = !mEnableShoutBpmFlag
        if (mEnableShoutBpmFlag) {
            // The volume is read on the calling thread through the binder, which may throw
            // RemoteException. The volume is then applied on the main thread.
            val volume = mService.mBinder.getVolumeData().volumeShout
            MusicApp.mainThread {
                mExoShoutBpmPlayer?.setVolume(volume, volume)
            }
        } else {
            MusicApp.mainThread {
                mExoShoutBpmPlayer?.setVolume(0f, 0f)
            }
        }
        return mEnableShoutBpmFlag
    }

    @Throws(RemoteException::class)
    fun switchBetaBpm(): Boolean {
        // Same guard as the shout toggle: without a beat player the flag stays as it is.
        mExoBeatBpmPlayer?: return mEnableBetaBpmFlag
        mEnableBetaBpmFlag = !mEnableBetaBpmFlag
        if (mEnableBetaBpmFlag) {
            val volume = mService.mBinder.getVolumeData().volumeBeat
            MusicApp.mainThread {
                mExoBeatBpmPlayer?.setVolume(volume, volume)
            }
        } else {
            MusicApp.mainThread {
                mExoBeatBpmPlayer?.setVolume(0f, 0f)
            }
        }
        return mEnableBetaBpmFlag
    }

    /**
     * Each player is paused only when it reports isPlaying, so idle or unprepared players are left
     * alone.
     */
    fun pause() {
        if (mExoShoutBpmPlayer != null && mExoShoutBpmPlayer!!.isPlaying) {
            mExoShoutBpmPlayer?.pause()
        }
        if (mExoBeatBpmPlayer != null && mExoBeatBpmPlayer!!.isPlaying) {
            mExoBeatBpmPlayer?.pause()
        }
    }

    fun start() {
        mExoShoutBpmPlayer?.start()
        mExoBeatBpmPlayer?.start()
    }

    /**
     * Releasing and nulling both players makes every later ?. call a no-op until createBpmPlay
     * builds new ones.
     */
    fun resetShoutBpm() {
        mDisposable?.dispose()
        mDisposable = null
        mExoShoutBpmPlayer?.release()
        mExoShoutBpmPlayer = null
        mExoBeatBpmPlayer?.release()
        mExoBeatBpmPlayer = null
    }

    //加载拍声拍子
    fun createBpmPlay(playUrl:String,playerType: Int){
        // Old players are released before the new one is assigned, so two shout players never run
        // at once.
        resetShoutBpm()
        createShoutBpmExoplayer(playUrl,playerType)
    }

    /**
     * resetShoutBpm does not touch these flags, so the enable state carries over to the next load
     * unless this is called.
     */
    fun resetBpmFlag() {
        mEnableShoutBpmFlag = false
        mEnableBetaBpmFlag = false
    }

    fun seekShoutAndBetaBpm(pos: Long) {
        mBpmSeekValue = pos
        mExoShoutBpmPlayer?.seekTo(pos)
        mExoBeatBpmPlayer?.seekTo(pos)
    }

    fun adjustShoutBpmVolume(volume: Float) {
        MusicApp.mainThread {
            mExoShoutBpmPlayer?.setVolume(volume, volume)
        }
    }

    //调整播放速度
    fun adjustPlaySpeed(speed: Float) {
        // Speed is applied only to players that are playing right now, so a paused player keeps
        // its previous speed.
        if (mExoShoutBpmPlayer != null && mExoShoutBpmPlayer!!.isPlaying) {
            when (mExoShoutBpmPlayer) {
                is IjkExo2MediaPlayer -> (mExoShoutBpmPlayer as IjkExo2MediaPlayer).setSpeed(speed, 1.0f)
                is IjkMediaPlayer -> (mExoShoutBpmPlayer as IjkMediaPlayer).setSpeed(speed)
            }
        }
        if (mExoBeatBpmPlayer != null && mExoBeatBpmPlayer!!.isPlaying) {
            when (mExoBeatBpmPlayer) {
                is IjkExo2MediaPlayer -> (mExoBeatBpmPlayer as IjkExo2MediaPlayer).setSpeed(speed, 1.0f)
                is IjkMediaPlayer -> (mExoBeatBpmPlayer as IjkMediaPlayer).setSpeed(speed)
            }
        }
    }

    fun adjustBeatBpmVolume(volume: Float) {
        MusicApp.mainThread {
            mExoBeatBpmPlayer?.setVolume(volume, volume)
        }
    }

    //创建拍声播放器
    @OptIn(UnstableApi::class)
    private fun createShoutBpmExoplayer(shoutUrl: String,playerType: Int){

        mExoShoutBpmPlayer = MusicPlayMediaFactory.INSTANCE.getMediaPlay(playerType,true)
        var trackSelector:DefaultTrackSelector?=null
        // A track selector is created only for the Exo-backed wrapper. It stays null otherwise,
        // which decides the branch taken in the prepared listener.
        if (mExoShoutBpmPlayer is IjkExo2MediaPlayer){
            trackSelector = DefaultTrackSelector(mService)
                .also { (mExoShoutBpmPlayer as IjkExo2MediaPlayer).setTrackSelector(it) }
        }

        mExoShoutBpmPlayer?.setOnPreparedListener {
            // Muting instead of not starting keeps the shout track running in time, so enabling it
            // later only has to restore the volume.
            if (!mEnableShoutBpmFlag) {
                it.setVolume(0f,0f)
            }
            if (it is IjkExo2MediaPlayer){
                val mix = trackSelector?.currentMappedTrackInfo
                val parameters = trackSelector?.buildUponParameters()
                val trackGroup = mix?.getTrackGroups(C.TRACK_TYPE_AUDIO)

                // Forces audio track group 1, track 0. trackGroup!! requires mapped track info to
                // exist when preparation ends.
                parameters?.setSelectionOverride(C.TRACK_TYPE_AUDIO, trackGroup!!,DefaultTrackSelector.SelectionOverride(1,0))
                trackSelector?.setParameters(parameters!!)
            }else if (it is IjkMediaPlayer){
                it.selectTrack(1)
            }
            // Runs after track selection, so the shout player and the main music start together
            // from position 0.
            calibrationBpmPosition()
        }

        mExoShoutBpmPlayer?.setOnInfoListener { _, what, _ ->
            LogUtil.logWarningWithTag("MusicPlayService", "节拍缓冲状态：$what")
            when (what) {
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    bufferStartBpmPause()
                }
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    bufferEndBpmAndMusicStart()
                }
            }
            // Returning false leaves the info event unconsumed.
            return@setOnInfoListener false
        }

        LogUtil.logMessageWithTag("MusicPlayService", "节拍播放地址：$shoutUrl")
        mExoShoutBpmPlayer?.setDataSource(shoutUrl)
        // Preparation is asynchronous; the setup in the prepared listener runs later, on
        // completion.
        mExoShoutBpmPlayer?.prepareAsync()
    }

    //创建节拍播放器
    @OptIn(UnstableApi::class)
    private fun createBeatBpmExoplayer(beatBpmUrl: String,playerType: Int) {
        mExoBeatBpmPlayer = MusicPlayMediaFactory.INSTANCE.getMediaPlay(playerType,true)
        var trackSelector:DefaultTrackSelector?=null
        if (mExoBeatBpmPlayer is IjkExo2MediaPlayer){
            trackSelector = DefaultTrackSelector(mService)
                .also { (mExoBeatBpmPlayer as IjkExo2MediaPlayer).setTrackSelector(it) }
        }
        mExoBeatBpmPlayer?.setOnPreparedListener {
            // Unlike the shout player, calibration runs here before muting and track selection;
            // the override below picks audio group 2 instead of 1.
            calibrationBpmPosition()
            if (!mEnableBetaBpmFlag){
                it.setVolume(0f,0f)
            }
            if (it is IjkExo2MediaPlayer){
                val mix = trackSelector?.currentMappedTrackInfo
                val parameters = trackSelector?.buildUponParameters()
                val trackGroup = mix?.getTrackGroups(C.TRACK_TYPE_AUDIO)

                parameters?.setSelectionOverride(C.TRACK_TYPE_AUDIO, trackGroup!!,DefaultTrackSelector.SelectionOverride(2,0))
                trackSelector?.setParameters(parameters!!)
            }else if (it is IjkMediaPlayer){
                it.selectTrack(1)
            }
        }
        // Loaded through a Uri with the app context, while the shout player takes the raw URL
        // string.
        mExoBeatBpmPlayer?.setDataSource(MusicApp.mContextMusic, Uri.parse(beatBpmUrl))
        mExoBeatBpmPlayer?.prepareAsync()
    }

    //节拍拍声校准音轨位置
    private fun calibrationBpmPosition() {
        // Only the shout player is started here; the main music is started and then seeked to 0 so
        // both begin aligned.
        mExoShoutBpmPlayer?.start()
        mService.startPlayMusic()
        mService.mBinder.seekTo(0L)
    }

    //缓冲开始节拍音乐暂停
    fun bufferStartBpmPause() {
        // The buffering state is published before pausing. Playback pauses only when a shout
        // player exists.
        mService.notificationMusic.playState = Params.MUSIC_BUFFER_START
        mService.playCallback(MusicApp.UP_PLAY_STATUE)
        mExoShoutBpmPlayer?.let {
            it.pause()
            mService.exoMediaPlayer?.pause()
        }
    }

    //缓冲结束节拍音乐开始
    private fun bufferEndBpmAndMusicStart() {
        mService.notificationMusic.playState = Params.MUSIC_PLAY_RUNNING
        mService.playCallback(MusicApp.UP_PLAY_STATUE)
        // Playback resumes only if the binder reports the music as playing, so a pause made during
        // buffering is kept.
        if (mService.mBinder.playStatus()) {
            mService.exoMediaPlayer?.start()
            mExoShoutBpmPlayer?.start()
        }
    }

    fun bufferEndMusicPause() {
        // With a shout player, playback seeks back to the last stored seek position. Without one,
        // the notification is just marked as running.
        mExoShoutBpmPlayer?.let {
            it.seekTo(mBpmSeekValue)
        } ?:run{
            mService.notificationMusic.playState = Params.MUSIC_PLAY_RUNNING
            mService.playCallback(MusicApp.UP_PLAY_STATUE)
        }
    }

}
