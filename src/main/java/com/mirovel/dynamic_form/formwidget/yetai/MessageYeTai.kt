/*
 * Event payload carrying a picked yetai name and id; every field defaults to empty.
 */
package com.mirovel.dynamic_form.formwidget.yetai

data class MessageYeTai(
        val type: String = "",
        val yetaiName: String = "",
        val yetaiId: String = ""
)
