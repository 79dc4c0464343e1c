/*
 * Immutable mustRead, mustAutograph, isRead and isAutograph flags plus a file URL; flags default
 * to false and the URL to empty.
 */
package com.mirovel.dynamic_form.model

data class FileReadData(
    val mustRead: Boolean = false,
    val mustAutograph: Boolean = false,
    val isRead: Boolean = false,
    val isAutograph: Boolean = false,
    val fileUrl: String = ""
)
