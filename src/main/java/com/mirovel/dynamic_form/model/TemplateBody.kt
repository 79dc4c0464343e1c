/*
 * Groups a type string with FormModel children; each default-built instance gets its own new list.
 */
package com.mirovel.dynamic_form.model

data class TemplateBody(val type: String = "", val children: MutableList<FormModel> = mutableListOf())
