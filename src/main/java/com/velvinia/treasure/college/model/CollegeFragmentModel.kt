/*
 * Pairs two mutable lists, courseware entries and video entries, in one value.
 */
package com.velvinia.treasure.college.model

import com.velvinia.lib_base.model.college.VideoData
import com.velvinia.treasure.college.model.course.CoursewareData

data class CollegeFragmentModel(
    val courseWareVOList: MutableList<CoursewareData>,
    val videoInfoVoList: MutableList<VideoData>
)
