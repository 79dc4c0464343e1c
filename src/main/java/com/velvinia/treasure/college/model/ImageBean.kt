/*
 * Holds an image's id, url and resource id; each field has a default.
 */
package com.velvinia.treasure.college.model

data class ImageBean(
    val id: Int = 0,
    val url: String = "",
    val resId: Int = 0
)
