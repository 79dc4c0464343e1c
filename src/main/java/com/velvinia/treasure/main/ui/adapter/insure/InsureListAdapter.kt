/*
 * Binds insurance items into the given layout with title, description and price text. An icon is
 * chosen by the adapter-wide index field, and a decorative picture alternates between two mipmaps
 * by row position. The index must be set before rows bind, because each row reads it at bind time.
 */
package com.velvinia.treasure.main.ui.adapter.insure

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.insure.InsureData

/**
 *
 * Description:保险中心列表 适配器
 */
class InsureListAdapter(layoutResId: Int) :
    BaseQuickAdapter<InsureData, BaseViewHolder>(layoutResId) {
    /**
     * This value is shared by all rows: 0 and 1 both load icon1, 2 loads icon2 and 3 loads icon3.
     * For any other value, no image load is issued for mImgIcon. A change affects only rows bound
     * after it.
     */
    var index: Int = 0
    override fun convert(holder: BaseViewHolder, item: InsureData) {
        holder.setText(R.id.mTvTitle, item.title)
        holder.setText(R.id.mTvDescribe, item.describe)
        holder.setText(R.id.mTvPrice, item.price)
        when (index) {
            0 -> Glide.with(context).load(item.icon1).into(holder.getView<ImageView>(R.id.mImgIcon))
            1 -> Glide.with(context).load(item.icon1).into(holder.getView<ImageView>(R.id.mImgIcon))
            2 -> Glide.with(context).load(item.icon2).into(holder.getView<ImageView>(R.id.mImgIcon))
            3 -> Glide.with(context).load(item.icon3).into(holder.getView<ImageView>(R.id.mImgIcon))
        }
        // Even layout positions get icon_insure_1 and odd ones get icon_insure_2. For example,
        // with no header, positions 0 and 2 get _1 and position 1 gets _2.
        if (holder.layoutPosition % 2 == 0) {
            Glide.with(context).load(R.mipmap.module_main_icon_insure_1)
                .into(holder.getView<ImageView>(R.id.mImgPic))
        } else {
            Glide.with(context).load(R.mipmap.module_main_icon_insure_2)
                .into(holder.getView<ImageView>(R.id.mImgPic))
        }
    }
}
