/*
 * Immutable flags that pair mustRead and mustAutograph with isRead and isAutograph, all false by
 * default, alongside a signKey and fileUrl.
 */
package com.mirovel.dynamic_form.access.model

data class FileReadData (
    val mustRead:Boolean=false,
    val mustAutograph:Boolean=false,
    val isRead:Boolean=false,
    val isAutograph:Boolean=false,
    val signKey:String="",
    val fileUrl:String=""
)
