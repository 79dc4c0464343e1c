/*
 * Report detail payload: body, its configuration form and id, all defaulting empty.
 */
package com.mirovel.dynamic_form.model.dailyroutine

data class ReportDetailData(
    val body: String = "",
    val configForm: String = "",
    val id: String = "",
)
