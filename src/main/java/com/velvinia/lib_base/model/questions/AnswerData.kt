package com.velvinia.lib_base.model.questions

import android.os.Parcel
import android.os.Parcelable

/**
 * 题目的一个选项。type：0 未选择，1 选择，2 正确，3 错误；onlyChoose 为 true 时是单选题。
 */
data class AnswerData(
    var type: Int = 0,
    val content: String = "",
    val id: Long = 0L,
    var onlyChoose: Boolean = false
) : Parcelable {

    /** The option view reads the single-choice flag under this name. */
    val isOnlyChoose: Boolean get() = onlyChoose

    /**
     * Reads fields in the order writeToParcel writes them; QuestionData relies on both sides
     * agreeing, since list items carry no marker of their own.
     */
    constructor(p: Parcel) : this(
        p.readInt(),
        p.readString() ?: "",
        p.readLong(),
        p.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(type)
        p.writeString(content)
        p.writeLong(id)
        p.writeInt(if (onlyChoose) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AnswerData> {
        override fun createFromParcel(parcel: Parcel) = AnswerData(parcel)

        override fun newArray(size: Int): Array<AnswerData?> = arrayOfNulls(size)
    }
}
