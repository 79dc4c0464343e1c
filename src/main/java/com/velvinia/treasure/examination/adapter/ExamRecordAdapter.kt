/*
 * Shows ExamRecordBean items through ListAdapter. Each new list given to submitList is compared
 * with the old one using DIFF. Only rows whose identity or contents differ are inserted, removed,
 * moved or rebound. Rows are inflated from ExamItemRecordBinding and refreshed by
 * ExamRecordViewHolder.bindItem at each bind.
 */
package com.velvinia.treasure.examination.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.treasure.examination.databinding.ExamItemRecordBinding
import com.velvinia.treasure.examination.model.ExamRecordBean

/**
 * 考试记录适配器
 */
class ExamRecordAdapter :
    ListAdapter<ExamRecordBean, ExamRecordAdapter.ExamRecordViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamRecordViewHolder {
        // The parent is passed without attaching, so the root's layout width and height from the
        // item layout are applied.
        val binding = ExamItemRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExamRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExamRecordViewHolder, position: Int) {
        // Takes the item at this position from the list currently held by the ListAdapter.
        val item = getItem(position)
        holder.bindItem(item)
    }

    class ExamRecordViewHolder(
        var binding: ExamItemRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: ExamRecordBean) {
            // Flushes pending data-binding updates at once instead of waiting for the next frame.
            // This keeps a recycled row from briefly showing stale values.
            binding.executePendingBindings()
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ExamRecordBean>() {
            // Records with the same id count as the same row even if their other fields changed.
            // Such a row gets a change animation instead of a remove and insert.
            override fun areItemsTheSame(oldItem: ExamRecordBean, newItem: ExamRecordBean): Boolean =
                oldItem.id == newItem.id

            // Uses ExamRecordBean's equals. A false result makes RecyclerView rebind this row.
            override fun areContentsTheSame(oldItem: ExamRecordBean, newItem: ExamRecordBean): Boolean =
                oldItem == newItem
        }
    }
}
