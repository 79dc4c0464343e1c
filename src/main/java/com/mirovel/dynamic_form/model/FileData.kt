/*
 * Mutable file name and URL pair, both defaulting to empty strings.
 */
package com.mirovel.dynamic_form.model

data class FileData(
    var name: String = "",
    var url: String = ""
)
