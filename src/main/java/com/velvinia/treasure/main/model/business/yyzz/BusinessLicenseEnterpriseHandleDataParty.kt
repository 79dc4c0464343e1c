/*
 * Holds an enterprise's party-organization record: whether a branch exists, member count, working
 * system, mode, founding time and three flags. As a data class, its equality and copy cover all
 * eleven properties. It converts the record to and from an Android Parcel: writeToParcel emits
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them in
 * the same order.
 */
package com.velvinia.treasure.main.model.business.yyzz

import android.os.Parcel
import android.os.Parcelable

data class BusinessLicenseEnterpriseHandleDataParty(
    /**
     * 主键
     */
    var id: String? = null,
    /**
     * 用户编号
     */
    var userId: String? = null,
    /**
     * 企业编号
     */
    var enId: String? = null,
    /**
     * 是否成立党支部
     */
    var isOrganization: Boolean = true,
    /**
     * 党员人数
     */
    var numberOfPeople: String? = null,
    /**
     * 党组织工作制度
     */
    var partyOrganizationSystem: String? = null,
    /**
     * 组织方式
     */
    var modeOfOrganization: String? = null,
    /**
     * 成立时间
     */
    var timeOfEstablishment: String? = null,
    /**
     * 党组织标识
     */
    var signOfOrganization: Boolean = true,
    /**
     * 党员标识
     */
    var partyMemberLogo: Boolean = true,
    /**
     * 书记标识
     */
    var secretaryLogo: Boolean = true
) : BusinessLicenseEnterpriseHandleData, Parcelable {
    /**
     * Order matters here: three strings, then the isOrganization int, then four strings, then the
     * three flag ints. Reading a string where an int was written would misalign every later value.
     * Any int other than 1 reads back as false.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(userId)
        writeString(enId)
        // Booleans are written as 1 or 0; for example, secretaryLogo = true writes 1.
        writeInt((if (isOrganization) 1 else 0))
        writeString(numberOfPeople)
        writeString(partyOrganizationSystem)
        writeString(modeOfOrganization)
        writeString(timeOfEstablishment)
        writeInt((if (signOfOrganization) 1 else 0))
        writeInt((if (partyMemberLogo) 1 else 0))
        writeInt((if (secretaryLogo) 1 else 0))
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessLicenseEnterpriseHandleDataParty> =
            object : Parcelable.Creator<BusinessLicenseEnterpriseHandleDataParty> {
                override fun createFromParcel(source: Parcel): BusinessLicenseEnterpriseHandleDataParty =
                    BusinessLicenseEnterpriseHandleDataParty(source)

                // Returns an array of the requested size filled with nulls.
                override fun newArray(size: Int): Array<BusinessLicenseEnterpriseHandleDataParty?> =
                    arrayOfNulls(size)
            }
    }

}
