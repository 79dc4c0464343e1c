package com.velvinia.treasure.main.widget.dialog

import com.velvinia.lib_base.view.address.CityInterface

/**
 * 多级选项（assets 中 business.json 行业表述、business_enterprise_status.json 组织形式）。
 * Gson reads the fields by name: label is the text shown, value the code sent to the server,
 * childrenEntity the next level (null on the last one).
 */
class AnyOptionsEntity(
    var label: String? = null,
    var value: String? = null,
    var childrenEntity: ArrayList<AnyOptionsEntity>? = null
) : CityInterface {

    override fun cityName(): String = label ?: ""

    override fun toString(): String = label ?: ""
}
