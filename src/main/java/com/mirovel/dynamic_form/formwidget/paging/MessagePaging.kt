/*
 * Paging event: position, flag, and whether the last-step control was pressed.
 */
package com.mirovel.dynamic_form.formwidget.paging

data class MessagePaging(
    val pos: Int = 0,
    val flag: Long = 0,
    val isClickLastStep: Boolean = false
)
