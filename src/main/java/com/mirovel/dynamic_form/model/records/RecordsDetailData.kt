/*
 * Holds one record's detail: address, area, trade, body, form configuration, status and cause.
 */
package com.mirovel.dynamic_form.model.records

/**
 * Defaults let an instance be built with no arguments.
 */
data class RecordsDetailData(
    val address: String = "",
    val areaId: String = "",
    val areaName: String = "",
    val body: String = "",
    val configForm: String = "",
    val id: String = "",
    val name: String = "",
    val recordStatus: Int = 0,
    val cause: String = "",
    val recordUrl: String = "",
    val tradeId: String = "",
    val tradeName: String = ""
)
