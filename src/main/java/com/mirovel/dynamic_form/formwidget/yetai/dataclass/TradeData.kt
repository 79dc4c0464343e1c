/*
 * Holds one trade entry: a string alias paired with an integer id, and both have defaults so it
 * can be built with no arguments.
 */
package com.mirovel.dynamic_form.formwidget.yetai.dataclass

data class TradeData(
    val tradeAlias: String = "",
    val tradeId: Int = 0
)
