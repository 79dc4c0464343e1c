/*
 * Named option whose position, selected flag and amount are mutable.
 */
package com.mirovel.dynamic_form.access.model

data class OptionData(
    val name: String = "",
    var position: Int = 0,
    var selected: Boolean = false,
    var amount: Int = 0
)
