/*
 * One node of a selectable tree; children holds the next level down.
 */
package com.mirovel.dynamic_form.yetai.dataclass

data class YeTaiData(
        var isSelected: Boolean = false,
        val id: String = "",
        val tradeName: String = "请选择",
        val children: Array<YeTaiData>? = null
)
