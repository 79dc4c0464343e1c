/*
 * Uses the same code, message and nullable data wrapper shape as TradeDataModel, here holding the
 * top-level tree nodes.
 */
package com.mirovel.dynamic_form.formwidget.yetai.dataclass

data class YeTaiDataJson(
    val code: String = "",
    val message: String = "",
    val data: List<YeTaiData>? = null
)
