/*
 * Links a form field id and value to its FormModel configuration.
 */
package com.mirovel.dynamic_form.access.model

data class NewFormData(val id: String = "",
                       val value: String = "",
                       val configForm: FormModel = FormModel())
