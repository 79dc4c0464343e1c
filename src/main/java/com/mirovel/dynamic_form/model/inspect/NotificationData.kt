/*
 * Holds one inspection notice as an immutable, non-null record: identifiers, shop and licence
 * details, many yes/no flags, free-text fields that go with some "other" flags, organization
 * contact details, and an integer progress value.
 */
package com.mirovel.dynamic_form.model.inspect

/**
 * As a data class, its equals, hashCode, toString and copy use every constructor property, so two
 * notices with the same id but any other differing field are unequal; updates are made through
 * copy.
 */
data class NotificationData(
    val id: Int,
    val bid: Int,
    val noticeId: String,
    val shopName: String,
    val businessLicenseName: String,
    val businessAddress: String,
    val businessLicenseNum: String,
    val phone: String,
    val elemeNetworkPlatform: Boolean,
    val meituanNetworkPlatform: Boolean,
    val didiNetworkPlatform: Boolean,
    val shunfengNetworkPlatform: Boolean,
    val otherNetworkPlatform: Boolean,
    val otherNetworkPlatformString: String,
    val notBusinessLicense: Boolean,
    val notCertificate: Boolean,
    val shopBusinessLicenseNotShow: Boolean,
    val shopCertificateNotShow: Boolean,
    val networkPlatformBusinessLicenseNotShow: Boolean,
    val networkPlatformCertificateNotShow: Boolean,
    val checkStatus: Boolean,
    val notSafetyOfficer: Boolean,
    val healthIdcardStatus: Boolean,
    val nameInconformity: Boolean,
    val addressInconformity: Boolean,
    val scopeBusiness: Boolean,
    val coldFoodExceed: Boolean,
    val hotFoodExceed: Boolean,
    val drinkFoodExceed: Boolean,
    val healthFoodExceed: Boolean,
    val otherBooleanFoodExceed: Boolean,
    val otherFoodExceed: String,
    val organizationAddress: String,
    val createTime: String,
    val organizationPhone: String,
    val orgUrl: String,
    val sign: String,
    val speedOfProgress: Int,
    val userName: String,
)
