/*
 * Pairs a total count with an employee list that defaults to null.
 */
package com.velvinia.treasure.main.model.employee

data class EmployeeListDataModel(
    val total: Int,
    val data: MutableList<EmployeeListData>? = null
)
