/*
 * Holds the string keys for employee request fields, each property defaulting to its own key name.
 */
package com.mirovel.dynamic_form.model.employee

/**
 * Passing another string to a parameter changes that key for that instance only.
 */
data class RequestEmployeeDataKey(
    val certificateEffectiveDate : String = "certificateEffectiveDate",
    val idCard : String = "empIdcard",
    val name : String = "empName",
    val phone : String = "empPhone",
    val work : String = "empPosition",
    val companyId : String = "enterpriseId",
    val healthType : String = "healthCertificateState",
    val healthUrl : String = "healthCertificateUrl",
    val id : String = "id",
    val qualificationCertificate : String = "qualificationCertificate",
)
