/*
 * Binds IconData into the main icon item layout by setting the title text and loading an image
 * into mImgIcon with Glide.
 */
package com.velvinia.treasure.main.ui.adapter.main

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.main.IconData

class MainIconAdapter : BaseQuickAdapter<IconData, BaseViewHolder>(R.layout.module_main_item_main_icon) {
    override fun convert(holder: BaseViewHolder, item: IconData) {
        holder.setText(R.id.mTvTitle, item.name)
        // TextUtils.isEmpty treats both null and "" as empty, and then the local img value is
        // loaded. Any other icon string is loaded instead, so icon wins whenever it is present.
        if (TextUtils.isEmpty(item.icon)) {
            Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.mImgIcon))
        } else {
            Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.mImgIcon))
        }

    }
}
