/*
 * Fills the course's courseware list rows with each CoursewareData's name and its total study time
 * in minutes, as the base adapter binds each item.
 */
package com.velvinia.treasure.college.adapter.courselist

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.model.course.CoursewareData

/**
 * 课件列表adapter
 */
class CourseWareListAdapter :
    BaseQuickAdapter<CoursewareData, BaseViewHolder>(R.layout.college_item_rc_courseware_list) {
    override fun convert(holder: BaseViewHolder, item: CoursewareData) {
        val ivCourseware = holder.getView<ImageView>(R.id.ivCourseware)
        val tvCoursewareName = holder.getView<TextView>(R.id.tvCoursewareName)
        val tvLearnTime = holder.getView<TextView>(R.id.tvLearnTime)
        tvCoursewareName.text = item.courseName.toString()
        // A null or empty duration shows 0 minutes. Otherwise the string is inserted unchanged
        // with no number parsing, e.g. duration "45" gives 累计学习45分钟.
        if (item.duration.isNullOrEmpty()) {
            tvLearnTime.text = "累计学习0分钟"
        } else
            tvLearnTime.text = "累计学习" + item.duration + "分钟"
    }
}
