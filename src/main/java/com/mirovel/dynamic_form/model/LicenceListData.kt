/*
 * Holds one licence entry as plain values: strings default to empty and ids to zero, while
 * residencePrefix is an untyped nullable value that readers must type-check.
 */
package com.mirovel.dynamic_form.model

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
