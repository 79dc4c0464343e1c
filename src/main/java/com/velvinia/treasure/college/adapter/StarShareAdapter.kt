/*
 * Lists CollegeCategory.ShareBean items in a RecyclerView; ListAdapter diffs each submitted list
 * with DIFF and binds only the rows that changed. Each holder copies the avatar, cover, title and
 * content straight onto its binding views and answers a tap with a short toast.
 */
package com.velvinia.treasure.college.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.treasure.college.databinding.CollegeItemStarShareBinding
import com.velvinia.treasure.college.model.CollegeCategory

class StarShareAdapter : ListAdapter<CollegeCategory.ShareBean, StarShareAdapter.StarShareViewHolder>(
    DIFF
) {
    companion object {
        /**
         * Matching by id lets DiffUtil treat an edited or moved entry as the same row instead of
         * removing and re-adding it; areContentsTheSame is asked only about pairs whose ids match.
         */
        val DIFF = object : DiffUtil.ItemCallback<CollegeCategory.ShareBean>() {

            override fun areItemsTheSame(
                oldItem: CollegeCategory.ShareBean,
                newItem: CollegeCategory.ShareBean
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CollegeCategory.ShareBean,
                newItem: CollegeCategory.ShareBean
            ): Boolean {
                return oldItem == newItem
            }

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarShareViewHolder {
        return StarShareViewHolder(CollegeItemStarShareBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: StarShareViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item)
    }
    class StarShareViewHolder(var binding: CollegeItemStarShareBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once in init because the holder is reused; the listener stays valid for
            // whichever item is bound later.
            binding.root.setOnClickListener {
                ToastUtils.showShort("功能暂未开放!")
            }
        }
        fun bindItem(item: CollegeCategory.ShareBean) {
            binding.ivAvatar.setImageResource(item.avatarResId)
            binding.ivCover.setImageResource(item.resId)
            binding.tvContent.text = item.content
            binding.tvTitle.text = item.title
            // Forces the binding to apply queued changes immediately rather than on the next
            // frame, so the recycled row shows the new values at once.
            binding.executePendingBindings()
        }
    }
}
