/*
 * Report config response wrapper; message has no default and must be supplied.
 */
package com.mirovel.dynamic_form.model.dailyroutine

data class ReportConfigModel(
    val code: String = "",
    val data: ReportConfigData = ReportConfigData(),
    val message: String
)
