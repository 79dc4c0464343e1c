/*
 * Holds the filled-in state of one form field: the identifying title, id and type are read-only,
 * while value and the nested typed answers stay mutable so they can be updated in place.
 */
package com.mirovel.dynamic_form.model

import com.mirovel.dynamic_form.model.employee.EmployeeData

/**
 * Every parameter has a default, so an empty instance needs no arguments; child holds further
 * instances of this same class, forming a tree of entries.
 */
data class FormFillInData(
        val title: String = "",
        val id: String = "",
        val type: String = "",
        val inputType: Int = 0,
        val isRequire: Boolean = false,
        var value: String = "",
        var yeTai: YeTaiData = YeTaiData(),//业态
        var address: AddressData = AddressData(),
        var organization: OrganizationData = OrganizationData(),
        var cardInfo: IdentityCardInfo = IdentityCardInfo(),
        var fileRead: FileReadData = FileReadData(),
        var position: String = "0",
        var child: MutableList<FormFillInData> = mutableListOf(),
        var other: String = "",
        var amount: String = "",
        var childrenAlias: List<ChildrenAliasData>? = null,//子类的指标
        var isInspect: Boolean = false,
        var employeeList: List<EmployeeData>? = null)//人员
