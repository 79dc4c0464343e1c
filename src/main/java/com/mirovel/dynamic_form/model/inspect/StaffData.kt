package com.mirovel.dynamic_form.model.inspect

/**
 * @ClassName StaffData
 */
data class StaffData(
    val bid: Int,
    val createTime: String,
    val diploma: Int,
    val healthIdcard: String,
    val healthPhoto: String,
    val healthTime: String,
    val id: Int,
    val idcard: String,
    val role: String,
    val sex: Int,
    val userName: String,
)
