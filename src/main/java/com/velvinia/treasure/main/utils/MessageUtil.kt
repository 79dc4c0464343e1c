package com.velvinia.treasure.main.utils

import com.velvinia.treasure.main.model.main.message.MessageTypeBean

object MessageUtil {

  fun calcUnreadMessageNum(data: List<MessageTypeBean>?): String? {
    var messageNum = 0
    if (data != null && data.isNotEmpty()) {
      for (item in data) {
        messageNum += item.notReadCount
      }
    }
    return when {
      messageNum > 99 -> "99+" // 消息数大于99以99+的形式显示
      messageNum != 0 -> messageNum.toString()
      else -> null
    }
  }
}
