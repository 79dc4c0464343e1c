/*
 * Carries one option's name, position, selected flag and amount, and writes them into an Android
 * Parcel and rebuilds them from it. The read order in CREATOR must match the write order in
 * writeToParcel.
 */
package com.mirovel.dynamic_form.model

import android.os.Parcel
import android.os.Parcelable

data class OptionData(val name: String = "", var position: Int = 0, var selected: Boolean = false, var amount: Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(position)
        // Parcel has no boolean writer here, so true is written as 1 and false as 0.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<OptionData> {
        override fun createFromParcel(parcel: Parcel): OptionData {
            // Reads name, position, selected, amount in write order. Any non-zero int becomes
            // true, and the !! holds because writeToParcel always writes a non-null name.
            return OptionData(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<OptionData?> {
            return arrayOfNulls(size)
        }
    }

}
