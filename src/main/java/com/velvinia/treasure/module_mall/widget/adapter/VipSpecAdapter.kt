/*
 * Binds each VIP price option into a selectable card showing total price, length in months and,
 * for multi-month plans, a per-month price. The frame and price text share the item's selection
 * flag.
 */
package com.velvinia.treasure.module_mall.widget.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.utils.servicemall.TextViewShowDealUtil
import com.velvinia.treasure.module_mall.R
import com.velvinia.treasure.module_mall.model.VipPriceData

import java.math.BigDecimal
import java.math.RoundingMode

class VipSpecAdapter: BaseQuickAdapter<VipPriceData, BaseViewHolder>(R.layout.module_mall_item_rc_vip_spec_choose) {
    override fun convert(holder: BaseViewHolder, item: VipPriceData) {
        val frameLayout = holder.getView<FrameLayout>(R.id.frameLayout)
        val textPrice = holder.getView<TextView>(R.id.textPrice)
        val textQuantity = holder.getView<TextView>(R.id.textQuantity)
        val textDescribe = holder.getView<TextView>(R.id.textDescribe)

        frameLayout.isSelected = item.isSelected
        textPrice.isSelected = item.isSelected
        // The price text is formatted by TextViewShowDealUtil.
        TextViewShowDealUtil.setShowTotalPrice(item.price.toString(), textPrice)
        textQuantity.text = "${item.number}个月"

        // The number > 1 check hides the per-month line for single-month plans. It also keeps a
        // zero month count out of the division.
        if (item.number > 1) {
            textDescribe.visibility = View.VISIBLE
            // The line reads "as low as ... per month". The price is divided by the months,
            // rounded half-up to one decimal: a price of 100 over 3 months shows 33.3, and 30 over
            // 3 shows 10.0.
            textDescribe.text = "每月低至${item.price.divide(BigDecimal(item.number), 1, RoundingMode.HALF_UP)}"
        } else {
            textDescribe.visibility = View.GONE
        }
    }
}
