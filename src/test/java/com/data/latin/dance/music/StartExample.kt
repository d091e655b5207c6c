/*
 * Drives the app through its start and playback the way Flutter would, printing every exchange so
 * a person can watch it on real audio files, with nothing asserted. Host records and answers each
 * call the app makes to Flutter, while the local dart helper sends Flutter's calls and prints the
 * reply. The order matters: the activity is set up first, then Host, which reads the cached
 * Flutter engine with !!. Then the store, the queue, a minute of play and each transport command
 * in turn, each followed by two seconds of Android clock.
 */
package com.data.latin.dance.music

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Start example, not part of the normal test run:
 * mvn -B -q test -Dtest=StartExample -Dsongs=first.wav,second.wav
 * Robolectric starts App and StartActivity as Android does; Host plays Dart's and the system's part.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        // Blank entries are dropped, so "-Dsongs=a.wav,,b.wav" gives two files, and a missing
        // property gives an empty queue.
        val songs = System.getProperty("songs", "").split(",").filter { it.isNotBlank() }.map { File(it).absoluteFile }
        Robolectric.buildActivity(StartActivity::class.java).setup()
        val host = Host()
        // Starting at -1000 lets the first pos call print, since now minus -1000 is at least 1000.
        var lastPos = -1000L
        // pos arrives about every 100 ms, so it is thinned to one line per Android-clock second;
        // every other method prints, with its arguments cut to 110 characters.
        host.onCall = { method, arguments ->
            val now = SystemClock.uptimeMillis()
            if (method != "pos" || now - lastPos >= 1000) {
                if (method == "pos") lastPos = now
                println("app -> flutter: $method ${"$arguments".take(110)}")
            }
        }
        // Every other method the app calls is answered with null by Host.
        host.answers["flutterAsyncPlayData"] = { "success" }
        fun dart(channel: String, method: String, arguments: Any? = null) {
            println("flutter -> app: $method ${"${arguments ?: ""}".take(110)}")
            println("  reply: ${host.send(channel, method, arguments)}")
        }
        // Same steps as Host.start, but printed.
        dart(Host.CELL, "notifyAsyncData")
        host.await { host.args("serviceSuccess").isNotEmpty() }
        val items = songs.mapIndexed { i, f ->
            com.midetro.music.play.LatinMusicData2(id = i + 1, musicName = f.nameWithoutExtension, musicUrl = f.path)
        }
        dart(Host.PLAYER, "setPlayListData", mapOf("items" to App.mGson.toJson(items), "index" to 0, "isAutoPlay" to true))
        // Runs in 100 ms steps, each sleeping 2 ms of real time and running queued service starts,
        // so background work keeps up.
        host.run(61_000)
        for (method in listOf("skipToNext", "pause", "play", "setPlayModel", "getChannel")) {
            dart(Host.PLAYER, method)
            host.run(2_000)
        }
        val manager = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Prints nothing if no notification was posted.
        shadowOf(manager).allNotifications.lastOrNull()?.let { n ->
            println("notification: ${n.extras.getCharSequence(Notification.EXTRA_TITLE)}")
            println("actions: ${n.actions.joinToString { it.title }}")
        }
    }
}
