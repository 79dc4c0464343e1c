/*
 * A home-page tile made Parcelable for passing between Android components; writer and reader must
 * agree on field order.
 */
package com.velvinia.treasure.main.model.main

import android.os.Parcel
import android.os.Parcelable

/**
 * 首页中方块的data
 */
data class IconData(
    val icon: String = "",
    val id: String = "",
    val name: String = "",
    var img: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes icon, id, name, then img; createFromParcel must read them back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(img)
    }

    companion object CREATOR : Parcelable.Creator<IconData> {
        /**
         * Each !! throws if a string reads back null rather than yielding a partial tile.
         */
        override fun createFromParcel(parcel: Parcel): IconData {
            return IconData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<IconData?> {
            return arrayOfNulls(size)
        }
    }
}
