/*
 * Binds the title, content and time of each MessageData into three text views of a layout chosen
 * by the caller.
 */
package com.velvinia.treasure.main.ui.adapter.message

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.main.message.MessageData

/**
 * Any layout passed here must contain mTvTitle, mTvContent and mTvTime, since convert sets all
 * three.
 */
class MessageListAdapter(layoutResId: Int) :
    BaseQuickAdapter<MessageData, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MessageData) {
        holder.setText(R.id.mTvTitle, item.title)
        holder.setText(R.id.mTvContent, item.content)
        holder.setText(R.id.mTvTime, item.time)
    }

}
