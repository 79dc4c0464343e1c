/*
 * Event payload with an integer type and an address string, both defaulted.
 */
package com.mirovel.dynamic_form.formwidget.organization

data class MessageOrganization(val type: Int = 0, val address: String = "")
