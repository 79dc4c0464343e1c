/*
 * Mutable record for one check entry, with three display strings, an integer state and a pass
 * flag.
 */
package com.velvinia.treasure.main.model.business.hcjl

data class BusinessCheckData(
    var time: String = "核查时间：2020.09.14",
    var name: String = "监管机构：玉林街道市场监督管理局",
    var content: String = "整改通知书编号：1234567",
    var state: Int = 1,
    var pass: Boolean = false
)
