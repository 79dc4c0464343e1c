/*
 * Holds one courseware entry: its file, area, sort order, duration, timestamps and whether it has
 * questions.
 */
package com.velvinia.treasure.college.model.course

data class CoursewareData(
    val area: String, //全国
    val courseName: String,
    val createTime: String,
    val file: String,
    val haveQuestion: Boolean, //false
    val id: Int, //1
    val sortNum: Int, //1
    val updateTime: String,
    val duration: String

)
