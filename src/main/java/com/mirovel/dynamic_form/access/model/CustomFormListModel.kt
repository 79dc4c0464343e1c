/*
 * Wraps a code and message around a list of CustomFormListData entries, empty by default.
 */
package com.mirovel.dynamic_form.access.model

data class CustomFormListModel(
    val code:String = "",
    val message:String = "",
    val data:List<CustomFormListData> = ArrayList()
)
