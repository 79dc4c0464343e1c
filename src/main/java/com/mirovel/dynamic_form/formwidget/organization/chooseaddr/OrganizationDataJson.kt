/*
 * Pairs a result code and message with a nullable list of organization entries.
 */
package com.mirovel.dynamic_form.formwidget.organization.chooseaddr

data class OrganizationDataJson(
    val code : Int = 0,
    val message: String= "",
    val data: List<OrganizationChildData>? = null
)
