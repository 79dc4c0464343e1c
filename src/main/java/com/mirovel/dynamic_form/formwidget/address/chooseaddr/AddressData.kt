/*
 * Holds one address entry; only isSelected can change after construction.
 */
package com.mirovel.dynamic_form.formwidget.address.chooseaddr

data class AddressData(
    var isSelected:Boolean = false,
    val id:String = "",
    val level:Int = 0,
    val name:String = "",
    val parent:String = ""
)
