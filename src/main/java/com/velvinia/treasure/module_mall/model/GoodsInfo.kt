/*
 * Holds a mall goods item with three prices and optional spec and quantity fields, and flattens it
 * to and from an Android Parcel so it can travel between components. writeToParcel writes the
 * fields in declaration order and CREATOR.createFromParcel reads them back in exactly that order,
 * so any added, removed or reordered field must change in both places together. Each nullable
 * number goes out behind an int presence flag, so the reader knows whether a value follows.
 */
package com.velvinia.treasure.module_mall.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class GoodsInfo(
    val type: String,
    val goodsId: Int,
    val goodsName: String,
    val goodsPicture: String,
    val marketPrice: BigDecimal,
    val memberPrice: BigDecimal,
    val platformPrice:BigDecimal,
    val specType: Int? = null,
    val quantity: Int? = null,
    val specTypeName: String = "",
    val quantityStr: String = "",
    val specId: Long? = null,
    val buyNum: Int = 1,
    val description: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(goodsId)
        parcel.writeString(goodsName)
        parcel.writeString(goodsPicture)
        // BigDecimal goes through Serializable, and readSerializable casts each of the three
        // prices back in the same order.
        parcel.writeSerializable(marketPrice)
        parcel.writeSerializable(memberPrice)
        parcel.writeSerializable(platformPrice)
        // A 0 flag means null with nothing after it, while 1 is followed by the value; specType =
        // 3 writes 1 then 3, null writes only 0.
        if (specType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(specType)
        }
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeString(specTypeName)
        parcel.writeString(quantityStr)
        if (specId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(specId)
        }
        parcel.writeInt(buyNum)
        parcel.writeString(description)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsInfo> {
        override fun createFromParcel(parcel: Parcel): GoodsInfo {
            // Every String field is non-nullable when written, which is what the !! on each
            // readString relies on; presence flags decide whether the optional values are read.
            return GoodsInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        /**
         * Fills the array with nulls; the Parcelable machinery populates it.
         */
        override fun newArray(size: Int): Array<GoodsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
