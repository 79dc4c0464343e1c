package com.velvinia.lib_base.model.pay

/**
 * 服务器签好的微信支付参数，原样交给微信 SDK。
 */
data class WeChatPayOrderData(
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val sign: String = "",
    val `package`: String = ""
)
