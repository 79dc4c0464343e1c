/*
 * Holds the fields of one recognized identity card, carried as the optional data of
 * IdcardRecongnizeJson; each field defaults to an empty string.
 */
package com.mirovel.dynamic_form.model

data class IdcardRecongnizePayload(
    val address: String = "",
    val birth: String = "",
    val endDate: String = "",
    val issue: String = "",
    val name: String = "",
    val nationality: String = "",
    val num: String = "",
    val sex: String = "",
    val startDate: String = ""
)
