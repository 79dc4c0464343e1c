/*
 * Pairs a value string with a key string, both empty by default.
 */
package com.mirovel.dynamic_form.model

data class OptionContent(val value: String = "", val key: String = "")
