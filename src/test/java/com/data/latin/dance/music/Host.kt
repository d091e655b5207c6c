package com.data.latin.dance.music

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.midetro.music.play.LatinMusicData2
import com.midetro.music.play.MusicPlayService
import com.midetro.music.play.Params
import com.midetro.music.play.notification.NotificationMusic
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays the host's part around the app under Robolectric: the Dart side of the cached Flutter
 * engine (records each call the app makes and answers it), and the system's part that Robolectric
 * leaves open (creates MusicPlayService, hands its binders to bindService, runs each service start
 * the app asks for through onStartCommand).
 */
class Host {
    val app: Application = RuntimeEnvironment.getApplication()
    val dart = FlutterEngineCache.getInstance().get("flutterEngineId")!!.dartExecutor
    val controller = Robolectric.buildService(MusicPlayService::class.java)
    val service: MusicPlayService = controller.create().get()

    /** Every call the app made to Flutter, in order. */
    val calls = CopyOnWriteArrayList<Pair<String, Any?>>()

    /** The Dart side's answer by method; a method without one is answered with null. */
    val answers = HashMap<String, (Any?) -> Any?>()

    /** Sees each call the app makes, before it is answered. */
    var onCall: (String, Any?) -> Unit = { _, _ -> }

    init {
        // Each test is a new process for the service's process-wide state.
        Params.playing = false
        Params.musicPlayDataList = ArrayList()
        Params.itemPosition = -1
        Params.recodeItemPosition = -2
        Params.recodeCurrentPlayUrl = ""
        dart.setDartSide { _, call, result ->
            calls += call.method to call.arguments
            onCall(call.method, call.arguments)
            result.success(answers[call.method]?.invoke(call.arguments))
        }
        val name = ComponentName(app, MusicPlayService::class.java)
        for (intent in listOf(Intent(app, MusicPlayService::class.java),
                Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(name))) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent))
        }
    }

    /** Ends what a test started: the app's listeners and binding, then the service. */
    fun close() {
        App.mFlutterPlayEvent.onDestroy()
        controller.destroy()
    }

    /** Routes this controller's transport controls to the service's session, which Robolectric's session manager leaves unconnected. */
    fun connect(controller: MediaControllerCompat) {
        val session = NotificationMusic::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }.get(service.notificationMusic) as MediaSessionCompat
        val stub = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(session.mediaSession)
        val field = MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
        val framework = controller.mediaController as MediaController
        val binder = field.get(framework)
        val type = Class.forName("android.media.session.ISessionController")
        field.set(framework, Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, arguments ->
            val args = arguments ?: arrayOf()
            val on = stub.javaClass.methods.find { it.name == "on" + method.name.replaceFirstChar(Char::uppercase) && it.parameterCount == args.size + 2 }
            if (on != null) on.invoke(stub, args[0], 0, 0, *args.drop(1).toTypedArray()) else method.invoke(binder, *args)
        })
    }

    fun args(method: String) = calls.filter { it.first == method }.map { it.second }

    /** Sends a call from Dart and returns the app's answer ("error ..." or "notImplemented" for the others). */
    fun send(channel: String, method: String, arguments: Any? = null): Any? {
        var answer: Any? = null
        dart.invokeFromDart(channel, method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error $errorCode $errorMessage" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        pump()
        return answer
    }

    fun cell(method: String, arguments: Any? = null) = send(CELL, method, arguments)

    fun player(method: String, arguments: Any? = null) = send(PLAYER, method, arguments)

    /** Runs what is due on the main looper and hands each service start to onStartCommand. */
    fun pump() {
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            controller.withIntent(intent).startCommand(0, 1)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Lets the Android clock run for ms, pumping as it goes. */
    fun run(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 100L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(2)
            pump()
            left -= step
        }
    }

    /** Waits, in real time for background threads, until done holds; false after five seconds. */
    fun await(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            pump()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    /** Hands over an empty store and waits until the service is bound and asked for its queue. */
    fun start(): Host {
        cell("notifyAsyncData")
        await { args("serviceSuccess").isNotEmpty() }
        return this
    }

    /** Gives the app a queue of these files, as Flutter's setPlayListData does. */
    fun queue(files: List<File>, index: Int = 0, autoPlay: Boolean = true): Any? {
        val songs = files.mapIndexed { i, f -> LatinMusicData2(id = i + 1, musicName = f.nameWithoutExtension, musicUrl = f.absolutePath) }
        return player("setPlayListData", mapOf("items" to App.mGson.toJson(songs), "index" to index, "isAutoPlay" to autoPlay))
    }

    companion object {
        const val CELL = "com.data.latin.dance.music.StartActivity/cell"
        const val PLAYER = "com.test.android.flutter"

        /** Writes a silent 8 kHz, 8-bit mono WAV file of this many seconds. */
        fun wav(file: File, seconds: Int): File {
            val size = 8000 * seconds
            val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
                .put("data".toByteArray()).putInt(size)
            file.writeBytes(header.array() + ByteArray(size) { 0x80.toByte() })
            return file
        }
    }
}
