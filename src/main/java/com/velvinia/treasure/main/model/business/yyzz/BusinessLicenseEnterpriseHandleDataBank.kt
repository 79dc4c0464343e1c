/*
 * Holds enId and id as nullable integers and can pass them on through Java serialization or an
 * Android Parcel. writeToParcel and the Parcel constructor, reached through CREATOR, must use the
 * same field order.
 */
package com.velvinia.treasure.main.model.business.yyzz

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class BusinessLicenseEnterpriseHandleDataBank(
    val enId: Int? = null,
    val id: Int? = null
) : BusinessLicenseEnterpriseHandleData, Serializable, Parcelable {
    /**
     * Uses readValue instead of readInt so that a null written by writeValue comes back as null,
     * and the cast to Int? keeps it.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(enId)
        dest.writeValue(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessLicenseEnterpriseHandleDataBank> = object : Parcelable.Creator<BusinessLicenseEnterpriseHandleDataBank> {
            override fun createFromParcel(source: Parcel): BusinessLicenseEnterpriseHandleDataBank {
                return BusinessLicenseEnterpriseHandleDataBank(source)
            }

            override fun newArray(size: Int): Array<BusinessLicenseEnterpriseHandleDataBank?> {
                return arrayOfNulls(size)
            }
        }
    }
}
