/*
 * Holds process-wide RemoteCallbackList registries for play-state, play-progress and countdown
 * clients. Broadcasters walk each registry between beginBroadcast and finishBroadcast.
 */
package com.midetro.music.play

import android.os.RemoteCallbackList

class MediaRemoteCallHelper {

    companion object {

        //音乐播放变化状态
        val mUpdatePlayListener = RemoteCallbackList<IServiceLetterClient>()

        //音乐播放进度
        val mUpdatePlayTimeListener = RemoteCallbackList<IServicePlayTimeClient>()

        //音乐播定时倒计时
        val mUpdateTimeDownListener = RemoteCallbackList<IServiceTimeDownClient>()
    }
}
