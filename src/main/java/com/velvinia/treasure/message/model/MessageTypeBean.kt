/*
 * Holds one message category with its unread count and icon, and is made Parcelable by hand.
 * writeToParcel and Creator.createFromParcel must handle the eight fields in the same order and
 * type.
 */
package com.velvinia.treasure.message.model

import android.os.Parcel
import android.os.Parcelable

data class MessageTypeBean(
    val type: String? = "",
    val typeName: String? = "",
    val content: String? = "",
    val createTime: String? = "",
    val notReadCount: Int = 0,
    val subject: String? = "",
    val icon: String? = "",
    val iconRes: Int = 0
) : Parcelable {

    /**
     * This order is the parcel layout: four strings, notReadCount, two strings, then iconRes;
     * changing it here without Creator breaks decoding.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(typeName)
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeInt(notReadCount)
        parcel.writeString(subject)
        parcel.writeString(icon)
        parcel.writeInt(iconRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MessageTypeBean> {
        override fun createFromParcel(parcel: Parcel): MessageTypeBean {
            // readString may return null, which the nullable fields accept, so a written null
            // comes back as null, not the empty default.
            return MessageTypeBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MessageTypeBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageTypeBean> = Creator()
    }
}
