/*
 * Describes one form field definition: its label, type, limits and prompt texts.
 */
package com.mirovel.dynamic_form.model

/**
 * Every property has a default; fieldTypeConnVO may be null but defaults to a new
 * FieldTypeConnDTO.
 */
data class FormModel(
        val contentMax: Int = 0,
        val descriptions: String = "",
        val fieldAlias: String = "",
        val required: Boolean = false,
        val fieldId: Int = 0,
        val fieldLabelId: Int = 0,
        val fieldName: String = "",
        val fieldType: String = "",
        val fieldTypeConnVO: FieldTypeConnDTO? =
                FieldTypeConnDTO(),
        val promptText: String = "",
        val suggestion: String = "",
        val childrenAlias: List<ChildrenAliasData>? = null //子字段list
)
