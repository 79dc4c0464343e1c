package com.mirovel.dynamic_form.model.dailyroutine

/**
 * 自定义表单信息列表Model
 */
data class CustomFormListModel (
    val code: String = "",
    val message: String = "",
    val data: MutableList<CustomFormListData> = mutableListOf()
)
