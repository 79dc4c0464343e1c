/*
 * Pairs a list of courseware entries with a total count.
 */
package com.velvinia.treasure.college.model.course

data class CoursewareListModel(
    val data: List<CoursewareData>,
    val total: Int //1
)
