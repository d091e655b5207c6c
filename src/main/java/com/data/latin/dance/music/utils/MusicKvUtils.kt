/*
 * Wraps an MMKV store; init must run before getPlayItem, or the lateinit field throws on access.
 */
package com.data.latin.dance.music.utils

import android.content.Context
import com.tencent.mmkv.MMKV

object MusicKvUtils {

    lateinit var mMKVMusicItem: MMKV

    fun init(context: Context) {
        MMKV.initialize(context)
        mMKVMusicItem = MMKV.mmkvWithID("musicItem2")!!
    }

    fun getPlayItem() :String? {
        return mMKVMusicItem.decodeString("music_play_item")
    }
}
