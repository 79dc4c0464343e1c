package com.velvinia.treasure.main.model.insure

import com.velvinia.treasure.main.R

/**
 * 投保的model
 */
data class InsureData(
    var title: String = "小微商户·风险保障",
    var describe: String = "按年投保更优惠",
    var price: String = "15",
    var icon1: Int = R.mipmap.module_main_insure_1,
    var icon2: Int = R.mipmap.module_main_insure_2,
    var icon3: Int = R.mipmap.module_main_insure_3,
    var name: String = "投保人：张三",
    var phone: String = "联系方式：13800000000",
    var time: String = "保障期限：2019-01-01 至 2020-01-01"
)
