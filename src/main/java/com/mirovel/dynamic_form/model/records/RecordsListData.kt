/*
 * Holds one entry of a record list; every field defaults to empty or zero.
 */
package com.mirovel.dynamic_form.model.records

data class RecordsListData(
    val areaName: String = "",
    val id: String = "",
    val name: String = "",
    val tradeName: String = "",
    val brandUrl: String = "",
    val stepStatus: Int = 0
)
