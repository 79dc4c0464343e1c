/*
 * Holds one seal-making record: certificate, legal representative seal, the area and company for
 * making the seal, and the seal's specifications. It converts this record to and from an Android
 * Parcel. writeToParcel writes the sixteen fields in declaration order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must change
 * together. The class also implements Serializable and the shared
 * BusinessLicenseEnterpriseHandleData type.
 */
package com.velvinia.treasure.main.model.business.yyzz

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Every property is mutable. All are nullable Strings except the two Boolean flags, which default
 * to true when omitted.
 */
class BusinessLicenseEnterpriseHandleDataOffice(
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
     * 印章凭证编号
     */
    var certificateNumber: String? = null,
    /**
     * 印藏凭证类型（电子/纸质）
     */
    var certificateType: String? = null,
    /**
     * 法定代表律人名字
     */
    var legalName: String? = null,
    /**
     * 法定代表律人印章
     */
    var legalNameSeal: Boolean = true,
    /**
     * 是否刻制
     */
    var makingSeal: Boolean = true,
    /**
     * 刻制印章申请区域地址
     */
    var makingSealAreaAddress: String? = null,
    /**
     * 刻制印章申请区域编码
     */
    var makingSealAreaId: String? = null,
    /**
     * 刻制印章企业名称
     */
    var makingSealName: String? = null,
    /**
     * 刻制印章企业编号
     */
    var makingSealNetAddress: String? = null,
    /**
     * 印车规范-材料
     */
    var material: String? = null,
    /**
     * 印车规范-外形
     */
    var shape: String? = null,
    /**
     * 印车规范-专用章
     */
    var specialPurpose: String? = null,
    /**
     * 印车规范-规格
     */
    var specifications: String? = null
) : BusinessLicenseEnterpriseHandleData, Serializable, Parcelable {
    /**
     * Values are read by position, because a Parcel stores no field names. The sixth readString
     * must therefore be legalName, and any reordering here or in writeToParcel shifts every later
     * field. A flag reads back true only when the stored int is exactly 1.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(userId)
        writeString(enId)
        writeString(certificateNumber)
        writeString(certificateType)
        writeString(legalName)
        // Strings in a Parcel can hold null, but Booleans are stored as an int: 1 for true, 0 for
        // false. For example, makingSeal = false writes 0 and reads back as false.
        writeInt((if (legalNameSeal) 1 else 0))
        writeInt((if (makingSeal) 1 else 0))
        writeString(makingSealAreaAddress)
        writeString(makingSealAreaId)
        writeString(makingSealName)
        writeString(makingSealNetAddress)
        writeString(material)
        writeString(shape)
        writeString(specialPurpose)
        writeString(specifications)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessLicenseEnterpriseHandleDataOffice> =
            object : Parcelable.Creator<BusinessLicenseEnterpriseHandleDataOffice> {
                override fun createFromParcel(source: Parcel): BusinessLicenseEnterpriseHandleDataOffice =
                    BusinessLicenseEnterpriseHandleDataOffice(source)

                // Returns an array of the requested size filled with nulls.
                override fun newArray(size: Int): Array<BusinessLicenseEnterpriseHandleDataOffice?> =
                    arrayOfNulls(size)
            }
    }


}
