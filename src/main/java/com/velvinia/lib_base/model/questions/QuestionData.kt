/*
 * Carries one question with its answer options, right answer ids and the user's picks, and lets it
 * pass through an Android Parcel. writeToParcel writes each field in a fixed order and the Parcel
 * constructor reads them back in that same order, so any field change must be made in both places.
 * Each nullable list or Boolean is sent as a 1/0 presence flag before its data, so a null value
 * comes back as null. CREATOR hands the constructor to the Parcelable framework.
 */
package com.velvinia.lib_base.model.questions

import android.os.Parcel
import android.os.Parcelable

data class QuestionData(
    val modeType: Int = 0,
    val isSubmitAnswer: Boolean = false,
    val title: String = "",
    val type: Int = 0,  //题目类型
    val area: String = "",
    val id: Long = 0L,  //题目id
    val url: String? = "",
    val appAnswerVOList: MutableList<AnswerData>? = mutableListOf(),  //答案List
    val rightAnswerList: MutableList<Long>? = mutableListOf(),
    var userAnswerList: MutableList<Long>? = mutableListOf(),
    val isUserCorrect: Boolean? = false,
    var isClickAnswer: Boolean = false
):Parcelable {
    /**
     * Reads fields in writeToParcel's order; title and area are read with !!, so a null string in
     * either slot throws.
     */
    constructor(p: Parcel) : this(
        p.readInt(),
        p.readInt() != 0,
        p.readString()!!,
        p.readInt(),
        p.readString()!!,
        p.readLong(),
        p.readString(),
        if (p.readInt() != 0) p.readInt().let { size -> ArrayList<AnswerData>(size).apply { for (i in 0 until size) add(
            AnswerData.CREATOR.createFromParcel(p)) } } else null,
        if (p.readInt() != 0) p.readInt().let { size -> ArrayList<Long>(size).apply { for (i in 0 until size) add(p.readLong()) } } else null,
        if (p.readInt() != 0) p.readInt().let { size -> ArrayList<Long>(size).apply { for (i in 0 until size) add(p.readLong()) } } else null,
        if (p.readInt() != 0) (p.readInt() != 0) else null,
        p.readInt() != 0,
    )

    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(modeType)
        p.writeInt(if (isSubmitAnswer) 1 else 0)
        p.writeString(title)
        p.writeInt(type)
        p.writeString(area)
        p.writeLong(id)
        p.writeString(url)
        // Copying to a local lets the compiler smart-cast the list to non-null; for example, a
        // two-item list writes 1, then 2, then both AnswerData records in turn.
        val appList = appAnswerVOList
        if (appList != null) {
            p.writeInt(1)
            p.writeInt(appList.size)
            for (it in appList) {
                it.writeToParcel(p, 0)
            }
        } else {
            p.writeInt(0)
        }
        val rightList = rightAnswerList
        if (rightList != null) {
            p.writeInt(1)
            p.writeInt(rightList.size)
            for (it in rightList) {
                p.writeLong(it)
            }
        } else {
            p.writeInt(0)
        }
        val userList = userAnswerList
        if (userList != null) {
            p.writeInt(1)
            p.writeInt(userList.size)
            for (it in userList) {
                p.writeLong(it)
            }
        } else {
            p.writeInt(0)
        }
        // Writes flag 1 followed by 1 or 0 for true or false; a lone 0 means null.
        val userCorrect = isUserCorrect
        if (userCorrect != null) {
            p.writeInt(1)
            p.writeInt(if (userCorrect) 1 else 0)
        } else {
            p.writeInt(0)
        }

        p.writeInt(if (isClickAnswer) 1 else 0)

    }

    companion object CREATOR : Parcelable.Creator<QuestionData> {
        override fun createFromParcel(parcel: Parcel) = QuestionData(parcel)

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<QuestionData?> = arrayOfNulls(size)
    }
}
