/*
 * Shows QualifiedBean certificate rows through ListAdapter. Lists passed to submitList are diffed
 * against the previous list using DIFF, which matches rows by id and checks their contents with
 * equals. Each row is inflated from ExamItemQualifiedBinding and held by QualifiedViewHolder,
 * whose bindItem runs whenever a position is bound.
 */
package com.velvinia.treasure.examination.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.treasure.examination.databinding.ExamItemQualifiedBinding
import com.velvinia.treasure.examination.model.QualifiedBean

/**
 * 合格证适配器
 */
class QualifiedAdapter :
    ListAdapter<QualifiedBean, QualifiedAdapter.QualifiedViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualifiedViewHolder {
        // Inflating against the parent without attaching applies the item root's layout width and
        // height attributes.
        val binding = ExamItemQualifiedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QualifiedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QualifiedViewHolder, position: Int) {
        // Reads the item from the list currently submitted to the adapter.
        val item = getItem(position)
        holder.bindItem(item)
    }

    class QualifiedViewHolder(
        var binding: ExamItemQualifiedBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: QualifiedBean) {
            // Executes pending binding work synchronously, so the row is settled before layout.
            binding.executePendingBindings()
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<QualifiedBean>() {
            // A row keeps its identity while its id is unchanged. For example, an old item and a
            // new item both with id 7 count as the same row.
            override fun areItemsTheSame(oldItem: QualifiedBean, newItem: QualifiedBean): Boolean =
                oldItem.id == newItem.id

            // Whether that same-id row is redrawn depends on QualifiedBean's equals. Equal
            // contents skip the rebind.
            override fun areContentsTheSame(oldItem: QualifiedBean, newItem: QualifiedBean): Boolean =
                oldItem == newItem
        }
    }
}
