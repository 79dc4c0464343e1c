/*
 * One selectable option: key identifies it, value is the text shown.
 */
package com.mirovel.dynamic_form.access.model

data class OptionContent(// 展示
    val value: String = "",
    // 唯一标识
    val key: String = ""
)
