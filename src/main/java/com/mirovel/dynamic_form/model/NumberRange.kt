/*
 * Holds a min and a max as strings, so nothing here checks that they are numbers or that min is
 * below max.
 */
package com.mirovel.dynamic_form.model

data class NumberRange(val min: String = "", val max: String = "")
