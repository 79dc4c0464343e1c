/*
 * Immutable record for one row of the inspection list.
 */
package com.mirovel.dynamic_form.model.inspect

data class InspectListData(
    val checkType: Int,
    val id: Int,
    val noticeId: String,
    val organizationAddress: String,
    val updateTime: String
)
