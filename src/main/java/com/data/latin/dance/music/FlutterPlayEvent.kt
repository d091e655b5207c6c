/*
 * Connects a Flutter UI to a bound music playback service through one method channel. Dart calls
 * such as play, seek, playlist, volume, speed and like changes arrive in the channel handler and
 * go to MusicBinderController. Two binder callback stubs push play status, position and the
 * current item back to Dart, after posting to MusicApp.sHandler. The stubs reach this object only
 * through weak references that are set when the lazy listeners are first read. initBindController
 * must run to bind the service and register the stubs, and onDestroy undoes both; isBuffering and
 * isAddService are shared between the status and progress callbacks.
 */
package com.data.latin.dance.music

import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import android.os.Build
import channel.ChannelReader
import com.google.gson.reflect.TypeToken
import com.midetro.music.play.IServiceLetterClient
import com.midetro.music.play.IServicePlayTimeClient
import com.midetro.music.play.LatinMusicData2
import com.midetro.music.play.LogUtil
import com.midetro.music.play.MusicApp
import com.midetro.music.play.MusicBinderController
import com.midetro.music.play.MusicPlayService
import com.midetro.music.play.Params
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import java.util.HashMap

class FlutterPlayEvent(
    private val flutterEngine: FlutterEngine
) {
    private var nativeChannel: MethodChannel? = null
    /**
     * Reset to false each time updatePlayStatusAndData reports an item, and set once per item by
     * updatePlayTime, so playAdd is sent at most once per item.
     */
    private var isAddService = false//是否大于58S触发播放接口
    private var isBuffering = false//是否正在加载中
    var musicBindController = MusicBinderController()

    /**
     * IServiceLetter is a single object, so reading this lazy points its weak reference at this
     * instance, replacing any earlier instance.
     */
    private val listener by lazy { IServiceLetter.also {
        it.setMusicPlayEventController(this)
    } }
    /**
     * Unlike IServiceLetter, each FlutterPlayEvent gets its own progress stub.
     */
    private val listenerPlayTime by lazy { IServicePlayTime().also {
        it.setMusicPlayEventController(this)
    } }

    /**
     * The channel handler is registered at construction, before any service binding exists.
     */
    init {
        initMethodChannel()
    }

    object IServiceLetter : IServiceLetterClient.Stub() {

        /**
         * Weak so the stub does not keep this object alive; once it is collected, callbacks do
         * nothing.
         */
        private var weakReference: WeakReference<FlutterPlayEvent>? = null

        fun setMusicPlayEventController(musicPlayEventController: FlutterPlayEvent) {
            weakReference = WeakReference(musicPlayEventController)
        }

        /**
         * Binder calls are posted to MusicApp.sHandler, so channel calls and field writes run on
         * that handler's thread rather than the calling binder thread.
         */
        override fun updateMusicPlayStatus(status: Int) {
            MusicApp.sHandler.post { weakReference?.get()?.run {
                // Statuses not listed here are ignored; BUFFER_END and PLAY_RUNNING both clear
                // buffering and report playing as true.
                when(status){
                    Params.MUSIC_BUFFER_START->{//正在准备
                        isBuffering = true
                    }
                    Params.MUSIC_PLAY_RUNNING, Params.MUSIC_BUFFER_END-> {//准备结束
                        isBuffering = false
                        nativeChannel?.invokeMethod(PLAYING, true)
                        LogUtil.logMessage("MUSIC_PLAY_RUNNING")
                    }
                    Params.MUSIC_PLAY_PAUSE->{//暂停
                        nativeChannel?.invokeMethod(PLAYING, false)
                        LogUtil.logMessage("MUSIC_PLAY_PAUSE")
                    }
                }
            }}
        }

        override fun setFlutterResult(eventKey: String) {
        }

        /**
         * Marks a new current item: sends the play state and the item as JSON, then clears
         * isAddService so the new item can trigger playAdd.
         */
        override fun updatePlayStatusAndData(item: LatinMusicData2?) {
            MusicApp.sHandler.post { weakReference?.get()?.run {
                nativeChannel?.invokeMethod(PLAYING, musicBindController.playStatus())
                nativeChannel?.invokeMethod("mediaItem", App.mGson.toJson(item))
                isAddService = false
                LogUtil.logMessage("updatePlayStatusAndData")
            }}
        }

        /**
         * Asks Dart for the like state; the id stored comes from Dart's reply map, not from
         * musicId, and error or notImplemented replies change nothing.
         */
        override fun setRatingLike(musicId: Int) {//当前音乐是否为喜欢
            MusicApp.sHandler.post { weakReference?.get()?.run {
                nativeChannel?.invokeMethod(
                    "setLike",
                    musicId,
                    object : MethodChannel.Result {
                        override fun success(result: Any?) {
                            val data = result as Map<*, *>
                            val isLike = data["isLike"] as Boolean
                            val musicId = data["id"].toString().toInt()
                            musicBindController.setLike(isLike, musicId)
                        }
                        override fun error(
                            errorCode: String,
                            errorMessage: String?,
                            errorDetails: Any?
                        ) {}
                        override fun notImplemented() {}
                    })
        }}}
    }

    class IServicePlayTime : IServicePlayTimeClient.Stub() {

        private var weakReference: WeakReference<FlutterPlayEvent>? = null
        /**
         * One map is reused for every tick, with the same four keys overwritten each time.
         */
        private val map = HashMap<String, Any?>()

        fun setMusicPlayEventController(musicPlayEventController: FlutterPlayEvent){
            weakReference = WeakReference(musicPlayEventController)
        }

        /**
         * Example: at currentPosition 58001, with isAddService false, the flag is set and playAdd
         * is sent; later ticks skip this until the next item resets the flag. If playData is null
         * the flag is still set, so that item sends no playAdd.
         */
        override fun updatePlayTime(currentPosition: Long, item: LatinMusicData2?) {
            MusicApp.sHandler.post { weakReference?.get()?.run {
                map["isBuffering"] = isBuffering
                map["currentPosition"] = currentPosition.toInt()
                map["duration"] = musicBindController.getDuration()
                val playData = musicBindController.getCurrentPlayData()
                map["mediaItem"] = playData
                // "pos" carries a JSON string, not a map.
                nativeChannel?.invokeMethod("pos", App.mGson.toJson(map))
                if (currentPosition > MAX_DURATION && !isAddService){
                    isAddService = true
                   if (playData != null) nativeChannel?.invokeMethod("playAdd", App.mGson.toJson(playData))
                    LogUtil.logMessage("提交最近播放和播放次数")
                }
            }}
        }
    }

    /**
     * Sends the current item as JSON, or null when there is none. A non-null reply must be a map
     * holding playData, a JSON list string, and playPosition; the list is loaded with autoplay
     * false, so restoring history does not start playback. A null reply leaves the controller
     * unchanged.
     */
    internal fun initDefaultHistoryPlayState(){
        nativeChannel?.invokeMethod("serviceSuccess",
            musicBindController.getCurrentPlayData()?.let { App.mGson.toJson(it) },
            object : MethodChannel.Result {
                override fun success(result: Any?) {
                    if(result != null){
                        val data = result as Map<*, *>
                        val playData = data["playData"].toString()
                        val playPosition = data["playPosition"].toString().toInt()
                        val listType = object : TypeToken<List<LatinMusicData2>>() {}.type
                        val playList = App.mGson.fromJson<List<LatinMusicData2>>(playData, listType)
                        musicBindController.setLatinMusicData(playList)
                        musicBindController.setMusicPlayPosition(playPosition, false)
                    }
                    LogUtil.logMessage("调用flutter(serviceSuccess)方法成功，并返回数据result==${result?.toString()}")
                }
                override fun error(
                    errorCode: String,
                    errorMessage: String?,
                    errorDetails: Any?
                ) {
                    LogUtil.logWarning("调用flutter(serviceSuccess)方法失败==errorCode$errorCode" +
                            ",,errorMessage==$errorMessage,,errorDetails==$errorDetails")
                }

                override fun notImplemented() {}
            }
        )
    }

    private fun initMethodChannel(){
        // Reuses an existing channel; the name must match the one used on the Dart side.
        nativeChannel = nativeChannel ?: MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "com.test.android.flutter"
        )
        // Every known method answers result; unknown names get notImplemented. Arguments of the
        // wrong shape throw in the casts or parses.
        nativeChannel?.setMethodCallHandler { call, result ->


            when (call.method) {
                "setPlayListData" -> {
                    // Expects a map: items as a JSON string of the list, index as an integer, and
                    // isAutoPlay as a Boolean.
                    val data = call.arguments as Map<*, *>
                    val items = data["items"].toString()
                    val index = data["index"].toString().toInt()
                    val isAutoPlay = data["isAutoPlay"] as Boolean
                    val listType = object : TypeToken<List<LatinMusicData2>>() {}.type
                    val playList = App.mGson.fromJson<List<LatinMusicData2>>(items, listType)
                    musicBindController.run {
                        setLatinMusicData(playList)
                        setMusicPlayPosition(index, isAutoPlay)
                    }
                    LogUtil.logMessage("items==$items")
                    LogUtil.logMessage("index==$index")
                    result.success(SUCCESS)
                }
                "nextPlayMusic" -> {
                    // Replaces the list from a JSON string argument without setting a play
                    // position.
                    val items = call.arguments.toString()
                    val listType = object : TypeToken<List<LatinMusicData2>>() {}.type
                    val playList = App.mGson.fromJson<List<LatinMusicData2>>(items, listType)
                    musicBindController.setLatinMusicData(playList)
                    result.success(SUCCESS)
                }
                "skipToNext" -> {
                    musicBindController.next()
                    result.success(SUCCESS)
                }
                "skipToPrevious" -> {
                    musicBindController.previous()
                    result.success(SUCCESS)
                }
                "play" -> {
                    musicBindController.play()
                    result.success(SUCCESS)
                }
                "pause" -> {
                    musicBindController.pause()
                    result.success(SUCCESS)
                }
                "getChannel" -> {
                    // An empty channel value falls back to "app".
                    val channel = ChannelReader.getChannel(App.mContext).ifEmpty { "app" }
                    result.success(channel)
                }
                "setMusicVolume" -> {
                    musicBindController.setVolumeMusic(call.arguments.toString().toFloat())
                    result.success(SUCCESS)
                }
                "setBeatVolume" -> {
                    musicBindController.adjustShoutBpmVolume(call.arguments.toString().toFloat())
                    result.success(SUCCESS)
                }
                "getBeat" -> {
                    // Replies with whatever switchShoutBpmPlay returns instead of SUCCESS.
                    result.success(musicBindController.switchShoutBpmPlay())
                }
                "seek" -> {
                    musicBindController.seekTo(call.arguments.toString().toLong())
                    result.success(SUCCESS)
                }
                "setPlayModel" -> {
                    // Toggles the mode, then pushes the new mode to Dart as a separate call before
                    // replying.
                    musicBindController.switchPlayModel()
                    val playModel = musicBindController.getPlayModel()
                    nativeChannel?.invokeMethod("playModel",playModel)
                    result.success(SUCCESS)
                }
                "setLike" -> {
                    val data = call.arguments as Map<*, *>
                    val isLike = data["isLike"] as Boolean
                    val musicId = data["id"].toString().toInt()
                    musicBindController.setLike(isLike, musicId)
                    result.success(SUCCESS)
                }
                "speedCompletion" -> {
                    musicBindController.speedCompletion()
                    result.success(SUCCESS)
                }
                "setSpeed" -> {
                    // The same value is passed for both arguments of setSpeed.
                    val ps = call.arguments.toString().toFloat()
                    musicBindController.setSpeed(ps, ps)
                    result.success(SUCCESS)
                }
                else -> result.notImplemented()
            }
        }
    }

    /**
     * Binds with BIND_AUTO_CREATE and also starts the service, as a foreground service from API 26
     * (O) on.
     */
    private fun startBindService() {
        val intent = Intent(App.mContext, MusicPlayService::class.java)
        LogUtil.logMessage("绑定service")
        App.mContext.bindService(intent, musicBindController.mServiceConnection,
            BIND_AUTO_CREATE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.mContext.startForegroundService(intent)
        } else {
            App.mContext.startService(intent)
        }
    }

    /**
     * Both listeners are set before binding starts. On a successful bind the stubs are registered,
     * onMusicPlaying is called if the service is already playing, and the saved history is
     * requested. A true play-status report binds again.
     */
    fun initBindController() {
        musicBindController.run {
            setOnMusicBinderSuccessListener {
                if (it) {
                    resistListener(listener)
                    resistPlayTimeListener(listenerPlayTime)
                    if (musicBindController.playStatus()) musicBindController.onMusicPlaying()
                    initDefaultHistoryPlayState()
                } }
            setPlayProStatusListener {
                if (it) startBindService()
            }
        }
        startBindService()
    }

    /**
     * Unregisters both stubs before unbinding the connection that initBindController bound.
     */
    fun onDestroy() {
        musicBindController.run {
            unregisterListener(listener)
            unregisterPlayTimeListener(listenerPlayTime)
        }
        App.mContext.unbindService(musicBindController.mServiceConnection)
    }

    /**
     * Sends no arguments and ignores any reply.
     */
    fun showScreenAds(){
        nativeChannel?.invokeMethod("showScreenAds",null)
    }

    companion object{
        const val SUCCESS = "success"
        const val PLAYING = "playing"

        /**
         * Compared against currentPosition in updatePlayTime; positions above this value trigger
         * playAdd.
         */
        const val MAX_DURATION = 58000//本地计算的播放时间达到后触发播放次数接口
    }
}
