/*
 * Carries ten nullable string fields about an agent and the agent's certificate and ID-card
 * photos. The fields can be passed on through Java serialization or through an Android Parcel.
 * Writing goes through writeToParcel, and reading goes through CREATOR, which calls the Parcel
 * constructor. Both walk the fields in the same fixed order.
 */
package com.velvinia.treasure.main.model.business.yyzz

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class BusinessLicenseEnterpriseHandleDataAgent(
    var id: String? = null,
    var userId: String? = null,
    var enId: String? = null,
    var agent: String? = null,
    var agentPhone: String? = null,
    var agentTime: String? = null,
    var certificateNumber: String? = null,
    var certificateType: String? = null,
    var idCardPhoto: String? = null,
    var idCardPhotoBack: String? = null
) : BusinessLicenseEnterpriseHandleData, Serializable, Parcelable {
    /**
     * Reads the strings back in declaration order, which must match writeToParcel exactly. A
     * Parcel stores no field names, so reordering either side would silently shift values between
     * fields.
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
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(userId)
        dest.writeString(enId)
        dest.writeString(agent)
        dest.writeString(agentPhone)
        dest.writeString(agentTime)
        dest.writeString(certificateNumber)
        dest.writeString(certificateType)
        dest.writeString(idCardPhoto)
        dest.writeString(idCardPhotoBack)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessLicenseEnterpriseHandleDataAgent> = object : Parcelable.Creator<BusinessLicenseEnterpriseHandleDataAgent> {
            override fun createFromParcel(source: Parcel): BusinessLicenseEnterpriseHandleDataAgent {
                return BusinessLicenseEnterpriseHandleDataAgent(source)
            }

            // Gives a null-filled array of the requested size for reading arrays of this type.
            override fun newArray(size: Int): Array<BusinessLicenseEnterpriseHandleDataAgent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
