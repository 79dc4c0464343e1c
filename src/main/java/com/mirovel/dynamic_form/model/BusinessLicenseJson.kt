package com.mirovel.dynamic_form.model

/**
 * 营业执照详情_json
 */
data class BusinessLicenseJson(
    val code: String = "",
    val message: String = "",
    val data: BusinessLicenseData? = null
)
