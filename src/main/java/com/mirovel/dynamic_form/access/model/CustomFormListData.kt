/*
 * Holds one entry's id, operator, creation time and paging counts, defaulting to empty strings or
 * zero.
 */
package com.mirovel.dynamic_form.access.model

data class CustomFormListData(
    val id:String = "",
    val operator:String = "",
    val createTime:String = "",
    val total:Int = 0,
    val size:Int = 0,
    val page:Int = 0
)
