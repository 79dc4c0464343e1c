/*
 * Numeric range bounds kept as strings, so callers must parse them.
 */
package com.mirovel.dynamic_form.access.model

data class NumberRange(// 最小值
    val min: String = "",
    // 最大值
    val max: String = ""
)
