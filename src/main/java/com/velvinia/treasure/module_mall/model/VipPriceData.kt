/*
 * One price option; isSelected is its only var, so it can change in place.
 */
package com.velvinia.treasure.module_mall.model

import java.math.BigDecimal

data class VipPriceData(
    val connId: Int,
    val memberConfigId: Int,
    val number: Int,
    val price: BigDecimal,
    var isSelected: Boolean = false
)
