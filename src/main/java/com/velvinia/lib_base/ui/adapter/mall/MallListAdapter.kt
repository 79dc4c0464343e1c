package com.velvinia.lib_base.ui.adapter.mall

import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.R
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.mall.EntrustServiceData
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Goods list of the mall: cover, name, description, the price to pay (the platform price, else
 * the member price, else the market price) with the market price struck through beside it when
 * it is higher, and the number sold.
 */
class MallListAdapter :
    BaseQuickAdapter<EntrustServiceData, BaseViewHolder>(R.layout.lib_base_item_mall_list) {

    override fun convert(holder: BaseViewHolder, item: EntrustServiceData) {
        val cover = holder.getView<ImageView>(R.id.ivMallCover)
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics
        ).toInt()
        GlideUtil.loadRoundedCorners(context, item.coverImg, cover, radius, 0)
        holder.setText(R.id.tvMallName, item.name)
        holder.setText(R.id.tvMallDescription, item.description)
        holder.setGone(R.id.tvMallDescription, item.description.isEmpty())

        val price = item.platformPrice ?: item.memberPrice ?: item.marketPrice
        val unit = if (item.unit.isEmpty()) "" else "/${item.unit}"
        holder.setText(R.id.tvMallPrice, if (price == null) "" else "¥${format(price)}$unit")
        val market = holder.getView<TextView>(R.id.tvMallMarketPrice)
        val marketPrice = item.marketPrice
        if (price != null && marketPrice != null && marketPrice > price) {
            market.visibility = View.VISIBLE
            market.text = "¥${format(marketPrice)}"
            market.paintFlags = market.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            market.visibility = View.GONE
        }
        holder.setText(R.id.tvMallSales, "已售${item.goodsSales}")
    }

    /** Two decimals, trailing zeros dropped: 99.00 gives "99", 9.90 gives "9.9". */
    private fun format(value: BigDecimal): String =
        value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
