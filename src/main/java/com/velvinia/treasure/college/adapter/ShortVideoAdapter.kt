/*
 * Displays CollegeCategory.VideoBean items in a RecyclerView through ListAdapter, which diffs each
 * submitted list with DIFF and then creates or binds holders only for rows that changed. Each row
 * inflates CollegeItemShortVideoBinding and answers a tap by showing a short toast.
 */
package com.velvinia.treasure.college.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.treasure.college.databinding.CollegeItemShortVideoBinding
import com.velvinia.treasure.college.model.CollegeCategory

@Deprecated(message = "")
class ShortVideoAdapter : ListAdapter<CollegeCategory.VideoBean, ShortVideoAdapter.ShortVideoViewHolder>(DIFF) {
    companion object {
        /**
         * Rows match by id; a matched row is rebound only when == reports its old and new objects
         * as different.
         */
        val DIFF = object : DiffUtil.ItemCallback<CollegeCategory.VideoBean>() {
            override fun areItemsTheSame(
                oldItem: CollegeCategory.VideoBean,
                newItem: CollegeCategory.VideoBean
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CollegeCategory.VideoBean,
                newItem: CollegeCategory.VideoBean
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortVideoViewHolder {
        return ShortVideoViewHolder(
            CollegeItemShortVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ShortVideoViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item)
    }

    class ShortVideoViewHolder(private var binding: CollegeItemShortVideoBinding) : RecyclerView.ViewHolder(binding.root){

        init {
            // Set once in init rather than on every bind, because holders are recycled across
            // positions and the listener does not depend on the item.
            binding.root.setOnClickListener {
                ToastUtils.showShort("功能暂未开放！")
            }
        }
        fun bindItem(item: CollegeCategory.VideoBean) {
            // Applies pending data-binding changes now instead of waiting for the next frame.
            binding.executePendingBindings()
        }
    }
}
