/*
 * Report detail response wrapper; data is nullable and stays null unless given.
 */
package com.mirovel.dynamic_form.model.dailyroutine

data class ReportDetailModel(
    val code: String = "",
    val data: ReportDetailData? = null,
    val message: String = ""
)
