package com.mirovel.dynamic_form.model.dailyroutine

/**
 * 自定义表单信息列表Data模型
 */
data class CustomFormListData (
    val id: String = "",
    val operator: String = "",
    val createTime: String = "",
    val total: Int = 0,
    val size: Int = 0,
    val page: Int = 0,
)
