/*
 * Exam entry: id, start and end times as numbers and text, and an integer status.
 */
package com.velvinia.treasure.examination.model

data class ExamBean(
    var id: String = "",
    var startTime: Long = 0L,
    var startString: String = "",
    var endTime: Long = 0L,
    var endString: String = "",
    var status: Int = 0
)
