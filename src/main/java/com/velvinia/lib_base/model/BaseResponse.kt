package com.velvinia.lib_base.model

/**
 * 接口返回的公共外壳：code 为 "1" 表示成功，"401" 表示登录失效。
 * Declared `out T` so a response of a list subtype can stand where a wider one is expected.
 */
data class BaseResponse<out T>(
    val code: String,
    val message: String? = null,
    val data: T? = null
)
