package com.mirovel.dynamic_form.model

/**
 * 存储身份证信息
 */
data class IdentityCardInfo(
    val name: String = "",
    val IDNumber: String = "",

    val IDHeader: String = "", //身份证正面照片
    val IDEmblem: String = "" //身份证反面照片
)
