/*
 * Feeds a RecyclerView with paged messages. Paging supplies MessageBean items, DIFF decides which
 * rows changed between lists, and each bind fills the time, subject and content from the item. All
 * rows share the listener, which is read at click time, so registering it after rows are bound
 * still takes effect.
 */
package com.velvinia.treasure.message.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.treasure.message.R
import com.velvinia.treasure.message.model.MessageBean
import com.velvinia.treasure.message.utils.DateUtils
import com.velvinia.treasure.message.utils.ViewDetailListener

/**
 * One type's messages, page by page. An unread message shows the detail icon; tapping it hands the
 * icon, position and message to the registered ViewDetailListener.
 */
class MessageAdapter : PagingDataAdapter<MessageBean, MessageAdapter.ViewHolder>(DIFF) {

    /**
     * Stays null until a listener is registered; clicks before then do nothing.
     */
    private var viewDetailListener: ViewDetailListener? = null

    fun registerViewDetailListener(listener: ViewDetailListener) {
        viewDetailListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.message_item_message, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet. Such a row keeps whatever
        // it showed last.
        val item = getItem(position) ?: return
        holder.itemView.findViewById<TextView>(R.id.tv_message_time).text = DateUtils.transferTime2String(item.createTime)
        holder.itemView.findViewById<TextView>(R.id.tv_message_subject).text = item.subject
        holder.itemView.findViewById<TextView>(R.id.tv_message_content).text = item.content
        val detail = holder.itemView.findViewById<ImageView>(R.id.iv_message_detail)
        // Only readd == 0 shows the icon; any other value, for example 1, hides it.
        detail.visibility = if (item.readd == 0) View.VISIBLE else View.GONE
        // The position is read when the click happens, so it reflects moves made since binding. It
        // can be NO_POSITION if the row has been removed.
        detail.setOnClickListener { viewDetailListener?.onViewDetail(detail, holder.bindingAdapterPosition, item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MessageBean>() {
            override fun areItemsTheSame(oldItem: MessageBean, newItem: MessageBean) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: MessageBean, newItem: MessageBean) = oldItem == newItem
        }
    }
}
