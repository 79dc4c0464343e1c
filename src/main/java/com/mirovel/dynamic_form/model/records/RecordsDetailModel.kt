/*
 * Wraps a record detail with a code and message; data defaults to null.
 */
package com.mirovel.dynamic_form.model.records

data class RecordsDetailModel(
    val code: String = "",
    val data: RecordsDetailData? = null,
    val message: String = ""
)
