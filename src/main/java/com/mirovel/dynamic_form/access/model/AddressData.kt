/*
 * Holds an area id, its name and an address line, each defaulting to empty.
 */
package com.mirovel.dynamic_form.access.model

data class AddressData(
    val areaId: String = "",
    val areaName: String = "",
    val address: String = ""
)
