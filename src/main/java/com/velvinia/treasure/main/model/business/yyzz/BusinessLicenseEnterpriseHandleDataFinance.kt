/*
 * Holds an enterprise record as nullable read-only values: IDs, account method, card type, number
 * and card images, email, region name and code, two phone numbers and a contact name. It can move
 * between Android components by Java serialization or by Parcel. For Parcel, writeToParcel writes
 * the fourteen fields in declaration order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.velvinia.treasure.main.model.business.yyzz

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class BusinessLicenseEnterpriseHandleDataFinance(

        val enId: Int? = null,//企业ID
        val id: Int? = null,
        val accountMethod: String? = null,

        val cardBack: String? = null,

        val cardFace: String? = null,

        /**
         * 证件类型
         */
        val cardType: String? = null,

        /**
         * 邮箱
         */
        val email: String? = null,

        /**
         * 证件号码
         */
        val idCard: String? = null,

        /**
         * 所属地区名称
         */
        val manageAddress: String? = null,

        /**
         * 所属地区code
         */
        val manageAreaId: String? = null,

        /**
         * 联系人电话
         */
        val phone: String? = null,

        /**
         * 联系人手机
         */
        val telephone: String? = null,
        /**
         * 用户ID
         */
        val userId: Int? = null,

        /**
         * 联系人名称
         */
        val userName: String? = null

) : BusinessLicenseEnterpriseHandleData, Serializable, Parcelable {
    /**
     * Rebuilds an instance by reading values by position. The three Int? fields use readValue,
     * which keeps null apart from 0; readInt could not express a missing value.
     */
    constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString()
    )

    /**
     * The order here must match the constructor read for read. Swapping email and cardType here
     * alone would silently put each value into the other's field on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(enId)
        writeValue(id)
        writeString(accountMethod)
        writeString(cardBack)
        writeString(cardFace)
        writeString(cardType)
        writeString(email)
        writeString(idCard)
        writeString(manageAddress)
        writeString(manageAreaId)
        writeString(phone)
        writeString(telephone)
        writeValue(userId)
        writeString(userName)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessLicenseEnterpriseHandleDataFinance> = object : Parcelable.Creator<BusinessLicenseEnterpriseHandleDataFinance> {
            override fun createFromParcel(source: Parcel): BusinessLicenseEnterpriseHandleDataFinance = BusinessLicenseEnterpriseHandleDataFinance(source)
            override fun newArray(size: Int): Array<BusinessLicenseEnterpriseHandleDataFinance?> = arrayOfNulls(size)
        }
    }
}
