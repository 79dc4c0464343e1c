/*
 * Holds a field title and whether it is required, with defaults for both.
 */
package com.velvinia.treasure.main.widget.dynamic.data

data class DynamicViewUpLoadData(
        var title: String = "标题",
        var must: Boolean = true
)
