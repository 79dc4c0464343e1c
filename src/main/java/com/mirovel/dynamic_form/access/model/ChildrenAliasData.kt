/*
 * Holds a field name with its alias; both default to empty strings.
 */
package com.mirovel.dynamic_form.access.model

data class ChildrenAliasData(
    val fieldName:String = "",
    val fieldAlias:String = "",
)
