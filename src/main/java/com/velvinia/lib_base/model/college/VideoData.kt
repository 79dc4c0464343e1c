/*
 * Carries one video between screens through a Parcel. The secondary constructor must read in
 * exactly the order writeToParcel writes: cover, id, title, url, then unionId as a plain nullable
 * string, then exist and isPractice each behind a presence flag. CREATOR hands each Parcel to that
 * constructor.
 */
package com.velvinia.lib_base.model.college

import android.os.Parcel
import android.os.Parcelable

/**
 * 视频信息。unionId 的格式为 "章id,节id,视频id"；exist 为 1 表示该视频有练习题；
 * isPractice 表示本次播放中是否已做过练习。
 */
data class VideoData(
    val cover: String = "",
    val id: Int = 0,
    val title: String = "",
    val url: String = "",
    val unionId: String? = "",
    val exist: Int? = 0,
    var isPractice: Boolean? = false
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. Nullable values carry a 1/0
     * presence flag first.
     */
    constructor(p: Parcel) : this(
        p.readString() ?: "",
        p.readInt(),
        p.readString() ?: "",
        p.readString() ?: "",
        p.readString(),
        if (p.readInt() != 0) p.readInt() else null,
        if (p.readInt() != 0) (p.readInt() != 0) else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(cover)
        p.writeInt(id)
        p.writeString(title)
        p.writeString(url)
        p.writeString(unionId)
        val e = exist
        if (e != null) {
            p.writeInt(1)
            p.writeInt(e)
        } else {
            p.writeInt(0)
        }
        // isPractice is a var, so it is read once into a local before the check. true writes 1
        // then 1, false writes 1 then 0, and null writes only 0.
        val practice = isPractice
        if (practice != null) {
            p.writeInt(1)
            p.writeInt(if (practice) 1 else 0)
        } else {
            p.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoData> {
        override fun createFromParcel(parcel: Parcel) = VideoData(parcel)

        override fun newArray(size: Int): Array<VideoData?> = arrayOfNulls(size)
    }
}
