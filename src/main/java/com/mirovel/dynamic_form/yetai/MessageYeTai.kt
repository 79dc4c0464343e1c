/*
 * Carries a chosen type name and id between the chooser screens and the form field.
 */
package com.mirovel.dynamic_form.yetai

data class MessageYeTai(val type: String = "", val yetaiName: String = "", val yetaiId: String = "")
