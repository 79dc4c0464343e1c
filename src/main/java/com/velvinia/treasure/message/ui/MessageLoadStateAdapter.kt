package com.velvinia.treasure.message.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.treasure.message.R
import com.velvinia.treasure.message.databinding.MessageNetworkStateItemBinding

/**
 * Header or footer of the message list: a spinner while a page loads; when it fails, the error and
 * a button that retries the failed load of [adapter].
 */
class MessageLoadStateAdapter(private val adapter: MessageAdapter) :
    LoadStateAdapter<MessageLoadStateAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.message_network_state_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        val error = (loadState as? LoadState.Error)?.error
        holder.binding.progressBar.isVisible = loadState is LoadState.Loading
        holder.binding.errorMsg.isVisible = error != null
        holder.binding.errorMsg.text = error?.message ?: "加载失败"
        holder.binding.retryButton.isVisible = error != null
        holder.binding.retryButton.setOnClickListener { adapter.retry() }
    }

    class ViewHolder(val binding: MessageNetworkStateItemBinding) : RecyclerView.ViewHolder(binding.root)
}
