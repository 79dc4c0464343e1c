/*
 * Carries one order's amounts, times, status codes and item details, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * the private Parcel constructor reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both together. Each nullable Int or nested object is written
 * after an int flag, 1 for present and 0 for absent, and the constructor checks that flag before
 * it reads the value. Android rebuilds instances through the CREATOR companion.
 */
package com.velvinia.treasure.mine.data.myorder

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

/**
 * status is the only var, so it can change after the object is built. expireTime, platformPrice
 * and specType have no defaults, so every caller must pass them.
 */
data class MyOrderData(
    val actualAmount: BigDecimal = BigDecimal(0),
    val shouldAmount: BigDecimal = BigDecimal(0),
    val amount: BigDecimal = BigDecimal(0),
    val cancelTime: String = "",
    val goodsInfoVO: GoodsInfoVO? = null,
    val memberPrice: BigDecimal = BigDecimal(0),
    val onlineBusinessId: Long = 0,
    val openMember: Int = 0,
    val orderCreateTime: String = "",
    val payModel: Int = 0,
    val payNo: String = "",
    val payTime: String = "",
    val serviceStatus: Int = 0,
    var status: Int = 0,
    val tradeNo: String = "",
    val type: String = "",
    val isMemberGoods: Boolean = false,
    val expireTime: Int,
    val name: String = "",
    val userName: String = "",
    val quantity: Int = 0,
    val unit: String = "",
    val coverImg: String = "",
    val platformPrice: BigDecimal?,
    val specType: Int?,
    val buyQuantity: Int? = null // 购买数量
):Parcelable {
    /**
     * Reads are positional, so a mismatch with writeToParcel shifts every later read and gives
     * wrong values or a ClassCastException. Each !! throws if a null string comes back.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            // Reads the nested object inline, using up exactly what its own writeToParcel wrote.
            GoodsInfoVO.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        parcel.readSerializable() as BigDecimal,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal?,
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(actualAmount)
        parcel.writeSerializable(shouldAmount)
        parcel.writeSerializable(amount)
        parcel.writeString(cancelTime)
        // A null goodsInfoVO writes only 0, so the reader skips the nested read. A present one
        // writes 1 and then its own fields.
        goodsInfoVO?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)
        } ?: parcel.writeInt(0)
        parcel.writeSerializable(memberPrice)
        parcel.writeLong(onlineBusinessId)
        parcel.writeInt(openMember)
        parcel.writeString(orderCreateTime)
        parcel.writeInt(payModel)
        parcel.writeString(payNo)
        parcel.writeString(payTime)
        parcel.writeInt(serviceStatus)
        parcel.writeInt(status)
        parcel.writeString(tradeNo)
        parcel.writeString(type)
        // The Boolean is stored as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (isMemberGoods) 1 else 0)
        parcel.writeInt(expireTime)
        parcel.writeString(name)
        parcel.writeString(userName)
        parcel.writeInt(quantity)
        parcel.writeString(unit)
        parcel.writeString(coverImg)
        // writeSerializable also accepts null here, so no flag is written, and the reader casts to
        // BigDecimal?.
        parcel.writeSerializable(platformPrice)
        specType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        buyQuantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<MyOrderData> {
        override fun createFromParcel(parcel: Parcel): MyOrderData {
            return MyOrderData(parcel)
        }

        override fun newArray(size: Int): Array<MyOrderData?> {
            return arrayOfNulls(size)
        }
    }
}
