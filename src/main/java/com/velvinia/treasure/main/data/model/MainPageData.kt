/*
 * Holds one main-page card: title, description, author name, time, and two image URLs.
 */
package com.velvinia.treasure.main.data.model

/**
 * Every field is mutable and has a sample default, so MainPageData() yields a filled placeholder
 * card whose fields callers can overwrite in place.
 */
data class MainPageData(
    var title: String = "疫情期间,餐饮行业8大必修课程讲解",
    var describe: String = "疫情期间,餐饮行业8大必修课程讲解",
    var name: String = "示例用户",
    var time: String = "2020-9-14",
    var url: String = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600084454309&di=dd8005e5dc1b1c763105fa9b7c3ad7dc&imgtype=0&src=http%3A%2F%2Fa4.att.hudong.com%2F52%2F52%2F01200000169026136208529565374.jpg",
    var nameUrl: String = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600084454309&di=dd8005e5dc1b1c763105fa9b7c3ad7dc&imgtype=0&src=http%3A%2F%2Fa4.att.hudong.com%2F52%2F52%2F01200000169026136208529565374.jpg"
)
