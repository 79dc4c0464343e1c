/*
 * Holds the name-registration values as nullable strings and carries them between Android
 * components as a Parcelable, and also as a Serializable. The Parcel constructor reads sixteen
 * strings in declaration order, and writeToParcel writes them in that same order. The two lists
 * must be edited together: a field added to one but not the other shifts every later value into
 * the wrong property. CREATOR is what the platform uses to rebuild an instance from a Parcel.
 */
package com.velvinia.treasure.main.model.business.yyzz

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * 名称登记信息（开办专员第一步），/management/baseRegistration/add 的请求体；服务端返回企业 enId
 */
data class BusinessLicenseEnterpriseHandleDataRegister(

        var id: String? = null,
        var userId: String? = null,
        var enId: String? = null,
        var pinyin: String? = null,
        var fontSize: String? = null,
        var industryStatement: String? = null,
        var areaId: String? = null,
        var areaName: String? = null,
        var acceptanceAuthority: String? = null,
        var acceptanceAuthorityName: String? = null,
        var enterpriseName: String? = null,
        var enterpriseProposed: String? = null,
        var enterpriseAbbreviation: String? = null,
        var organizationalFormOne: String? = null,
        var organizationalFormTwo: String? = null,
        var organizationalFormThree: String? = null
) : BusinessLicenseEnterpriseHandleData, Serializable, Parcelable {
    /**
     * Reads are positional, so the Nth readString fills the Nth primary-constructor parameter. A
     * null written for any field comes back as null, which every property accepts.
     */
    constructor(source: Parcel) : this(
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
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * Zero because only strings are written and no file descriptors travel in the Parcel.
     */
    override fun describeContents() = 0

    /**
     * Inside with(dest), each writeString goes to dest. flags is not consulted because every value
     * is a plain string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(userId)
        writeString(enId)
        writeString(pinyin)
        writeString(fontSize)
        writeString(industryStatement)
        writeString(areaId)
        writeString(areaName)
        writeString(acceptanceAuthority)
        writeString(acceptanceAuthorityName)
        writeString(enterpriseName)
        writeString(enterpriseProposed)
        writeString(enterpriseAbbreviation)
        writeString(organizationalFormOne)
        writeString(organizationalFormTwo)
        writeString(organizationalFormThree)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessLicenseEnterpriseHandleDataRegister> =
            object : Parcelable.Creator<BusinessLicenseEnterpriseHandleDataRegister> {
                // Delegates to the Parcel constructor, which consumes the strings in the order
                // writeToParcel produced them.
                override fun createFromParcel(source: Parcel): BusinessLicenseEnterpriseHandleDataRegister =
                    BusinessLicenseEnterpriseHandleDataRegister(source)

                // The array starts filled with nulls of the requested length, hence the nullable
                // element type.
                override fun newArray(size: Int): Array<BusinessLicenseEnterpriseHandleDataRegister?> =
                    arrayOfNulls(size)
            }
    }
}
