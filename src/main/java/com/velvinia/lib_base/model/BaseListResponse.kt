package com.velvinia.lib_base.model

/**
 * 列表数据的返回外壳，data 为空时表示没有数据。
 */
data class BaseListResponse<out T>(
    val code: String,
    val message: String? = null,
    val data: List<T>? = null
)
