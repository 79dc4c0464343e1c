package com.mirovel.dynamic_form.fileread

/**
 * //@Description 发送文件阅读签名事件
 */
data class MessageFile(
    var type: Int = 0,
    val fileId: String = "",
    var signFileId: String = "",
    val fileName: String = "",
    var fileUrl: String = "",
    var signUrl: String = "",
    val mustAutograph: Boolean = false,
    var isAutograph: Boolean = false,
    var isRead: Boolean = false
)
