/*
 * Wraps a response-shaped payload of code and message strings plus a nullable list of labelled
 * trade groups.
 */
package com.mirovel.dynamic_form.formwidget.yetai.dataclass

data class TradeDataModel(
    val code: String = "",
    val message: String = "",
    val data: List<TradeDataLabel>? = null
)
