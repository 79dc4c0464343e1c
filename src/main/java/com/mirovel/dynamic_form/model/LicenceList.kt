/*
 * Holds a list of LicenceListData entries and a total count, which default to an empty list and
 * zero.
 */
package com.mirovel.dynamic_form.model

data class LicenceList(
    val data: List<LicenceListData> = java.util.ArrayList(),
    val total: Int = 0
)
