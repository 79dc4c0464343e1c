/*
 * Report config payload: configuration form string plus id, both defaulting empty.
 */
package com.mirovel.dynamic_form.model.dailyroutine

data class ReportConfigData(
    val configForm: String = "",
    val id: String = ""
)
