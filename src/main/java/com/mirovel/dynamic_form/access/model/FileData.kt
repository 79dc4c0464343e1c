/*
 * Describes a file whose name is fixed once built, while url and signKey can be reassigned later.
 */
package com.mirovel.dynamic_form.access.model

data class FileData(
    val name: String = "",
    var url: String = "",
    var signKey: String = "",
)
