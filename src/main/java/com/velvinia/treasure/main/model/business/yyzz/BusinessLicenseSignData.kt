/*
 * Holds one license sign entry, with a placeholder default for each field.
 */
package com.velvinia.treasure.main.model.business.yyzz

data class BusinessLicenseSignData(
    var title: String = "标题",// 标题
    var type: String = "设立",// 类型
    var time: String = "2020-06-26",// 时间
)
