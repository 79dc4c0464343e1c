/*
 * One exam attempt's score, status text, exam title, and time as number and text.
 */
package com.velvinia.treasure.examination.model

data class ExamRecordBean(
    var id: String = "",
    var score: Float = 0f,
    var statusString: String = "",
    var examTitle :String = "",
    var time: Long = 0L,
    var timeString: String = "",
)
