/*
 * Callback that receives the tapped image, its list position and the message item behind it.
 */
package com.velvinia.treasure.message.utils

import android.widget.ImageView
import com.velvinia.treasure.message.model.MessageBean

interface ViewDetailListener {

    /**
     * 点击查看原文
     */
    fun onViewDetail(view: ImageView, position: Int, item: MessageBean)
}
