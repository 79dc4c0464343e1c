package com.mirovel.dynamic_form.model

/**
 * 身份证识别结果
 */
data class IdcardRecongnizeJson(
    val code: String = "",
    val message: String = "",
    val data: IdcardRecongnizePayload? = null
)
