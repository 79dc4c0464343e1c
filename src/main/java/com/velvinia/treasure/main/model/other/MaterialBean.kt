/*
 * Material entry with a non-null id and nullable text fields.
 */
package com.velvinia.treasure.main.model.other

data class MaterialBean(
        var id: String = "",
        var title: String? = null,
        var applyWay: String? = null
)
