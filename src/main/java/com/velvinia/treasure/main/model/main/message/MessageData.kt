/*
 * Mutable message with title, content and time, defaulting to fixed sample text.
 */
package com.velvinia.treasure.main.model.main.message

data class MessageData(
    var title:String="三小备案-进展通知",
    var content:String="您为“狗不理小包子店”申请的三小电...",
    var time:String="2020-09-10")
