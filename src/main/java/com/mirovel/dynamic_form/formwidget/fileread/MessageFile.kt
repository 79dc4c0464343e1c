/*
 * Holds one file's name, download and signature URLs, and whether it must be, has been signed, or
 * read.
 */
package com.mirovel.dynamic_form.formwidget.fileread

data class MessageFile(
    var type: Int = 0,  //1:阅读,2:签字
    val fileName: String = "",
    var fileUrl: String = "",
    var signUrl: String = "",
    val mustAutograph: Boolean = false,  //是否要签字
    var isAutograph: Boolean = false,  //是否已签字
    var isRead: Boolean = false,  //是否已阅读
)
