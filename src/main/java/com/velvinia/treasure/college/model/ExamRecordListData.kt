package com.velvinia.treasure.college.model

/**
 * 考试记录item
 */
data class ExamRecordListData(
    val id: Int,
    val mockExamDate: String,
    val status: Int,
    val score: Int,
    val title: String
)
