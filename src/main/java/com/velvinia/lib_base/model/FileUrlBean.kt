package com.velvinia.lib_base.model

/**
 * 上传文件后服务器返回的文件地址
 */
data class FileUrlBean(
    val url: String = ""
)
