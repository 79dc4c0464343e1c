/*
 * Backs a RecyclerView of CourseContentBean rows through ListAdapter, which diffs each submitted
 * list with DIFF, first by id and then by equals. Each holder inflates its own child-course
 * binding. Once, in init, it wires a tap that calls ContainerActivity.start with the row's
 * context, a Bundle holding the title string, and the class name of CourseDetailFragment. The tap
 * carries no field of the clicked item, so every row passes the same arguments.
 */
package com.velvinia.treasure.college.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.treasure.college.databinding.CollegeItemCourseChildBinding
import com.velvinia.treasure.college.model.CourseContentBean
import com.velvinia.treasure.college.ui.CourseDetailFragment

class CourseItemAdapter : ListAdapter<CourseContentBean, CourseItemAdapter.CourseItemViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseItemViewHolder {
        val binding = CollegeItemCourseChildBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CourseItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseItemViewHolder, position: Int) {

    }

    class CourseItemViewHolder(private var binding: CollegeItemCourseChildBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The root view's context comes from whichever Activity hosts the list, and the
                // listener lasts for the holder's whole life across rebinds.
                ContainerActivity.start(
                    binding.root.context, Bundle().apply {
                        putString("title", "课程详情")
                    }, CourseDetailFragment::class.java.name
                )
            }
        }

        fun bindItem(item: CourseContentBean) {
            binding.executePendingBindings()
        }

    }

    companion object {
        val DIFF: DiffUtil.ItemCallback<CourseContentBean> =
            object : DiffUtil.ItemCallback<CourseContentBean>() {
                override fun areItemsTheSame(
                    oldItem: CourseContentBean,
                    newItem: CourseContentBean
                ): Boolean {
                    // Rows are matched by id only, so a changed field on the same id shows up as a
                    // change rather than a removal plus an insert.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: CourseContentBean,
                    newItem: CourseContentBean
                ): Boolean {
                    // When equals returns true, DiffUtil leaves the row untouched.
                    return oldItem == newItem
                }
            }
    }

}
