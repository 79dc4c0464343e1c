/*
 * Pairs an id, empty by default, with a required non-null value of any type.
 */
package com.mirovel.dynamic_form.access.model

data class BackBody(
    val id:String = "",
    val value:Any
)
