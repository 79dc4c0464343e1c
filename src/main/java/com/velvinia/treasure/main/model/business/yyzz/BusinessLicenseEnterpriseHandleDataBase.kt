/*
 * Holds the enterprise details entered for a business-license filing and lets them travel between
 * Android components as a Parcel or through Java serialization. writeToParcel flattens the fields
 * in declaration order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Both ends must change together whenever a field is added, removed or moved.
 */
package com.velvinia.treasure.main.model.business.yyzz

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

//> 营业执照-代办-企业信息输入
data class BusinessLicenseEnterpriseHandleDataBase(
    var id: String? = null,
    var userId: String? = null,
    var enId: String? = null,
    var acceptanceAuthority: String? = null, //受理机关
    var areaId: String? = null, //区县id
    var cityMark: String? = null, //地市前缀
    var claimMethod: String? = null, //领取方式
    var detailedAddress: String? = null, //详细地址
    var director: Boolean = true, //董事长
    var enterpriseCategory: String? = null, //企业类别
    var enterpriseName: String? = null, //企业名称
    var enterpriseType: String? = null, //企业类型
    var methodsOfIncorporation: String? = null, //投资方式
    var monitor: Boolean = true,  //监事
    var numberOfCopies: String? = null, //份数
    var numberOfPeopleEngaged: String? = null, //从业人数
    var operationPeriod: String? = null, //经营期限
    var operationPeriodYears: String? = null, //经营年数
    var phone: String? = null, //手机号
    var propertyRight: String? = null, //产权
    var registeredCapital: String? = null, //注册资本
    var residence: String? = null, //居住场所（联营，租住等）
) : BusinessLicenseEnterpriseHandleData, Serializable, Parcelable {
    /**
     * Arguments bind by position to the primary constructor, so the 20 string reads and 2 int
     * reads must follow the field order exactly. A shifted read would put, for example,
     * enterpriseName into enterpriseCategory without any error.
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
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    ) {
    }

    /**
     * The write order here is the contract that the Parcel constructor reads back. flags is not
     * used, so every field is written the same way in every context.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(userId)
        dest.writeString(enId)
        dest.writeString(acceptanceAuthority)
        dest.writeString(areaId)
        dest.writeString(cityMark)
        dest.writeString(claimMethod)
        dest.writeString(detailedAddress)
        // Parcel has no boolean write here, so true is stored as 1 and false as 0. On read, only 1
        // gives true, and any other int gives false.
        dest.writeInt(if (director) 1 else 0)
        dest.writeString(enterpriseCategory)
        dest.writeString(enterpriseName)
        dest.writeString(enterpriseType)
        dest.writeString(methodsOfIncorporation)
        dest.writeInt(if (monitor) 1 else 0)
        dest.writeString(numberOfCopies)
        dest.writeString(numberOfPeopleEngaged)
        dest.writeString(operationPeriod)
        dest.writeString(operationPeriodYears)
        dest.writeString(phone)
        dest.writeString(propertyRight)
        dest.writeString(registeredCapital)
        dest.writeString(residence)
    }

    /**
     * Returning 0 declares no special objects, such as file descriptors, in the flattened content.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessLicenseEnterpriseHandleDataBase> =
            object : Parcelable.Creator<BusinessLicenseEnterpriseHandleDataBase> {
                override fun createFromParcel(source: Parcel): BusinessLicenseEnterpriseHandleDataBase {
                    return BusinessLicenseEnterpriseHandleDataBase(source)
                }

                // The array starts as all nulls, with its length equal to size, for the caller to
                // fill.
                override fun newArray(size: Int): Array<BusinessLicenseEnterpriseHandleDataBase?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
