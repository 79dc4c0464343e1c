package com.velvinia.lib_base.utils.checkupdate

/**
 * 服务器上最新的安卓版本
 */
data class AppVersionData(
    val versionCode: Int = 0,
    val versionName: String = "",
    val downloadUrl: String = "",
    val description: String = "",
    val isForce: Boolean = false
)
