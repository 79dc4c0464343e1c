/*
 * Pairs a total count with a list of exam record items.
 */
package com.velvinia.treasure.college.model

data class ExamRecordListModel(
    val total:Int,
    val data:List<ExamRecordListData>
)
