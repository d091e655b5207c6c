/*
 * Carries three volume levels and two flags as one value that Android can pass through a Parcel.
 * Each volume defaults to 1.0f and each flag defaults to false. The constructor that reads a
 * Parcel and writeToParcel must keep the same field order for a value to survive the round trip.
 */
package com.midetro.music.play

import android.os.Parcel
import android.os.Parcelable

/**
 * 音量调整Value
 * volumeMusic:主音乐,
 * volumeShout:喊叫,
 * volumeBeat:节奏
 */
data class VolumeAdjustValue(var volumeMusic: Float = 1.0f, var volumeShout: Float = 1.0f, var volumeBeat: Float = 1.0f, var enableShoutBpmFlag: Boolean = false, var enableBetaBpmFlag: Boolean = false, ) : Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them: three floats, then two bytes. Any
     * byte other than 0 reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(volumeMusic)
        parcel.writeFloat(volumeShout)
        parcel.writeFloat(volumeBeat)
        // Each flag takes one byte, 1 for true and 0 for false, and the Parcel constructor reads
        // it back in this position.
        parcel.writeByte(if (enableShoutBpmFlag) 1 else 0)
        parcel.writeByte(if (enableBetaBpmFlag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild Parcelable objects, so this companion
     * must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<VolumeAdjustValue> {
        override fun createFromParcel(parcel: Parcel): VolumeAdjustValue {
            return VolumeAdjustValue(parcel)
        }

        override fun newArray(size: Int): Array<VolumeAdjustValue?> {
            return arrayOfNulls(size)
        }
    }
}
