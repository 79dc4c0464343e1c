package com.velvinia.lib_base.eventbus.employee

/**
 * 员工变化的 EventBus 消息。type：1 新增，2 修改，3 删除；id 为被修改或删除的员工id。
 */
data class MessageEmployee(
    val type: Int,
    val id: Int? = null
)
