/*
 * Holds a check type, free text and two nullable reason lists.
 */
package com.mirovel.dynamic_form.model.inspect

data class InfoCollectPageSix(
    val checkType: Int,
    val other: String,
    val reasons: List<String>?,
    val scopeReasons: List<String>?
) {
}
