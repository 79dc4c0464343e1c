package com.velvinia.treasure.mine.data.myorder

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

/**
 * 订单-商品信息
 *
 * @property id 商品ID
 * @property marketPrice 市场价
 * @property memberPrice 会员价
 * @property name 商品名称
 * @property onlineBusiness 上下架状态
 * @property platformPrice 平台价
 * @property quantity 库存
 * @property specType 规格类型
 * @property type 商品类型
 * @property unit 单位
 * @property coverImg 缩略图
 * @property buyQuantity 商品购买数量
 */
data class GoodsInfoVO(
    val id: Long = 0,
    val marketPrice: BigDecimal = BigDecimal(0),
    val memberPrice: BigDecimal = BigDecimal(0),
    val name: String = "",
    val onlineBusiness: Int = 0,
    val platformPrice: BigDecimal = BigDecimal(0),
    val quantity: Int = 0,
    val specType: Int = 0,
    val type: String = "",
    val unit: String = "",
    val coverImg: String = "",
    val buyQuantity: Int? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field added, removed or
     * reordered must change both places alike. The non-null assertions hold because the strings
     * written are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readSerializable() as BigDecimal,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // a non-zero flag precedes the buy quantity when it is present
        if (parcel.readInt() != 0) parcel.readInt() else null,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeSerializable(marketPrice)
        parcel.writeSerializable(memberPrice)
        parcel.writeString(name)
        parcel.writeInt(onlineBusiness)
        parcel.writeSerializable(platformPrice)
        parcel.writeInt(quantity)
        parcel.writeInt(specType)
        parcel.writeString(type)
        parcel.writeString(unit)
        parcel.writeString(coverImg)
        // A null quantity writes only 0, and a present one writes 1 then the value, so 3 becomes
        // 1, 3.
        buyQuantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<GoodsInfoVO> {
        override fun createFromParcel(parcel: Parcel): GoodsInfoVO {
            return GoodsInfoVO(parcel)
        }

        override fun newArray(size: Int): Array<GoodsInfoVO?> {
            return arrayOfNulls(size)
        }
    }
}
