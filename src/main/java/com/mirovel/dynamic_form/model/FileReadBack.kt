/*
 * Mutable status and file URL pair; status defaults to zero and the URL to empty.
 */
package com.mirovel.dynamic_form.model

data class FileReadBack(
    var status: Int = 0,
    var fileUrl: String = ""
)
