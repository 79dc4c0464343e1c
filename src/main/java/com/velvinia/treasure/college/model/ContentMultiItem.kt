/*
 * Wraps a content type as an entity for the library's multi-item adapters.
 */
package com.velvinia.treasure.college.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType copies type once at construction, so changing type later leaves itemType unchanged.
 */
data class ContentMultiItem(
    var type: Int = 0, override val itemType: Int = type
) : MultiItemEntity
