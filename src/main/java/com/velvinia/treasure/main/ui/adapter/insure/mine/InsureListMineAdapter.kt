/*
 * Binds the user's own insurance items into the given layout, showing title, name, phone and time
 * as text and loading icon1 into the icon view. It shares InsureData with the insurance list
 * adapter but shows different fields.
 */
package com.velvinia.treasure.main.ui.adapter.insure.mine

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.insure.InsureData

/**
 *
 * Description: 业务办理 - 保险中心 - 我的保险
 */
class InsureListMineAdapter(layoutResId: Int) :
    BaseQuickAdapter<InsureData, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: InsureData) {
        holder.setText(R.id.mTvTitle, item.title)
        holder.setText(R.id.mTvName, item.name)
        holder.setText(R.id.mTvContact, item.phone)
        holder.setText(R.id.mTvTime, item.time)
        // Unlike InsureListAdapter, there is no index switch here, so icon1 is always used.
        Glide.with(context).load(item.icon1).into(holder.getView<ImageView>(R.id.mImgIcon))
    }
}
