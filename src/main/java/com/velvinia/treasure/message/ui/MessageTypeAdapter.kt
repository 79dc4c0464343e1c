package com.velvinia.treasure.message.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.message.R
import com.velvinia.treasure.message.model.MessageTypeBean
import com.velvinia.treasure.message.view.MessageCategoryView

/**
 * The message centre's types, each shown by a MessageCategoryView (id item): name, icon (a local
 * resource or a URL), latest message and date, unread count.
 */
class MessageTypeAdapter : BaseQuickAdapter<MessageTypeBean, BaseViewHolder>(R.layout.message_item_type) {

    override fun convert(holder: BaseViewHolder, item: MessageTypeBean) {
        holder.getView<MessageCategoryView>(R.id.item).apply {
            setTitle(item.typeName)
            if (item.iconRes != 0) setMessageIcon(item.iconRes) else setMessageIcon(item.icon ?: "")
            setMessage(item.content, item.type ?: "")
            setDate(item.createTime)
            setNewMessage(item.notReadCount)
        }
    }
}
