/*
 * Pairs an exam record id and intervalTime with that exam's list of report answers.
 */
package com.velvinia.treasure.college.model

data class ExamRecordEndData(
    val id: Long, val intervalTime: Long, val mockExamResults: List<MyReportAnswerData>
)
