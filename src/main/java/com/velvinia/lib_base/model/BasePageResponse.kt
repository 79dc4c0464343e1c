package com.velvinia.lib_base.model

/**
 * 分页数据：当前页的数据和总条数。
 */
data class BasePageResponse<out T>(
    val data: List<T>? = null,
    val total: Int = 0
)
