/*
 * Pairs a code and a message with a FormConfig payload that may be null.
 */
package com.mirovel.dynamic_form.access.model

data class FormConfigModel (
    val code: String = "",
    val data: FormConfig? = null,
    val message: String = ""
)
