/*
 * Holds one step of a flow record; every field has an empty or zero default.
 */
package com.mirovel.dynamic_form.model.records

data class RecordsFlowData(
    val createTime: String = "",
    val operator: String = "",
    val propose: String = "",
    val stepName: String = "",
    val stepStatus: Int = 0
)
