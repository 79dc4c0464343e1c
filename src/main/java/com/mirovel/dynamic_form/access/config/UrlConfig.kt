/*
 * Deprecated holder of URL strings built from UrlConstant.BASE_URL plus "api"; of the declared
 * values, only base3 and signFile are public.
 */
package com.mirovel.dynamic_form.access.config

@Deprecated("")
object UrlConfig {

    private val netOfficial = "https://x-x.platform.example/api"

    private val javaOfficial = "https://cloud.platform.example/enterprise"

    val base3 = com.velvinia.lib_base.constant.UrlConstant.BASE_URL + "api"

    private val baseUrl2 = com.velvinia.lib_base.constant.UrlConstant.BASE_URL + "api"

    // 签名图片地址
    val signFile = baseUrl2 + "/api/common/file/signature-file"


}
