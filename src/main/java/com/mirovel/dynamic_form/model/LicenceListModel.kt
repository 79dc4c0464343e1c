/*
 * Holds a code string, a message string and an optional LicenceList, which is null unless given.
 */
package com.mirovel.dynamic_form.model

data class LicenceListModel(val code: String = "", val message: String = "", val data: LicenceList? = null)
