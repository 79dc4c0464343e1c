/*
 * Models a tree node whose children are nodes of the same type. Only isSelected is mutable, so
 * selection can be changed in place.
 */
package com.mirovel.dynamic_form.formwidget.yetai.dataclass

data class YeTaiData(
    var isSelected: Boolean = false,
    val id: String = "",
    val tradeName: String = "请选择",
    val children: List<YeTaiData>? = null
)
