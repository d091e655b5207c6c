/*
 * Creates one cached Flutter engine when the app's main process starts, and moves locally stored
 * playback data into Flutter when Dart asks for it. getFlutterEngine registers a method channel
 * whose "notifyAsyncData" call starts setCheckIIsAsyncData. That method reads the DAO and
 * key-value stores on the io scheduler and builds a map, then on the main thread either sends it
 * as JSON through setAsyncData or goes straight to setAsyncOver. When Flutter answers "success",
 * every local store is cleared. setAsyncOver then runs mCall, binds the play controller and tells
 * Flutter "notifySuccess". onCreate must set mContext, the stores and mFlutterPlayEvent before any
 * sync runs.
 */
package com.data.latin.dance.music

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.syvoza.helper.DaoManager
import com.syvoza.helper.dao.DaoCurrentPlaySong
import com.syvoza.helper.dao.DaoEditAudio
import com.syvoza.helper.dao.DaoEditMyItem
import com.syvoza.helper.dao.DaoLatinMusicDown
import com.syvoza.helper.dao.DaoRecentPlayMusic
import com.syvoza.table.TEditAudioData
import com.data.latin.dance.music.utils.LogUtil
import com.data.latin.dance.music.utils.MusicKvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.midetro.music.play.LatinMusicData2
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class App : Application() {

    companion object {
        /**
         * Assigned only in onCreate of the main process; setAsyncOver reads it, so a sync there
         * before assignment would throw.
         */
        lateinit var mFlutterPlayEvent: FlutterPlayEvent

        val mGson by lazy {
            Gson()
        }

        /**
         * Optional hook run once a sync finishes through setAsyncOver, either after a successful
         * handover or when there was nothing to send.
         */
        var mCall: (() -> Unit)? = null

        /**
         * Matches this process's pid against the running processes and gives null when none
         * matches, so onCreate then skips setup.
         */
        private fun getCurProcessName(context: Context): String? {
            val pid = Process.myPid()
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses
            return runningAppProcesses.find { it.pid == pid }?.processName
        }

        /**
         * Holds the subscription of the latest sync; setAsyncOver sets it back to null.
         */
        private var mDisposable: Disposable? = null

        /**
         * Holds the Application passed in onCreate, not an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context

        /**
         * Scales the three fade fields in place: a value of 100 or more is divided by 1000 as an
         * integer, so 3000 becomes 3 and 1500 becomes 1, while 50 stays 50.
         */
        private fun getEditItemData(): List<TEditAudioData> {
            val querySelectMusicList = DaoEditAudio.querySelectMusicList()
            if (querySelectMusicList.isNotEmpty()) {
                querySelectMusicList.forEach {
                    it.fadeBlankDuration =
                        if (it.fadeBlankDuration >= 100) it.fadeBlankDuration / 1000 else it.fadeBlankDuration
                    it.fadeInDuration =
                        if (it.fadeInDuration >= 100) it.fadeInDuration / 1000 else it.fadeInDuration
                    it.fadeOutDuration =
                        if (it.fadeOutDuration >= 100) it.fadeOutDuration / 1000 else it.fadeOutDuration
                }
            }
            return querySelectMusicList
        }

        private fun setCheckIIsAsyncData(methodChannel: MethodChannel) {
            mDisposable =
                // Emits whether any local data exists that should be handed over to Flutter
                Observable.create<Boolean> {
                    val recentPlayMusicAll =
                        DaoRecentPlayMusic.findAllRecentPlayMusic()
                    val downMusicAll =
                        DaoLatinMusicDown.findDownMusicAll()
                    val querySelectMusicList =
                        DaoEditAudio.querySelectMusicList()
                    val queryEditMusic =
                        DaoEditMyItem.queryEditMusic()
                    val playItem = MusicKvUtils.getPlayItem()
                    // Emits false only when the play item is null or empty and all four DAO lists
                    // are empty; any one non-empty source gives true.
                    it.onNext(!(playItem.isNullOrEmpty() && querySelectMusicList.isEmpty() && downMusicAll.isEmpty() && recentPlayMusicAll.isEmpty() && queryEditMusic.isEmpty()))
                }
                    .map { isHave ->
                        val hashMap =
                            HashMap<String, Any?>()
                        // When true, all six keys are put even if their values are null, so the
                        // map is non-empty; when false it stays empty, and the subscriber uses
                        // that emptiness to pick its branch.
                        if (isHave) {
                            val playItem = MusicKvUtils.getPlayItem()
                            val playData: MutableList<LatinMusicData2>? =
                                if (!playItem.isNullOrEmpty()) mGson.fromJson(
                                    playItem, object :
                                        TypeToken<MutableList<LatinMusicData2>>() {}.type
                                ) else null
                            val currentPlaySong = DaoCurrentPlaySong.findCurrentPlaySong()
                            val playPos = currentPlaySong?.playPosition
                            hashMap["playItem"] =
                                if (!playItem.isNullOrEmpty()) playData else null
                            // Falls back to 0 when there is no stored play item or no current-song
                            // row.
                            hashMap["playPos"] =
                                if (!playItem.isNullOrEmpty() && playPos != null) playPos else 0
                            hashMap["editItem"] = getEditItemData()
                            hashMap["appendEditItem"] = DaoEditMyItem.queryEditMusic()
                            hashMap["downMusic"] = DaoLatinMusicDown.findDownMusicAll()
                            hashMap["recentPlay"] =
                                DaoRecentPlayMusic.findAllRecentPlayMusic()
                        }
                        hashMap
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Runs on the main thread because of observeOn, so the channel calls below
                        // happen there.
                        if (it.isNotEmpty()) {
                            val json = mGson.toJson(it)
                            setAsyncData(methodChannel, json)
                        } else {
                            setAsyncOver(methodChannel)
                        }
                    }, {
                        // Failures in the DAO reads or the JSON parse end up here; setAsyncOver is
                        // then not called, so mCall and the controller binding do not run.
                        methodChannel.invokeMethod("rxJavaError", it.toString())
                        LogUtil.e("latinStart", "error==$it")
                    })
        }

        private fun setAsyncData(methodChannel: MethodChannel, map: String) {
            LogUtil.d("latinStart", "数据同步开始map==$map")
            methodChannel.invokeMethod(
                "flutterAsyncPlayData",
                map,
                object : MethodChannel.Result {
                    override fun success(result: Any?) {
                        LogUtil.d("latinStart", "数据同步完成：$result")
                        // Only the exact string "success" clears local data. Any other reply, an
                        // error or notImplemented leaves every store intact and skips
                        // setAsyncOver.
                        if ("success" == result) {
                            // Clearing happens after Flutter confirms receipt, so the same data is
                            // not handed over twice on a later sync.
                            MusicKvUtils.mMKVMusicItem.clearAll()
                            DaoCurrentPlaySong.deleteAll()
                            DaoEditAudio.deleteAll()
                            DaoEditMyItem.deleteAll()
                            DaoLatinMusicDown.deleteAll()
                            DaoRecentPlayMusic.deleteAll()
                            setAsyncOver(methodChannel)
                        }
                    }

                    override fun error(
                        errorCode: String,
                        errorMessage: String?,
                        errorDetails: Any?
                    ) {
                        LogUtil.e("latinStart", "数据同步map错误==$errorMessage")
                    }

                    override fun notImplemented() {
                    }
                })
        }

        private fun setAsyncOver(methodChannel: MethodChannel) {
            mCall?.invoke()
            // Uses the lateinit mFlutterPlayEvent, so it needs onCreate to have finished in this
            // process.
            mFlutterPlayEvent.initBindController()
            methodChannel.invokeMethod("notifySuccess", null)
            mDisposable = null
        }

        /**
         * Synchronized on the companion, so concurrent first calls cannot each build an engine and
         * overwrite the cache.
         */
        @Synchronized
        fun getFlutterEngine(context: Context): FlutterEngine {
            val engineId = "flutterEngineId"
            // Once cached, later calls return that engine unchanged and skip the channel, route
            // and entrypoint setup.
            var flutterEngine: FlutterEngine? = FlutterEngineCache.getInstance().get(engineId)
            if (flutterEngine == null) {
                flutterEngine = FlutterEngine(context.applicationContext)

                val methodChannel = MethodChannel(
                    flutterEngine.dartExecutor,
                    "com.data.latin.dance.music.StartActivity/cell"
                )
                // Only "notifyAsyncData" is acted on, and each such call starts a new sync. The
                // result argument is never answered.
                methodChannel.setMethodCallHandler { methodCall: MethodCall, _: MethodChannel.Result ->
                    if ("notifyAsyncData" == methodCall.method) {
                        LogUtil.d("latinStart", "flutter通知同步数据")
                        setCheckIIsAsyncData(methodChannel)
                    }
                }
                // Only a FlutterActivity context supplies a route. With the Application passed
                // from onCreate, this stays null and becomes "/".
                var initialRoute: String? = null
                if (context is FlutterActivity) {
                    initialRoute = context.initialRoute
                    if (initialRoute == null && context.shouldHandleDeeplinking()) {
                        val uri = context.intent.data
                        if (uri != null) {
                            val path = uri.path
                            // Include the query parameters in the route.
                            initialRoute =
                                if (uri.query.isNullOrEmpty()) {
                                    path
                                } else {
                                    // For example, path "/song" with query "id=3" gives the route
                                    // "/song?id=3".
                                    path + "?" + uri.query
                                }
                        }
                    }
                }
                if (initialRoute == null) {
                    initialRoute = "/"
                }

                // The initial route must be set before the Dart entrypoint runs, which is why
                // these two calls come in this order.
                flutterEngine.navigationChannel.setInitialRoute(initialRoute)
                flutterEngine.dartExecutor.executeDartEntrypoint(
                    DartExecutor.DartEntrypoint.createDefault()
                )
                // Cache the FlutterEngine to be used by FlutterActivity or FlutterFragment.
                FlutterEngineCache.getInstance().put(engineId, flutterEngine)
            }
            return flutterEngine
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Setup runs only when the current process name equals the package name. In other
        // processes the lateinit fields stay unset.
        if ("com.data.latin.dance.music" == getCurProcessName(this)) {
            mContext = this
            // The DAO and key-value stores are initialised before the engine, because the sync
            // started by Dart reads them.
            DaoManager.getInstant(this)
            MusicKvUtils.init(this)
            // mFlutterPlayEvent is built from the engine, so it can only be assigned after
            // getFlutterEngine returns.
            val flutterEngine = getFlutterEngine(this)
            mFlutterPlayEvent = FlutterPlayEvent(flutterEngine)
        }
    }

}
