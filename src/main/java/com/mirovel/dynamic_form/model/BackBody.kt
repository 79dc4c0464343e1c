package com.mirovel.dynamic_form.model

/**
 * 反填数据类
 */
data class BackBody(
    val id: String = "",
    val value: Any
)
