/*
 * Process-wide holder for the service context, a main-thread Handler and a lazily built HTTP
 * caching proxy; initMusicProcess must run first, since getProxy, service and MusicFileManger all
 * read the lateinit context.
 */
package com.midetro.music.play

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.danikula.videocache.HttpProxyCacheServer
import java.io.File

@SuppressLint("StaticFieldLeak")
object MusicApp {
    const val TAG = "MusicPlayService"

    const val PLAY_ORDER = 0
    const val PLAY_RANDOM = 1
    const val PLAY_LOOP_SINGLE = 2

    const val UP_PLAY_STATUE = 1
    const val UP_PLAY_STATUE_DATA = 2
    const val UP_PLAY_LIKE_CLICK = 3 //点赞
    const val UP_FLUTTER_STATUS = 4 // flutter引擎状态


    lateinit var mContextMusic: Context

    var sHandler: Handler = Handler(Looper.getMainLooper())


    private var cachedProxy: HttpProxyCacheServer? = null

    private fun newProxy(): HttpProxyCacheServer {
        val cache = HttpProxyCacheServer.Builder(mContextMusic)
            .cacheDirectory(File("${MusicFileManger.mMusicFilePath}/ijk"))

            .maxCacheSize(1073741824L)  //1G
            .build()
        return cache
    }

    fun getProxy(): HttpProxyCacheServer? {
        // Builds the proxy on the first call and returns that same instance afterwards, caching
        // under the ijk folder.
        return cachedProxy ?: newProxy().also { cachedProxy = it }
    }

    /**
     * The cast succeeds only when initMusicProcess was given the MusicPlayService itself.
     */
    val service: MusicPlayService
        get() = mContextMusic as MusicPlayService


    fun initMusicProcess(mContext: Context) {
        mContextMusic = mContext
    }


    fun mainThread(runnable: Runnable) {
        sHandler.post(runnable)
    }

}
