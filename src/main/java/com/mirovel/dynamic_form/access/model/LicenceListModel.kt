/*
 * Response wrapper pairing code and message with an optional LicenceList payload.
 */
package com.mirovel.dynamic_form.access.model

data class LicenceListModel(
    val code: String = "",
    val message: String = "",
    val data: LicenceList? = null
)
