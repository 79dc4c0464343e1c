/*
 * Binds Price items into rows that show the price, the duration in months and, for multi-month
 * plans, a per-month figure. A selected item gets the highlight colours and background, and others
 * get grey ones.
 */
package com.velvinia.treasure.mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.utils.NumberUtil
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.Price

/**
 * The caller passes in the row layout, which must contain mTvPrice, mTvTime, mTvIcon, mContainer
 * and mTvDes.
 */
class MineInfoLevelAdapter(layoutResId: Int) :
    BaseQuickAdapter<Price, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: Price) {
        holder.setText(R.id.mTvPrice, item.price.toString())
        // number is shown as a count of months, e.g. 3 gives "3个月".
        holder.setText(R.id.mTvTime, item.number.toString() + "个月")
        if (item.selected) {
            holder.setTextColorRes(R.id.mTvIcon, R.color.text_num_vip_color)
            holder.setTextColorRes(R.id.mTvPrice, R.color.text_num_vip_color)
            holder.setBackgroundResource(R.id.mContainer, R.drawable.module_mine_bg_vip_video)
        } else {
            holder.setTextColorRes(R.id.mTvIcon, R.color.color_333333)
            holder.setTextColorRes(R.id.mTvPrice, R.color.color_333333)
            holder.setBackgroundResource(R.id.mContainer, R.drawable.module_mine_radius_gray_8)
        }
        // Only plans longer than one month show a per-month price. A number of 0 or 1 hides the
        // line, so the division below never divides by zero.
        if (item.number>1){
            holder.setGone(R.id.mTvDes,false)
            // The per-month price is the total divided by the months, e.g. price 60 over number 3
            // gives 20.0 before NumberUtil.formatDouble formats it.
            holder.setText(R.id.mTvDes, "每月低至${NumberUtil.formatDouble(item.price.toDouble()/item.number)}")

        }else{
            holder.setGone(R.id.mTvDes,true)
        }
    }
}
