/*
 * Immutable field-type settings with a default on every property, so an empty constructor works;
 * numeric-looking values such as dateType and minimumLevel are kept as strings and default to "0".
 */
package com.mirovel.dynamic_form.access.model

data class FieldTypeConnDTO (
    val timeAccuracy: String="",
    val dateAccuracy: String="",
    val dateType: String="0",
    val inputLimit: String="",
    val minimumLevel: String="0",
    val fieldUnit: String="",
    val file: String="",
    val ftConnId: Int=0,
    val isSignature: Boolean=false,
    val numOfDec: String="",
    val optionContent: String="",
    val optionContentDefault: String="",
    val optionSource: String=""
)
