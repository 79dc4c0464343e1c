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
    /** The same flag, for the callers that name it isSelected. */
    var isSelected: Boolean
        @JvmName("isSelectedAlias") get() = selected
        @JvmName("setSelectedAlias") set(value) { selected = value }
}
