/*
 * Shows ContentBean items in a RecyclerView through ListAdapter, diffing submitted lists with
 * DIFF, where the same id means the same row and == decides whether it rebinds, and inflating
 * CollegeItemContentBinding for each holder.
 */
package com.velvinia.treasure.college.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.treasure.college.databinding.CollegeItemContentBinding
import com.velvinia.treasure.college.model.ContentBean

class StarShareRecommendAdapter : ListAdapter<ContentBean, StarShareRecommendAdapter.RecommendViewHolder>(DIFF) {
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ContentBean>() {

            override fun areItemsTheSame(oldItem: ContentBean, newItem: ContentBean): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ContentBean, newItem: ContentBean): Boolean {
                return oldItem == newItem
            }

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        return RecommendViewHolder(CollegeItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item)
    }

    class RecommendViewHolder(var binding: CollegeItemContentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: ContentBean) {
            // Runs pending data-binding expressions immediately so a recycled row reflects its
            // binding before it is drawn.
            binding.executePendingBindings()
        }
    }
}
