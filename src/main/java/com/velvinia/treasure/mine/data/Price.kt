package com.velvinia.treasure.mine.data

import java.math.BigDecimal

/**
 * selected is the only mutable field, so it can be toggled in place.
 */
data class Price(
    val connId: Int,
    val memberConfigId: Int,
    val number: Int,
    val price: BigDecimal,
    var selected: Boolean
) {
    // The JVM name keeps its setter apart from selected's setSelected.
    var isSelected: Boolean get() = selected; @JvmName("setIsSelected") set(value) { selected = value }
}
