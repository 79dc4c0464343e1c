/*
 * Renders LatestPolicyBean rows in a RecyclerView via ListAdapter, so the list is replaced with
 * submitList and DIFF works out inserts, removals and changes. onCreateViewHolder inflates a new
 * binding for each holder, and onBindViewHolder hands getItem(position) to bindItem. Each holder's
 * click listener, set once in init, calls ContainerActivity.start with a Bundle carrying the title
 * string and the class name of LatestPolicyDetailFragment. No field of the clicked bean goes into
 * that Bundle.
 */
package com.velvinia.treasure.college.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.treasure.college.databinding.CollegeItemLatestPolicyBinding
import com.velvinia.treasure.college.model.LatestPolicyBean
import com.velvinia.treasure.college.ui.LatestPolicyDetailFragment

class LatestPolicyAdapter : ListAdapter<LatestPolicyBean, LatestPolicyAdapter.LatestPolicyViewHolder>(DIFF) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LatestPolicyAdapter.LatestPolicyViewHolder {
        val binding = CollegeItemLatestPolicyBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LatestPolicyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LatestPolicyAdapter.LatestPolicyViewHolder, position: Int) {
        // getItem reads from the list last committed through submitList, and position is valid for
        // that list at bind time.
        holder.bindItem(getItem(position))
    }

    class LatestPolicyViewHolder(private var binding: CollegeItemLatestPolicyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The fragment is named by the class name string taken from its class object, so
                // renaming the class updates this reference as well.
                ContainerActivity.start(
                    binding.root.context, Bundle().apply {
                        putString("title", "政策详情")
                    }, LatestPolicyDetailFragment::class.java.name
                )
            }
        }

        fun bindItem(item: LatestPolicyBean) {
            // Applies any pending binding work right away instead of on the next frame.
            binding.executePendingBindings()
        }

    }

    companion object {
        val DIFF: DiffUtil.ItemCallback<LatestPolicyBean> =
            object : DiffUtil.ItemCallback<LatestPolicyBean>() {
                override fun areItemsTheSame(
                    oldItem: LatestPolicyBean,
                    newItem: LatestPolicyBean
                ): Boolean {
                    // Identity is the id alone; equal ids with different fields count as the same
                    // row with changed contents.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: LatestPolicyBean,
                    newItem: LatestPolicyBean
                ): Boolean {
                    // Uses LatestPolicyBean's equals; only a false result makes DiffUtil rebind
                    // the row.
                    return oldItem == newItem
                }
            }
    }

}
