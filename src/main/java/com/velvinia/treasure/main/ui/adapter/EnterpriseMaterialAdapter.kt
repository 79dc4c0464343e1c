/*
 * Shows MaterialBean lists in a RecyclerView through ListAdapter, which compares each newly
 * submitted list with the current one using DIFF and updates only the rows that changed. Each row
 * is a data-bound item layout. onCreateViewHolder inflates it, onBindViewHolder fetches the bean
 * for that position, and the holder sets it as the binding's item variable and applies it at once.
 */
package com.velvinia.treasure.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.treasure.main.databinding.ItemApplyEnterpriseMaterialBinding
import com.velvinia.treasure.main.model.other.MaterialBean

class EnterpriseMaterialAdapter :
    ListAdapter<MaterialBean, EnterpriseMaterialAdapter.EnterpriseMaterialViewHolder>(DIFF) {

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<MaterialBean>() {
            override fun areItemsTheSame(
                oldItem: MaterialBean,
                newItem: MaterialBean
            ): Boolean {
                // Rows are matched by id, so ids should be unique within a list for moves, inserts
                // and changes to be told apart.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: MaterialBean,
                newItem: MaterialBean
            ): Boolean {
                // Called only for rows whose ids match; a false result makes that row bind again
                // with the new bean.
                return oldItem == newItem
            }

        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EnterpriseMaterialAdapter.EnterpriseMaterialViewHolder {
        val binding =
            ItemApplyEnterpriseMaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EnterpriseMaterialViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: EnterpriseMaterialAdapter.EnterpriseMaterialViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bindItem(item)
    }

    class EnterpriseMaterialViewHolder(
        private val binding: ItemApplyEnterpriseMaterialBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Click handling on the item is not implemented yet
            binding.root.setOnClickListener {
            }
        }

        fun bindItem(
            item: MaterialBean
        ) {
            // executePendingBindings applies the new item at once instead of on the next frame, so
            // the row shows current data before it is measured.
            binding.apply {
                this.item = item
            }.executePendingBindings()
        }
    }
}
