/*
 * Mutable status code, signKey and fileUrl, each defaulting to zero or an empty string.
 */
package com.mirovel.dynamic_form.access.model

data class FileReadBack(
    var status: Int = 0,
    var signKey: String = "",
    var fileUrl: String = "",

    )
