package com.velvinia.lib_base.ui.adapter.mall

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.R
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.mall.EntrustServiceData
import com.velvinia.lib_base.utils.servicemall.TextViewShowDealUtil

/**
 * 商城商品列表：封面、名称、简介、会员价、平台价和销量。
 */
class MallListAdapter :
    BaseQuickAdapter<EntrustServiceData, BaseViewHolder>(R.layout.lib_base_item_mall_goods) {

    override fun convert(holder: BaseViewHolder, item: EntrustServiceData) {
        GlideUtil.loadImage(context, item.coverImg, holder.getView<ImageView>(R.id.ivMallGoodsCover))
        holder.setText(R.id.tvMallGoodsName, item.name)
            .setText(R.id.tvMallGoodsDescription, item.description)
            .setText(R.id.tvMallGoodsSales, "销量 ${item.goodsSales}")
        // A missing price hides its line rather than showing "null".
        val memberPrice = item.memberPrice
        holder.setGone(R.id.tvMallGoodsMemberPrice, memberPrice == null)
        if (memberPrice != null) {
            TextViewShowDealUtil.setShowVipPrice(memberPrice.toPlainString(), holder.getView(R.id.tvMallGoodsMemberPrice))
        }
        val platformPrice = item.platformPrice
        holder.setGone(R.id.tvMallGoodsPlatformPrice, platformPrice == null)
        holder.setText(R.id.tvMallGoodsPlatformPrice, "平台价 ¥ ${platformPrice?.toPlainString() ?: ""}")
    }
}
