/*
 * Pairs a code and message with an optional FormConfig, whose data defaults to null.
 */
package com.mirovel.dynamic_form.model

data class FormConfigModel(
    val code: String = "",
    val data: FormConfig? = null,
    val message: String = ""
)
