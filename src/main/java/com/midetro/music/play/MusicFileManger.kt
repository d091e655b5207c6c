/*
 * Lazily builds cache and beat-audio paths from MusicApp's context, so initMusicProcess must run
 * first.
 */
package com.midetro.music.play

/**  * 描述：音乐文件路径的工具类  */
object MusicFileManger {

    val mMusicFilePath: String by lazy { MusicApp.mContextMusic.filesDir.path + "/ladingCache" }

    val beatAudioPath: String by lazy { MusicApp.mContextMusic.dataDir.path + "/app_flutter/what_h/" }
}
