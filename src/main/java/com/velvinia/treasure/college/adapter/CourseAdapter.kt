/*
 * Shows a list of VideoBean items as cover images in a RecyclerView. Being a ListAdapter, it takes
 * whole lists through submitList, and DIFF decides which rows are inserted, removed or rebound.
 * Each row inflates its own binding, takes its cover from the item's resId, and reacts to taps
 * with a short toast.
 */
package com.velvinia.treasure.college.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.treasure.college.databinding.CollegeItemCourseBinding
import com.velvinia.treasure.college.model.CollegeCategory.VideoBean

/**
 * Rows come only from the list last given to submitList, and getItem reads from that list, so
 * there is no separate backing list to keep in sync.
 */
class CourseAdapter : ListAdapter<VideoBean, CourseAdapter.CourseViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val binding = CollegeItemCourseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    class CourseViewHolder(var binding: CollegeItemCourseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder in init, not in bindItem, so a recycled holder
            // keeps it without registering it again; it never reads the bound item.
            binding.root.setOnClickListener {
                ToastUtils.showShort("功能暂未开放！")
            }
        }

        fun bindItem(item: VideoBean) {
            binding.ivCover.setImageResource(item.resId)
            // Applies pending binding work at once, so a recycled row does not briefly show its
            // previous cover.
            binding.executePendingBindings()
        }

    }

    companion object {
        val DIFF: DiffUtil.ItemCallback<VideoBean> =
            object : DiffUtil.ItemCallback<VideoBean>() {
                // Identity is the id alone, so a bean with the same id but a different cover
                // counts as the same row, and DiffUtil then asks areContentsTheSame.
                override fun areItemsTheSame(oldItem: VideoBean, newItem: VideoBean): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: VideoBean, newItem: VideoBean): Boolean {
                    // Relies on VideoBean's equals; a true result lets DiffUtil skip rebinding the
                    // row.
                    return oldItem == newItem
                }
            }
    }
}
