package com.velvinia.lib_base.model.banner

/**
 * An advertisement of the launcher or a banner: its picture, and the link it opens.
 * resId is a local picture used when there is no adPic.
 */
data class BannerModel(
    val adType: String,
    val adName: String,
    val adPic: String,
    val url: String,
    val resId: Int = 0,
    val id: Int = 0
)
