/*
 * Runs music playback as a media browser service. A bound client loads the queue into Params,
 * picks a position and controls playback through the AIDL stub mBinder, and playCallback reports
 * status changes back to registered clients. A play request goes through playMediaMusic, which
 * checks the chosen item and moves to the main thread to call checkCurrentPlayType. That call
 * either resumes the current player or releases it and builds a new one in initPlayerMedia, whose
 * prepared listener starts playback or hands off to MusicBpmPlayHelper. Completion and error
 * listeners call nextPlay, which moves itemPosition according to currentPlayMode and returns to
 * playMediaMusic.
 */
package com.midetro.music.play

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.OptIn
import androidx.media.MediaBrowserServiceCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.midetro.music.play.notification.NotificationMusic
import java.io.File
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * <pre>
 * @describe 音频播放
 * </pre>
 */
class MusicPlayService : MediaBrowserServiceCompat() {

    /**
     * Cycled through 0, 1 and 2 by switchPlayMode; setMusicPlayModel and checkCurrentPlayType
     * compare it with MusicApp.PLAY_ORDER, PLAY_RANDOM and PLAY_LOOP_SINGLE.
     */
    private var currentPlayMode = 0
    /**
     * Null before the first song is prepared and after releaseMediaPlay; play() and
     * checkCurrentPlayType use null to decide that a new player must be built.
     */
    var exoMediaPlayer: IMediaPlayer? = null//播放器
    /**
     * Assigned in onCreate, so onStartCommand and every binder method depend on onCreate having
     * run first.
     */
    lateinit var notificationMusic: NotificationMusic
    /**
     * Created only when the factory returns an IjkExo2MediaPlayer; the prepared listener reads it
     * to choose the audio track.
     */
    var trackSelector: DefaultTrackSelector? = null
    /**
     * Set by pause() and cleared by play(); the error listener reads it so a song that fails while
     * paused by hand does not trigger an automatic skip.
     */
    private var handPauseBoolean = false //是否手动暂停
    /**
     * Example with a queue of 3: the first error makes the count 1, and 1 < 3 skips; the second
     * makes it 2 and skips; the third makes it 3 and stops. At most size minus one skips happen in
     * a row.
     */
    private var errorSkipCount = 0 // errors in a row since a song last prepared
    /**
     * Passed to MusicPlayMediaFactory and MusicBpmPlayHelper.createBpmPlay to choose which player
     * kind they build.
     */
    var mPlayModel = MusicPlayMediaFactory.PLAY_EXO//播放器类视

    /**
     * Created on first use; initPlayerMedia hands it each new player, so fades in play() and
     * pause() act on the current one.
     */
    val audioVolumeFadeController: AudioVolumeFadeController by lazy { AudioVolumeFadeController() }

    /**
     * Putting the constant first in the comparison lets a null action fall through to mBinder;
     * only media browser clients get the framework binder.
     */
    override fun onBind(intent: Intent): IBinder? {
        val action = intent.action
        return if (MediaBrowserServiceCompat.SERVICE_INTERFACE == action) {
            super.onBind(intent)
        } else {
            mBinder
        }
    }

    override fun onCreate() {
        super.onCreate()
        MusicApp.initMusicProcess(this)
        notificationMusic = NotificationMusic()
    }

    /**
     * Every start request moves the service to the foreground before the intent is handled;
     * START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notificationMusic.startForeground()
        intent?.run { notificationMusic.handleIntent(this) }
        return START_NOT_STICKY
    }

    /**
     * Every caller is accepted; the root ID and the extras bundle are fixed values.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        LogUtil.logErrorWithTag(TAG, "onGetRoot，clientPackageName=$clientPackageName,clientUid=$clientUid,rootHints=$rootHints")
        val bundle = Bundle().apply {
            putString("service123", "service123")
        }
        return BrowserRoot("MY_MEDIA_ROOT_ID", bundle) // root ID，只是给客户端看到的名字，平时没啥用，客户端也是无条件通过 :)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        LogUtil.logErrorWithTag(TAG, "onLoadChildren")
    }

    /**
     * The player is released before the timers are cancelled, while the service still holds it.
     */
    override fun onDestroy() {
        LogUtil.logMessageWithTag(TAG, "service销毁")
        releaseMediaPlay()
        MediaTimeHelper.destroyDisposableTiming()
        super.onDestroy()
    }

    //Binder实现
    val mBinder = object : LatinMusicPlay.Stub() {
        // A playId that does not match the current item leaves its flag unchanged.
        override fun setRatingLike(whetherLike: Boolean, playId: Int) {
            notificationMusic.mLatinMusic?.run {
                if (playId == id) {
                    collectionStated = whetherLike
                    notificationMusic.mLatinMusic = this
                }
            }
        }

        // Replaces the whole queue; a null list leaves it empty with size 0. itemPosition is not
        // changed here, so playMediaMusic clamps it if the new queue is shorter.
        override fun setLatinMusicData(strData: MutableList<LatinMusicData2>?, whetherLoadMoreData: Boolean) {
            Params.musicPlayDataSize = strData?.size ?: 0
            Params.musicPlayDataList.run {
                clear()
                addAll(strData.orEmpty())
            }
        }

        // position is used directly as an index into musicPlayDataList, so callers must pass a
        // value inside the queue. Resetting errorSkipCount gives a choice made by the user a fresh
        // skip budget.
        override fun setMusicPlayPoition(position: Int, whetherPlay: Boolean) {
            Params.itemPosition = position
            errorSkipCount = 0
            if (Params.musicPlayDataList.isNotEmpty()) {
               notificationMusic.mLatinMusic = Params.musicPlayDataList[position]
            }
            when {
                whetherPlay && Params.musicPlayDataList.isNotEmpty() -> playMediaMusic()
                Params.musicPlayDataList.isNotEmpty() -> notificationMusic.mLatinMusic = Params.musicPlayDataList[position]
            }
        }


        // Only a playing player is faded out and marked as paused by hand, but the Flutter result
        // "pause" is sent on every call.
        override fun pause() {
            if (Params.playing) {
                Params.playing = false
                MediaTimeHelper.destroyPlayTime()
                audioVolumeFadeController.fadeOut()
                playMusicStatus(false)
                handPauseBoolean = true
            }
            playCallback(MusicApp.UP_FLUTTER_STATUS, "pause")
        }

        // With no player, this builds one through playMediaMusic; otherwise it resumes with a
        // fade-in. Calling while already playing only sends the Flutter result.
        override fun play() {
            if (!Params.playing) {
                Params.playing = true
                if (exoMediaPlayer == null) {
                    playMediaMusic()
                } else {
                    audioVolumeFadeController.fadeIn()
                    playMusicStatus(true)
                    MediaTimeHelper.setUpdatePlayTime()
                }
                handPauseBoolean = false
                notificationMusic.playState = Params.MUSIC_PLAY_RUNNING
            }
            playCallback(MusicApp.UP_FLUTTER_STATUS, "play")
        }

        // playCallback broadcasts only over mUpdatePlayListener; the time-down and play-time lists
        // are only registered and unregistered here.
        override fun registTimeDownListener(callback: IServiceTimeDownClient?) {
            MediaRemoteCallHelper.mUpdateTimeDownListener.register(callback)
        }

        override fun registPlayTimeListener(callback: IServicePlayTimeClient?) {
            MediaRemoteCallHelper.mUpdatePlayTimeListener.register(callback)
        }

        override fun registListener(callback: IServiceLetterClient?) {
            MediaRemoteCallHelper.mUpdatePlayListener.register(callback)
        }


        override fun unregistTimeDownListener(callback: IServiceTimeDownClient?) {
            MediaRemoteCallHelper.mUpdateTimeDownListener.unregister(callback)
        }

        override fun unregistPlayTimeListener(callback: IServicePlayTimeClient?) {
            MediaRemoteCallHelper.mUpdatePlayTimeListener.unregister(callback)
        }

        override fun unregistListener(callback: IServiceLetterClient?) {
            MediaRemoteCallHelper.mUpdatePlayListener.unregister(callback)
        }

        override fun playStatus(): Boolean {
            return Params.playing
        }

        override fun checkJumpPlayDetailsFlag(): Boolean = Params.jumpPlayDetailsFlag

        // True after releaseMediaPlay or before the first song is prepared.
        override fun checkMediaNull(): Boolean = exoMediaPlayer == null

        override fun setJumpPlayDetailsFlag(flag: Boolean) {
            Params.jumpPlayDetailsFlag = flag
        }

        override fun getDuration(): Long = MusicPlayAttr.INSTANCE.duration

        // Returns the shared instance, so the values the adjust methods write show up in later
        // calls.
        override fun getVolumeData(): VolumeAdjustValue = mVolumeAdjustValue

        override fun switchBeatBpmPlay(): Boolean = MusicBpmPlayHelper.switchBetaBpm()

        // The toggle result is also stored in mVolumeAdjustValue, so getVolumeData reports the new
        // state.
        override fun switchShoutBpmPlay(): Boolean {
            return MusicBpmPlayHelper.switchShoutBpm().apply {
                mVolumeAdjustValue.enableShoutBpmFlag = this
            }
        }

        override fun adjustMusicVolume(volume: Float) {
            mVolumeAdjustValue.volumeMusic = volume
            MusicPlayAttr.INSTANCE.setVolume(volume)
        }

        override fun adjustBeatBpmVolume(volume: Float) {
            mVolumeAdjustValue.volumeBeat = volume
            MusicBpmPlayHelper.adjustBeatBpmVolume(volume)
        }

        override fun adjustShoutBpmVolume(volume: Float) {
            mVolumeAdjustValue.volumeShout = volume
            MusicBpmPlayHelper.adjustShoutBpmVolume(volume)
        }

        override fun getCurrentPlayItemPosition(): Int = Params.itemPosition

        override fun getCurrentPlayData(): LatinMusicData2? = notificationMusic.mLatinMusic

        // The speed is stored before adjustPlaySpeed runs, because that method reads it back
        // through mBinder.speed.
        override fun setSpeed(speed: Float, pitch: Float) {
            currentPlaySpeed = speed
            adjustPlaySpeed()
        }

        override fun getBufferedPercentage(): Int = MusicPlayAttr.INSTANCE.bufferedPercentage

        override fun getSpeed(): Float = currentPlaySpeed

        // Both directions go through setMusicPlayModel, which moves itemPosition according to
        // currentPlayMode and then calls playMediaMusic.
        override fun nextPlay() {
            setMusicPlayModel(true)
        }

        override fun prePlay() {
            setMusicPlayModel(false)
        }

        // Cycles 0 → 1 → 2 → 0; the new mode applies at the next nextPlay or prePlay.
        override fun switchPlayMode() {
            currentPlayMode++
            currentPlayMode %= 3
        }

        override fun switchPlayStatus() {
            if (playStatus()) {
                pause()
            } else {
                play()
            }
        }

        override fun getPlayMode(): Int = currentPlayMode

        // A positive timing schedules a pause; zero or a negative value cancels any running timer.
        // The extra playMusicStatus(false) sends a paused status even when pause() found nothing
        // playing.
        override fun setTimingDurationStopPlay(timing: Int) {
            if (timing > 0) {
                MediaTimeHelper.createTimingStopPlay(timing) {
                    pause()
                    playMusicStatus(false)
                }
            } else {
                MediaTimeHelper.destroyDisposableTiming()
            }
        }

        // Copies the queue position, the shout flag as beat1Volume (1 or 0) and the speed into the
        // current item. The volume flags are then refreshed, and every client receives
        // UP_PLAY_STATUE_DATA. With no current item, only the flags and the broadcast happen.
        override fun notifyActivityDateChange() {
            notificationMusic.mLatinMusic?.playPosition = Params.itemPosition
            notificationMusic.mLatinMusic?.beat1Volume = if (MusicBpmPlayHelper.mEnableShoutBpmFlag) 1f else 0f
            notificationMusic.mLatinMusic?.speed = currentPlaySpeed
            mVolumeAdjustValue.enableBetaBpmFlag = MusicBpmPlayHelper.mEnableBetaBpmFlag
            mVolumeAdjustValue.enableShoutBpmFlag = MusicBpmPlayHelper.mEnableShoutBpmFlag
            playCallback(MusicApp.UP_PLAY_STATUE_DATA)
        }

        override fun speedCompletion() {
            MediaTimeHelper.setUpdatePlayTime()
            notificationMusic.setSpeed(currentPlaySpeed)
        }

        // Runs on the main thread and seeks the BPM tracks to the same position so they stay
        // aligned with the music.
        override fun seekTo(mesc: Long) {
            MusicApp.mainThread {
                exoMediaPlayer?.seekTo(mesc)
                MusicBpmPlayHelper.seekShoutAndBetaBpm(mesc)
            }
        }
    }

    /**
     * Reset to 1 by startPlayMusic whenever a different URL starts.
     */
    private var currentPlaySpeed = 1.0f
    private val mVolumeAdjustValue: VolumeAdjustValue by lazy { VolumeAdjustValue() }

    //播放音乐接口回调
    private val mExecutors:ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /**
     * All broadcasts run one after another on a single executor thread, so one
     * beginBroadcast/finishBroadcast pair never overlaps another. The player state and item are
     * read when the task runs, not when this is called. data is used only by UP_FLUTTER_STATUS.
     */
    fun playCallback(type: Int, data: String? = null) {
        mExecutors.execute {
            val beginBroadcast = MediaRemoteCallHelper.mUpdatePlayListener.beginBroadcast()
            for (index in 0 until beginBroadcast) {
                try {
                    when (type) {
                        MusicApp.UP_PLAY_STATUE -> {
                            val serviceLetterClient = MediaRemoteCallHelper.mUpdatePlayListener.getBroadcastItem(index)
                            serviceLetterClient.updateMusicPlayStatus(notificationMusic.playState)
                        }
                        MusicApp.UP_PLAY_STATUE_DATA -> {
                            val serviceLetterClient = MediaRemoteCallHelper.mUpdatePlayListener.getBroadcastItem(index)
                            serviceLetterClient.updatePlayStatusAndData(notificationMusic.mLatinMusic)
                        }
                        MusicApp.UP_PLAY_LIKE_CLICK -> {
                            val serviceLetterClient = MediaRemoteCallHelper.mUpdatePlayListener.getBroadcastItem(index)
                            // With no current item, clients receive id 0.
                            serviceLetterClient.setRatingLike(notificationMusic.mLatinMusic?.id ?: 0)
                        }
                        MusicApp.UP_FLUTTER_STATUS -> {
                            val serviceLetterClient = MediaRemoteCallHelper.mUpdatePlayListener.getBroadcastItem(index)
                            serviceLetterClient.setFlutterResult(data)
                        }
                    }
                } catch (e: RemoteException) {
                    // The exception is caught for each client, so one dead client does not stop
                    // the loop and finishBroadcast is still reached.
                    e.printStackTrace()
                }
            }
            // Must pair with the beginBroadcast above before the next broadcast can begin.
            MediaRemoteCallHelper.mUpdatePlayListener.finishBroadcast()
        }
    }

    /**
     * The player is resumed only when all of these hold: it exists, the position and URL match the
     * song that last started, and the mode is not repeat-one. Example: in repeat-one, or when
     * recodeItemPosition is -2, a new player is always built, so the song restarts from the
     * beginning.
     */
    private fun checkCurrentPlayType() {
        val playUrl =  notificationMusic.mLatinMusic?.getPlayUrl()
        //当前音频不为空并且播放的是同一首音频那就执行播放（也就不需要播放新的音频）
        if (exoMediaPlayer != null
                && Params.recodeItemPosition == Params.itemPosition
                && Params.recodeCurrentPlayUrl == playUrl
                && currentPlayMode != MusicApp.PLAY_LOOP_SINGLE) {
            // play() does nothing but send the Flutter result if Params.playing is already true.
            mBinder.play()
        } else {
            createPlayNewsSong()
        }
        mBinder.notifyActivityDateChange()
        MediaTimeHelper.setUpdatePlayTime()
    }

    //播放音乐需要重新调到初始化状态
    private fun releaseMediaAndResetPlayData() {
        //当前的播放音频数据置空
        notificationMusic.mLatinMusic = null
        Params.musicPlayDataSize = 0
        Params.itemPosition = -1
        // -2 equals no queue index, -1 included, so the next checkCurrentPlayType cannot resume
        // and builds a new player.
        Params.recodeItemPosition = -2 // 上次播放位置
        mBinder.notifyActivityDateChange()
        releaseMediaPlay()
    }

    //播放音乐需要调到初始化状态
    private fun releaseMediaPlay() {
        // MusicPlayAttr drops its reference and the BPM state is reset before the player itself is
        // stopped and released. With no player, only these shared values are reset.
        Params.mBufferOver = false
        MusicPlayAttr.INSTANCE.setMIMediaPlayer(null)
        MusicBpmPlayHelper.resetBpmFlag()
        MusicBpmPlayHelper.resetShoutBpm()
        if (exoMediaPlayer != null && exoMediaPlayer!!.isPlaying) {
            exoMediaPlayer?.stop()
        }
        exoMediaPlayer?.release()
        exoMediaPlayer = null
    }

    //播放音乐状态 UI通知
    internal fun playMusicStatus(playClick: Boolean) {
        LogUtil.logMessageWithTag(TAG, "更新播放按钮状态: $playClick")
        // Maps the flag to a running or paused state, which the UP_PLAY_STATUE broadcast reads
        // when its task runs.
        notificationMusic.playState = if (playClick) Params.MUSIC_PLAY_RUNNING else Params.MUSIC_PLAY_PAUSE
        playCallback(MusicApp.UP_PLAY_STATUE)
    }

    //创建播放器并准备播放当前音频
    @OptIn(UnstableApi::class)
    private fun initPlayerMedia() {
        // Marks the state as playing and loading before the player exists, so status queries
        // during preparation already report a song in progress.
        Params.playing = true
        notificationMusic.playState = Params.MUSIC_LOADING

        //如果getFile有值则播放本地音乐 ,否则播放网络音乐
        val notLocalFile:Boolean = if(notificationMusic.mLatinMusic?.id?:0 > 0) {
            // For an item with a positive id, a musicUrl that is not an existing file counts as
            // not local. An item with id 0 or no item at all is treated as local.
            !File(notificationMusic.mLatinMusic?.musicUrl?:"").exists()
        } else {
            false
        }
        exoMediaPlayer = MusicPlayMediaFactory.INSTANCE.getMediaPlay(mPlayModel, notLocalFile)
        audioVolumeFadeController.exoMediaPlayer = exoMediaPlayer

        if (exoMediaPlayer is IjkExo2MediaPlayer){
            trackSelector = DefaultTrackSelector(MusicApp.mContextMusic)
            (exoMediaPlayer as? IjkExo2MediaPlayer)?.trackSelector = trackSelector
        }
        MusicPlayAttr.INSTANCE.setMIMediaPlayer(exoMediaPlayer)
        exoMediaPlayer?.run {
            setOnPreparedListener { mp ->
                errorSkipCount = 0
                // The item's flag is the default; each player kind overrides it by counting its
                // own tracks.
                var musicFlag = notificationMusic.mLatinMusic?.musicBpmFlag ?: false
                if(mp is IjkExo2MediaPlayer){
                    val currentMappedTrackInfo = trackSelector?.currentMappedTrackInfo
                    currentMappedTrackInfo?.run {
                        val buildUponParameters = trackSelector?.buildUponParameters()
                        val trackGroups = getTrackGroups(1)
                        // Forces renderer index 1 to use track 0 of group 0. musicFlag then
                        // becomes true only when that renderer has more than one track group and
                        // parameters were built.
                        buildUponParameters?.setSelectionOverride(1, trackGroups, DefaultTrackSelector.SelectionOverride(0,0))
                        buildUponParameters?.run { trackSelector?.setParameters(this) }
                        musicFlag = trackGroups.length > 1 && buildUponParameters != null
                    }
                    LogUtil.logWarningWithTag(TAG,"轨道数量：$${currentMappedTrackInfo?.rendererCount}")
                }else if(mp is IjkMediaPlayer){
                    // For the plain Ijk player, more than one track of any kind counts as a
                    // multi-track song.
                    musicFlag = mp.trackInfo.size > 1
                }

                // A multi-track song is paused and its URL handed to MusicBpmPlayHelper instead of
                // being started here. Any other song starts at once.
                if (musicFlag && mp.dataSource != null) {
                    mp.pause()
                    val musicUrl = mp.dataSource
                    MusicBpmPlayHelper.createBpmPlay(musicUrl,mPlayModel)
                } else {
                    startPlayMusic()
                }
            }
            //播放失败
            setOnErrorListener { mp, what, extra ->
                Params.playing = exoMediaPlayer?.isPlaying ?: false
                notificationMusic.playState = PlaybackStateCompat.STATE_ERROR
                LogUtil.logWarningWithTag(TAG, "播放错误:" + Params.playing + ",,,w==" + what + ",,,e==" + extra)
                // A manual pause suppresses the automatic skip after an error, and so does a
                // queue's worth of errors in a row. Returning true marks the error as handled.
                // As after completion, -2 keeps a skip back to the song that last started from
                // resuming this failed player.
                Params.recodeItemPosition = -2
                // Because of &&, a manual pause leaves errorSkipCount unchanged. Example with 4
                // songs: errors three to four in a row raise the count to 4, and 4 < 4 fails, so
                // skipping stops.
                if (!handPauseBoolean && ++errorSkipCount < Params.musicPlayDataSize) mBinder.nextPlay()
                true
            }
            //播放完成结束
            setOnCompletionListener { mp ->
                Params.playing = exoMediaPlayer?.isPlaying ?: false
                notificationMusic.playState = Params.MUSIC_COMPLETED
                LogUtil.logMessage("播放结束" + Params.playing)
                // With zero or one song, nextPlay lands on the same index, so -2 forces
                // checkCurrentPlayType to build a new player instead of resuming the finished one.
                if (Params.musicPlayDataSize - 1 <= 0) Params.recodeItemPosition = -2
                mBinder.nextPlay()
            }
            setOnBufferingUpdateListener { mp, percent ->
                MusicPlayAttr.INSTANCE.bufferedPercentage = percent
                LogUtil.logWarningWithTag(TAG,"当前音乐缓冲进度：$percent")
            }
            setOnSeekCompleteListener {
                // After a seek, the play-time updates restart and the notification refreshes its
                // state.
                MediaTimeHelper.setUpdatePlayTime()
                notificationMusic.setState()
                LogUtil.logWarningWithTag(TAG,"seek完成：${it.currentPosition}")
            }
            setOnInfoListener { mp, what, extra ->
                LogUtil.logMessageWithTag(TAG, "当前音乐播放状态：i===$what,,it==$mp,,,i2==$extra")
                // Only buffering start and end change mBufferOver, which is true after the end.
                when (what) {
                    //缓冲开始
                    IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        Params.mBufferOver = false
                        MusicBpmPlayHelper.bufferStartBpmPause()
                    }
                    //缓冲结束
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        Params.mBufferOver = true
                        MusicBpmPlayHelper.bufferEndMusicPause()
                        // The running state comes back after buffering only if playback was not
                        // paused in the meantime.
                        if (Params.playing) notificationMusic.playState = Params.MUSIC_PLAY_RUNNING
                    }
                }
                // Returning true reports every info event as handled.
                true
            }
        }
        var url =  notificationMusic.mLatinMusic?.getPlayUrl()
        // Only IjkMediaPlayer plays through the proxy URL; if MusicApp.getProxy() returns null,
        // that player gets a null data source.
        url = when (exoMediaPlayer) {
            is IjkMediaPlayer -> MusicApp.getProxy()?.getProxyUrl(url)
            else -> url
        }
        exoMediaPlayer?.dataSource = url
        MusicPlayAttr.INSTANCE.prepareAsync()
        LogUtil.logMessageWithTag(TAG, "当前播放地址:$url")
    }

    //开始播放音乐
    internal fun startPlayMusic() {
        notificationMusic.playState = Params.MUSIC_PLAY_RUNNING
        //判断播放新歌曲需要重置移动速率
        val url =  notificationMusic.mLatinMusic?.getPlayUrl() ?: ""
        // A different URL resets the stored speed and volumes to 1 before adjustPlaySpeed applies
        // the speed; the same URL keeps the user's speed.
        if(url != Params.recodeCurrentPlayUrl){
            currentPlaySpeed = 1f
            mVolumeAdjustValue.volumeMusic = 1.0f
            mVolumeAdjustValue.volumeShout = 1.0f
        }
        Params.mBufferOver = true
        exoMediaPlayer?.start()
        adjustPlaySpeed()
        // Read back from the player after start() rather than assumed true.
        Params.playing = exoMediaPlayer?.isPlaying ?: false
        //保存当前播放的数据和状态
        Params.recodeCurrentPlayPID = notificationMusic.mLatinMusic?.id ?: 0
        // These recorded values let checkCurrentPlayType resume this player when the same position
        // and URL are requested again.
        Params.recodeItemPosition = Params.itemPosition
        Params.recodeCurrentPlayUrl =  url
        notificationMusic.setDuration(exoMediaPlayer?.duration ?: 0L)
        mBinder.notifyActivityDateChange()
        LogUtil.logMessage("音乐准备完毕，开始播放" + Params.playing + ",,," + Thread.currentThread().name)
    }


    /***
     * 设置MusicPlayService的播放速率
     * */
    internal fun adjustPlaySpeed() {
        // Both players are set on the main thread. The Exo-based one gets pitch 1.0. The BPM
        // tracks follow the same speed whatever the player kind.
        MusicApp.mainThread {
            when(exoMediaPlayer){
                is IjkExo2MediaPlayer-> {
                    (exoMediaPlayer as? IjkExo2MediaPlayer)?.setSpeed(mBinder.speed,1.0f)
                }
                is IjkMediaPlayer-> {
                    (exoMediaPlayer as? IjkMediaPlayer)?.setSpeed(mBinder.speed)
                }
            }
            MusicBpmPlayHelper.adjustPlaySpeed(mBinder.speed)
        }
    }

    //音频上一首下一首
    fun setMusicPlayModel(isNextOrPre: Boolean) {
        // Example with 5 songs in order mode: next from 4 goes to 0, and previous from 0 goes to
        // -1 and then to 4. Random mode may pick the current index again, and picks -1 when the
        // queue is empty. Repeat-one keeps the index, and checkCurrentPlayType then rebuilds the
        // player.
        when (currentPlayMode) {
            MusicApp.PLAY_ORDER -> {
                //循环模式
                if (isNextOrPre) {
                    //下一首
                    if(Params.itemPosition == Params.musicPlayDataSize-1) {
                        Params.itemPosition = 0
                    } else {
                        Params.itemPosition = Params.itemPosition+1
                    }
                } else {
                    //上一首
                    Params.itemPosition -= 1
                    if (Params.itemPosition < 0) Params.itemPosition = Params.musicPlayDataSize - 1
                }
            }
            MusicApp.PLAY_RANDOM -> {
                //随机播放
                Params.itemPosition = if(Params.musicPlayDataSize>0) Random().nextInt(Params.musicPlayDataSize) else -1
            }
            MusicApp.PLAY_LOOP_SINGLE -> {
                //单曲循环
            }
        }
        playMediaMusic()
    }

    private fun createPlayNewsSong() {
        // The old player is released before the new one is built, because MusicPlayAttr and
        // exoMediaPlayer hold only one player at a time.
        Params.currentPlayPosition = 0
        MediaTimeHelper.destroyPlayTime()
        releaseMediaPlay()
        initPlayerMedia()
    }

    fun playMediaMusic() {
        Params.apply {
            // Clamps an index past the end of a non-empty queue. Example with size 3 and
            // itemPosition 5: 2 is in 0 until 5, so itemPosition becomes 2. An empty queue gives
            // -1, which is never in range.
            if(musicPlayDataSize-1 in 0 until itemPosition) {
                itemPosition = musicPlayDataSize-1
            }
            if (musicPlayDataSize != 0 && itemPosition >= 0) {
                notificationMusic.mLatinMusic = musicPlayDataList[itemPosition]
                val musicUrl = notificationMusic.mLatinMusic?.musicUrl ?: ""
                // The return inside apply leaves playMediaMusic itself, so an item with an empty
                // URL leaves the player state untouched.
                if(musicUrl.isEmpty()) {
                    LogUtil.logWarning("musicUrl=null")
                    return
                }
                //不允许播放则跳到下一首
                // Not in repeat-one, which stays on this song, nor when no song may play.
                if (notificationMusic.mLatinMusic?.whetherPlay == false) {
                    // The check with any stops the skip chain when no song in the queue may play,
                    // and in repeat-one the blocked song is neither skipped nor played.
                    if (currentPlayMode != MusicApp.PLAY_LOOP_SINGLE && musicPlayDataList.any { it.whetherPlay }) mBinder.nextPlay()
                } else
                    MusicApp.mainThread { checkCurrentPlayType() }
            } else {
                LogUtil.logWarning("播放数据==0")
            }
        }
    }

    companion object{
        const val TAG = "MusicPlayService"
    }
}
