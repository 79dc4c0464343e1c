/*
 * Binds each vip power item to an icon and a fixed title chosen by the item's numeric state. The
 * selected flag picks between the normal icon and its "_not" variant. States 1 to 7 each have
 * their own icon pair and title, and every other state falls back to the pair titled 专属客服. The
 * adapter keeps no state of its own, so each bind depends only on the item passed in.
 */
package com.velvinia.treasure.mine.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.UserVipPowerData

/**
 * layoutId comes from the caller rather than being fixed here, so any layout passed in must
 * contain an ImageView with id mImgPic and a text view with id mTvTitle, or getView and setText
 * will not find them.
 */
class MineInfoVipPowerAdapter(layoutId: Int) : BaseQuickAdapter<UserVipPowerData, BaseViewHolder>(layoutId) {
    /**
     * BaseQuickAdapter calls this for every bind, including recycled holders; each branch sets
     * both the icon and the title, so no row keeps the picture or text of the item it showed
     * before.
     */
    override fun convert(holder: BaseViewHolder, item: UserVipPowerData) {
        // Example: state 3 with selected false shows module_mine_icon_waimai_not and the title
        // 外卖管家, while state 3 with selected true shows module_mine_icon_waimai under the same
        // title; only the icon reflects selection.
        when (item.state) {
            1 -> {
                if (item.selected) {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_jianguan)
                } else {
                    holder.getView<ImageView>(R.id.mImgPic)
                        .setImageResource(R.mipmap.module_mine_icon_jianguan_not)
                }
                holder.setText(R.id.mTvTitle, "监管统计")
            }
            2 -> {
                if (item.selected) {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_jingying)
                } else {
                    holder.getView<ImageView>(R.id.mImgPic)
                        .setImageResource(R.mipmap.module_mine_icon_jingying_not)
                }
                holder.setText(R.id.mTvTitle, "经营统计")
            }
            3 -> {
                if (item.selected) {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_waimai)
                } else {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_waimai_not)
                }
                holder.setText(R.id.mTvTitle, "外卖管家")
            }
            4 -> {
                if (item.selected) {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_daxue)
                } else {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_daxue_not)
                }
                holder.setText(R.id.mTvTitle, "食安大学")
            }
            5 -> {
                if (item.selected) {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_kaidian)
                } else {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_kaidian_not)
                }
                holder.setText(R.id.mTvTitle, "开店服务")
            }
            6 -> {
                if (item.selected) {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_zhaopin)
                } else {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_zhaopin_not)
                }
                holder.setText(R.id.mTvTitle, "招聘服务")
            }
            7 -> {
                if (item.selected) {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_shangquan)
                } else {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_shangquan_not)
                }
                holder.setText(R.id.mTvTitle, "商圈雷达")
            }
            else -> {
                if (item.selected) {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_kefu)
                } else {
                    holder.getView<ImageView>(R.id.mImgPic).setImageResource(R.mipmap.module_mine_icon_kefu_not)
                }
                holder.setText(R.id.mTvTitle, "专属客服")
            }
        }
    }

}
