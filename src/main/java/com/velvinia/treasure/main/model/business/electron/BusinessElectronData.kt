/*
 * Plain data holder for an electronic filing certificate, filled with sample default values.
 */
package com.velvinia.treasure.main.model.business.electron

data class BusinessElectronData(

    // 电子备案证
    var name: String = "电子备案证",
    // 店铺名
    var shop: String = "示例面馆（示例店）",
    var state: Int = 1,
    var overdue: Boolean = false
)
