/*
 * A Parcelable record of one track: its ids, URLs, names, price, favourite flag, playback position
 * and state, speed, and beat volumes and counts. getPlayUrl picks the mp4 URL when one is set,
 * otherwise musicUrl, and percent-encodes it. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. CREATOR connects that constructor to Android's Parcelable
 * machinery.
 */
package com.midetro.music.play

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class LatinMusicData2(
    var id: Int = 0,              //音乐id
    var musicName: String? = "拉丁舞之音app",             //音乐名称
    var musicUrl: String? = "",          //音乐url
    var musicNetUrl: String? = "",     //音乐组件网络url
    var musicBpmFlag: Boolean = false,          //是否有节拍
    var mp4PlayUrl: String? = "",          //mp4播放url
    var danceName: String? = "拉丁舞之音app",            //舞曲名称
    var danceType: Int = 0,              //舞曲类型
    var musicPrice: Int = 0,              //舞曲价格
    var collectionStated: Boolean = false,        //收藏状态（true：已收藏，false：未收藏）
    var playPosition: Int = -1,        //播放位置
    var currentDuration: Long = 0L,         //播放时间(ms)
    var duration: Long = 0L,         //总时长(ms)
    var playStatus: Boolean = false,          //播放状态（true：播放中，false：暂停中）
    var whetherPlay: Boolean = true,
    var beat1Volume: Float = 0F,
    var beat2Volume: Float = 0F,
    var speed: Float = 1F,
    var minBeatCount: Int = 0,
    var beatCount: Int = 0,
    var noteCount: Int = 0,
    var emptyCount: Int = 0,
    var artUri: String? = null
) : Parcelable {

    //文件名已含%时视为已编码，直接返回
    fun getPlayUrl(): String {
        val tempUrl = if (!mp4PlayUrl.isNullOrEmpty()) mp4PlayUrl else musicUrl
        if (tempUrl != null && tempUrl.substring(maxOf(tempUrl.lastIndexOf("/"), 0)).contains("%")) {
            return tempUrl
        }
        var result = Uri.encode(tempUrl.orEmpty(), "utf-8")
        result = result.replace("\\+", "%20")
        result = result.replace("%3A", ":")
        result = result.replace("%2F", "/")
        return result
    }

    /**
     * The argument order must match writeToParcel field for field. Each read consumes the next
     * value in the stream, so any new field has to be added at the same position in both places.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(musicName)
        parcel.writeString(musicUrl)
        parcel.writeString(musicNetUrl)
        // Booleans travel as one byte, 1 or 0, and the constructor turns any nonzero byte back
        // into true.
        parcel.writeByte(if (musicBpmFlag) 1 else 0)
        parcel.writeString(mp4PlayUrl)
        parcel.writeString(danceName)
        parcel.writeInt(danceType)
        parcel.writeInt(musicPrice)
        parcel.writeByte(if (collectionStated) 1 else 0)
        parcel.writeInt(playPosition)
        parcel.writeLong(currentDuration)
        parcel.writeLong(duration)
        parcel.writeByte(if (playStatus) 1 else 0)
        parcel.writeByte(if (whetherPlay) 1 else 0)
        parcel.writeFloat(beat1Volume)
        parcel.writeFloat(beat2Volume)
        parcel.writeFloat(speed)
        parcel.writeInt(minBeatCount)
        parcel.writeInt(beatCount)
        parcel.writeInt(noteCount)
        parcel.writeInt(emptyCount)
        parcel.writeString(artUri)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds the static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<LatinMusicData2> {
        override fun createFromParcel(parcel: Parcel): LatinMusicData2 {
            return LatinMusicData2(parcel)
        }

        override fun newArray(size: Int): Array<LatinMusicData2?> {
            return arrayOfNulls(size)
        }
    }
}
