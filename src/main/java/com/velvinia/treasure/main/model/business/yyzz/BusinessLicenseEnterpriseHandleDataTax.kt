/*
 * Holds an enterprise's tax registration fields and passes them between Android components as a
 * Parcelable, and is also Serializable. writeToParcel writes the nine fields in their declared
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two must change together.
 */
package com.velvinia.treasure.main.model.business.yyzz

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 用于注册涉税登记
 *
 * */
class BusinessLicenseEnterpriseHandleDataTax(
    var id: String? = null,
    var userId: String? = null,
    var enId: String? = null,
    var baseName: String? = null,// 企业名称
    var certificateNumber: String? = null,// 营业执照号
    var certificateType: String? = null,
    var taxAccountingSystem: String? = null,//  记账税种核定
    var taxCollection: Boolean = false,// 财务代理
    var taxPhone: String? = null//  税务联系手机号码

) : Serializable, Parcelable, BusinessLicenseEnterpriseHandleData {

    /**
     * Reads the fields in the exact order that writeToParcel writes them; any mismatch would shift
     * values into the wrong properties.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(userId)
        writeString(enId)
        writeString(baseName)
        writeString(certificateNumber)
        writeString(certificateType)
        writeString(taxAccountingSystem)
        // The Boolean is stored as 1 or 0, and the constructor treats only 1 as true.
        writeInt((if (taxCollection) 1 else 0))
        writeString(taxPhone)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessLicenseEnterpriseHandleDataTax> =
            object : Parcelable.Creator<BusinessLicenseEnterpriseHandleDataTax> {
                override fun createFromParcel(source: Parcel): BusinessLicenseEnterpriseHandleDataTax =
                    BusinessLicenseEnterpriseHandleDataTax(source)

                override fun newArray(size: Int): Array<BusinessLicenseEnterpriseHandleDataTax?> =
                    arrayOfNulls(size)
            }
    }

}
