/*
 * Carries a paid order's details from the payment flow to the result page as a hand-written
 * Parcelable. writeToParcel and the Parcel constructor must list the fields in the same order and
 * with the same encodings, and CREATOR rebuilds instances through that constructor. The secondary
 * constructor maps the mall's own names onto these fields, with isMemberGoods false.
 */
package com.velvinia.lib_base.ui.pay.data

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * 支付结果页需要的订单信息（路由 "/order/pay/result" 的参数 "paidOrderData"）。
 * status：1 支付成功，2 支付未完成。
 */
data class PaidOrderData(
    val serviceType: String,
    val serviceDoctorId: Int,
    val serviceName: String,
    val serviceImage: String,
    val marketPrice: BigDecimal,
    val memberPrice: BigDecimal,
    val platInfo: BigDecimal,
    val specType: Int?,
    val quantity: Int?,
    val paymentPlatform: String,
    val time: String,
    val orderNo: String,
    val paymentId: String,
    val status: Int,
    val amount: String,
    val isMemberGoods: Boolean = false
) : Parcelable {

    /**
     * The mall's confirm-order screen names the same fields after its goods: goodsId is the
     * service id, specTypeName the platform, quantityStr the spec text, signOrder the payment id.
     */
    constructor(
        type: String, goodsId: Int, goodsName: String, goodsPicture: String,
        marketPrice: BigDecimal, memberPrice: BigDecimal, platformPrice: BigDecimal,
        specType: Int?, quantity: Int?, specTypeName: String, quantityStr: String,
        tradeNo: String, signOrder: String, payStatus: Int, payPrice: String
    ) : this(
        type, goodsId, goodsName, goodsPicture, marketPrice, memberPrice, platformPrice,
        specType, quantity, specTypeName, quantityStr, tradeNo, signOrder, payStatus, payPrice, false
    )

    /**
     * Reads the fields in the order writeToParcel writes them; a nullable Int carries a 1/0
     * presence flag first.
     */
    constructor(p: Parcel) : this(
        p.readString() ?: "",
        p.readInt(),
        p.readString() ?: "",
        p.readString() ?: "",
        p.readSerializable() as BigDecimal,
        p.readSerializable() as BigDecimal,
        p.readSerializable() as BigDecimal,
        if (p.readInt() != 0) p.readInt() else null,
        if (p.readInt() != 0) p.readInt() else null,
        p.readString() ?: "",
        p.readString() ?: "",
        p.readString() ?: "",
        p.readString() ?: "",
        p.readInt(),
        p.readString() ?: "",
        p.readInt() != 0
    )

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(serviceType)
        p.writeInt(serviceDoctorId)
        p.writeString(serviceName)
        p.writeString(serviceImage)
        // BigDecimal has no Parcel method of its own, so the three prices travel as Serializable
        // and are cast back when read.
        p.writeSerializable(marketPrice)
        p.writeSerializable(memberPrice)
        p.writeSerializable(platInfo)
        // Nullable Ints go through writeNullableInt so the reader can tell null from 0: a quantity
        // of 3 writes 1 and then 3, while null writes only 0.
        writeNullableInt(p, specType)
        writeNullableInt(p, quantity)
        p.writeString(paymentPlatform)
        p.writeString(time)
        p.writeString(orderNo)
        p.writeString(paymentId)
        p.writeInt(status)
        p.writeString(amount)
        // The Boolean is written as the Int 1 or 0, and any non-zero value reads back as true.
        p.writeInt(if (isMemberGoods) 1 else 0)
    }

    private fun writeNullableInt(p: Parcel, value: Int?) {
        if (value != null) {
            p.writeInt(1)
            p.writeInt(value)
        } else {
            p.writeInt(0)
        }
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit it as the static CREATOR field that
     * Parcelable looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PaidOrderData> {
        override fun createFromParcel(parcel: Parcel) = PaidOrderData(parcel)

        override fun newArray(size: Int): Array<PaidOrderData?> = arrayOfNulls(size)
    }
}
