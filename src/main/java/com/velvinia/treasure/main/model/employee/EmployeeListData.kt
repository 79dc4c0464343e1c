/*
 * Holds one employee record, with the health certificate state given both as a code and as text.
 */
package com.velvinia.treasure.main.model.employee

data class EmployeeListData(
    val id: Int,
    val empName: String,
    val empIdcard: String,
    val empPhone: String,
    val empPosition: String,
    val healthCertificateState: Int,
    val healthCertificateStateString:String,
    val healthCertificateUrl: String
)
