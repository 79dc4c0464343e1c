/*
 * A ListAdapter for CommentBean rows that inflates a CollegeItemCommentBinding for each view
 * holder and binds it per position. The DIFF callback compares ids to match old and new rows and
 * uses equals to decide whether a matched row's content changed.
 */
package com.velvinia.treasure.college.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.treasure.college.databinding.CollegeItemCommentBinding
import com.velvinia.treasure.college.model.CommentBean

class CommentAdapter : ListAdapter<CommentBean, CommentAdapter.CommentViewHolder>(DIFF) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = CollegeItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // getItem reads from the most recently submitted list.
        holder.bindItem(getItem(position))
    }

    class CommentViewHolder(var binding: CollegeItemCommentBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: CommentBean) {
            binding.executePendingBindings()
        }
    }

    companion object {
        val DIFF = object: DiffUtil.ItemCallback<CommentBean>() {
            override fun areItemsTheSame(oldItem: CommentBean, newItem: CommentBean): Boolean {
                // Rows with the same id count as one row, so an edited comment is updated in place
                // rather than removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CommentBean, newItem: CommentBean): Boolean {
                // Compares with CommentBean's equals; a difference rebinds the row.
                return oldItem == newItem
            }
        }
    }
}
