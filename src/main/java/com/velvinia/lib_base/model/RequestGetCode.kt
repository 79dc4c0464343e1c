package com.velvinia.lib_base.model

/**
 * 获取验证码的请求体，type：1 登录，2 注册，其他为修改手机号/密码时的验证。
 */
data class RequestGetCode(
    val phone: String,
    val type: Int
)
