package com.velvinia.treasure.college.eventbus

/**
 * 结束考试页面
 */
data class ExamEndMessage(
    val tag: Int = 0
)
