package com.velvinia.treasure.message.model

/**
 * 消息Bean
 */
data class MessageBean(
    var id: String? = null,//消息id
    var content: String? = null,//消息内容
    var createTime: String? = null,//消息时间
    var param: String? = null,//消息参数
    var readd: Int = 0,//是否已读
    var subject: String? = null,//消息标题
    var type: String = "",//消息类型
    var typeName: String = "",//消息类型名称
    var appUrl:String? = null

)
