/*
 * Pairs a list of flow steps with a code and message.
 */
package com.mirovel.dynamic_form.model.records

data class RecordsFlowModel(
    val code: String = "",
    val data: List<RecordsFlowData> = arrayListOf(),
    val message: String = ""
)
