/*
 * Holds one form template's metadata and its body string; every property defaults to an empty
 * string or zero, so no-argument construction works.
 */
package com.mirovel.dynamic_form.access.model

data class FormConfig (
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
    val templateVersion: Int = 0
)
