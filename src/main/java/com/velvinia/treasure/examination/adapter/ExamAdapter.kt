/*
 * Shows a list of ExamBean items through ListAdapter. Lists passed to submitList are diffed in the
 * background with DIFF. Rows are inflated from ExamItemExamBinding, wrapped in ExamViewHolder, and
 * refreshed through bindItem whenever a position is bound.
 */
package com.velvinia.treasure.examination.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.treasure.examination.databinding.ExamItemExamBinding
import com.velvinia.treasure.examination.model.ExamBean

/**
 * 考试列表适配器
 */
class ExamAdapter :
    ListAdapter<ExamBean, ExamAdapter.ExamViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
        // Inflated against the parent without attaching, so the item root's layout width and height
        // attributes are applied.
        val binding = ExamItemExamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExamViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        // Reads from the list most recently passed to submitList.
        val item = getItem(position)
        holder.bindItem(item)
    }

    class ExamViewHolder(
        var binding: ExamItemExamBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(itemBean: ExamBean) {
            // Applies any queued data-binding changes right away, so the row is up to date before
            // RecyclerView measures and draws it.
            binding.executePendingBindings()
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ExamBean>() {
            // Rows match by id. If an item keeps its id but a field changes, this returns true and
            // areContentsTheSame returns false, so the row is rebound in place rather than removed
            // and inserted.
            override fun areItemsTheSame(oldItem: ExamBean, newItem: ExamBean): Boolean =
                oldItem.id == newItem.id

            // Depends on ExamBean's equals. If equals is identity-based, every new instance counts
            // as changed.
            override fun areContentsTheSame(oldItem: ExamBean, newItem: ExamBean): Boolean =
                oldItem == newItem
        }
    }
}
