/*
 * Binds each CoursewareData item into the courseware row of the college fragment list. The base
 * adapter inflates the row layout and calls convert once for every item it shows.
 */
package com.velvinia.treasure.college.adapter.collegefragment

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.model.course.CoursewareData

/**
 * 课件适配器
 */
class CoursewareAdapter : BaseQuickAdapter<CoursewareData, BaseViewHolder> (R.layout.college_item_rc_college_fragment_courseware){
    override fun convert(holder: BaseViewHolder, item: CoursewareData) {
        val ivCourseware = holder.getView<ImageView>(R.id.ivCourseware)
        val tvCoursewareName = holder.getView<TextView>(R.id.tvCoursewareName)
        // The name is rewritten on every bind, so a recycled row never keeps the previous item's
        // title.
        tvCoursewareName.text=item.courseName.toString()
    }
}
