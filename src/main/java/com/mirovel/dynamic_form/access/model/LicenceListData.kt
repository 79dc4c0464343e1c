/*
 * One enterprise application entry, as listed in LicenceList.data.
 */
package com.mirovel.dynamic_form.access.model

/**
 * Every property has a default, so a record with missing values still builds; only residencePrefix
 * may be null.
 */
data class LicenceListData(
    val applyId: String = "",
    val createTime: String = "",
    val economicNature: String = "",
    val enterpriseType: String = "",
    val id: Int = 0,
    val nameOfOperator: String = "",
    val residenceAreaId: String = "",
    val residenceDetails: String = "",
    val residencePrefix: Any? = null,
    val unifiedSocialCreditCode: String = "",
    val userId: Int = 0
)
