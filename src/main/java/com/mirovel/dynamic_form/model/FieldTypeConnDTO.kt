/*
 * Holds the settings for one form field type in an immutable data class; every property has a
 * default, so an instance can be built with no arguments.
 */
package com.mirovel.dynamic_form.model

/**
 * Most settings are strings; dateType and minimumLevel default to "0", while the rest default to
 * empty.
 */
data class FieldTypeConnDTO(
    val timeAccuracy: String = "",
    val dateAccuracy: String = "",
    val dateType: String = "0",
    val inputLimit: String = "",
    val minimumLevel: String = "0",
    val fieldUnit: String = "",
    val file: FileData? = null,
    val ftConnId: Int = 0,
    val isSignature: Boolean = false,
    val numOfDec: String = "",
    val optionContent: List<OptionContent> = listOf(),
    val optionContentDefault: String = "",
    val optionSource: String = ""
)
