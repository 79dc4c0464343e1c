/*
 * Holds one form template record with its body, identity, status, version and audit fields; every
 * field has a default of an empty string, zero or 0f, so it can be built without arguments.
 */
package com.mirovel.dynamic_form.model

data class FormConfig(
    val createTime: String = "",
    val creator: Int = 0,
    val modifier: Int = 0,
    val modifyTime: String = "",
    val templateBody: String = "",
    val templateHistoryId: Int = 0,
    val templateId: String = "",
    val templateName: String = "",
    val templateStatus: Int = 0,
    val templateType: Int = 0,
    val templateVersion: Float = 0f,
    val healthIsRequired: Int = 0,
)
