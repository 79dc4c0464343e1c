package com.mirovel.dynamic_form.model

/**
 * 业务字段别名data
 */
data class ChildrenAliasData(
    val fieldName: String = "",//字段真实名称
    val fieldAlias: String = "",//字段别名
)
