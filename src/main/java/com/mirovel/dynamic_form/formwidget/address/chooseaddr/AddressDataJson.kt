/*
 * Wraps a response code, message and a nullable array of AddressData entries.
 */
package com.mirovel.dynamic_form.formwidget.address.chooseaddr

data class AddressDataJson (
    val code:String = "",
    val message:String = "",
    val data:Array<AddressData>? = null
)
