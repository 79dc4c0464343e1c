package com.velvinia.treasure.manage.model

/**
 * When icon is empty, resourceId and isOpen decide the drawn image.
 */
data class ToolData(
    val groupName: String = "",
    val type: Int = 0,
    val type_string: String? = "",
    var name: String = "",
    val icon: String? = "",
    val resourceId: Int = 0,
    val isOpen: Boolean = false
) {
    /** A local tool: icon is its drawable, isShow whether it is open (shown in colour). */
    constructor(groupName: String, type: Int, name: String, icon: Int, isShow: Boolean) :
            this(groupName, type, "", name, "", icon, isShow)
}
