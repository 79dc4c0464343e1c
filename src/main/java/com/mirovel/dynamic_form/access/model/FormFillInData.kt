/*
 * Describes one form field and its entry: title, id, type, inputType and isRequire are fixed,
 * while the value and attached data stay mutable.
 */
package com.mirovel.dynamic_form.access.model

/**
 * child holds more fields of this same type, so a field can nest a tree of sub-fields; position
 * defaults to the string "0".
 */
data class FormFillInData(
    val title: String = "",
    val id: String = "",
    val type: String = "",
    val inputType: Int = 0,
    val isRequire:Boolean = false,
    var value: String = "",
    var yeTai: YeTaiData = YeTaiData(),
    var address: AddressData = AddressData(),
    var organization: OrganizationData = OrganizationData(),
    var cardInfo: IdentityCardInfo = IdentityCardInfo(),
    var fileRead:FileReadData = FileReadData(),
    var position:String = "0",
    var child: MutableList<FormFillInData> = arrayListOf(),
    var other:String = "",
    var amount:String = "",
    var childrenAlias:List<ChildrenAliasData>? = null
)
