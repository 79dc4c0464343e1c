/*
 * Holds a contact record for an enterprise as nine mutable nullable strings: IDs, base name,
 * certificate type and number, contact number and front and back photo references. It supports
 * Java serialization and Android Parcel transfer. writeToParcel and the Parcel constructor used by
 * CREATOR handle the fields in the same declaration order, so a field change must be made in both.
 */
package com.velvinia.treasure.main.model.business.yyzz

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * 联络人信息
 */
data class BusinessLicenseEnterpriseHandleDataLiaison(

        var id: String? = null,
        var userId: String? = null,
        var enId: String? = null,
        var baseName: String? = null,
        var certificateNumber: String? = null,
        var certificateType: String? = null,
        var getContactNumber: String? = null,
        var idCardPhoto: String? = null,
        var idCardPhotoBack: String? = null
) : BusinessLicenseEnterpriseHandleData, Serializable, Parcelable {
    /**
     * Every field is a String, so readString alone restores nulls. The positions mirror
     * writeToParcel exactly.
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
            source.readString()
    )

    /**
     * This writes the current values of the var properties at the moment of parcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(userId)
        writeString(enId)
        writeString(baseName)
        writeString(certificateNumber)
        writeString(certificateType)
        writeString(getContactNumber)
        writeString(idCardPhoto)
        writeString(idCardPhotoBack)
    }

    /**
     * Returns 0 since nothing here is a file descriptor.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * A static CREATOR field is required for the Parcelable mechanism to rebuild this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessLicenseEnterpriseHandleDataLiaison> = object : Parcelable.Creator<BusinessLicenseEnterpriseHandleDataLiaison> {
            override fun createFromParcel(source: Parcel): BusinessLicenseEnterpriseHandleDataLiaison = BusinessLicenseEnterpriseHandleDataLiaison(source)
            override fun newArray(size: Int): Array<BusinessLicenseEnterpriseHandleDataLiaison?> = arrayOfNulls(size)
        }
    }
}
