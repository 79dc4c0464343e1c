package com.mirovel.dynamic_form.model.inspect

// Tree of selectable options; children hold the nested levels
data class OptionData(
    val name: String = "",
    val isSelected: Boolean = false,
    val children: List<OptionData>? = null
)
