/*
 * Binds MainPageData into the main page item layout. Four text views take title, describe, name
 * and time, and two images are loaded through GlideUtil.
 */
package com.velvinia.treasure.main.ui.adapter.main

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.other.MainPageData

class MainPagerDataAdapter : BaseQuickAdapter<MainPageData, BaseViewHolder>(R.layout.module_main_item_main_page) {
    override fun convert(holder: BaseViewHolder, item: MainPageData) {
        holder.setText(R.id.mTvTitle, item.title)
        holder.setText(R.id.mTvDescribe, item.describe)
        holder.setText(R.id.mTvName, item.name)
        holder.setText(R.id.mTvTime, item.time)
        // mTvPic is fetched as an ImageView despite its id, and it gets nameUrl. url fills the
        // background image mImgBack.
        GlideUtil.load(context, item.nameUrl, holder.getView<ImageView>(R.id.mTvPic))
        GlideUtil.load(context, item.url, holder.getView<ImageView>(R.id.mImgBack))

    }
}
