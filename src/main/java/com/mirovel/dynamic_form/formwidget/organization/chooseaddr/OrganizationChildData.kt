/*
 * Holds one organization record whose text fields default to empty; only isSelected is mutable,
 * starting false so it can be toggled later.
 */
package com.mirovel.dynamic_form.formwidget.organization.chooseaddr

data class OrganizationChildData(
    var isSelected: Boolean = false,
    val areaId: String= "",
    val createTime : String= "",
    val creator: String= "",
    val delete: String= "",
    val modifier: String= "",
    val modifyTime: String= "",
    val orgId: String= "",
    val organizationName: String= "",
    val parentId: String= "",
    val tenantId: String= "",
    val url: String= ""
)
