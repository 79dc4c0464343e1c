package com.mirovel.dynamic_form.model

/**
 * 营业执照详情_data
 */
data class BusinessLicenseData(
    val creditCode: String = "",//统一社会信用代码-备注：有这个字段营业执照编号和注册编号直接取营业执照编号的值
    val entAddress: String = "",//地址
    val entName: String = "",//门店名称
)
