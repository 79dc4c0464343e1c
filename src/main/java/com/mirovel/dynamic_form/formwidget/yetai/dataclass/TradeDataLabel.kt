/*
 * Groups trades under one label alias. A null tradeList is different from an empty one, so callers
 * must handle both.
 */
package com.mirovel.dynamic_form.formwidget.yetai.dataclass

data class TradeDataLabel(
    val tradeLabelAlias: String = "",
    val tradeList: List<TradeData>? = null
)
