package com.velvinia.treasure.college.model

/**
 * @package: com.velvinia.treasure.college.model
 * @description: 评论
 */
data class CommentBean(
    var id: String = "",
    var name: String = "",
    var content: String = "",
    var userId: String = "",
    var avatar: String = "" //头像
)
