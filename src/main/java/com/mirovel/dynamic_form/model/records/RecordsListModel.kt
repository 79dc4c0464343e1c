/*
 * Pairs record list entries with a code; message has no default, so callers must pass it.
 */
package com.mirovel.dynamic_form.model.records

data class RecordsListModel(
    val code: String = "",
    val data: List<RecordsListData> = arrayListOf(),
    val message: String
)
