package com.velvinia.treasure.college.model

/**
 * @package: com.velvinia.treasure.college.model
 * @description: 栏目内容
 */
data class CourseContentBean(
    var id: String = "",
    var cover: String = "",
    var title: String = "",
    var learnNum: Int = 0
)
