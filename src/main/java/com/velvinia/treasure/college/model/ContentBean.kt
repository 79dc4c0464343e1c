package com.velvinia.treasure.college.model

/**
 * @package: com.velvinia.treasure.college.model
 * @description: 内容bean
 */
data class ContentBean(
    var id: String = "",//内容id
    var type: Int = 0,//内容类型
    var title: String = "",//标题
    var cover: String = "",//内容封面
    var watchNum: Int = 0 //观看人数
)
