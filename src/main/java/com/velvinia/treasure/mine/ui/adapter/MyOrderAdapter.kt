/*
 * Binds each order to a card with a title, a quantity line, a coloured status label, a pay area,
 * an amount line and a cover image loaded through GlideUtil. The order status drives most of it.
 * convert hands the status to setOrderStatus for the label, its colour and the pay area, then
 * picks the amount text itself. Statuses 1 and 2 show shouldAmount and status 3 shows
 * actualAmount.
 */
package com.velvinia.treasure.mine.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.myorder.MyOrderData

/**
 * 我的订单
 */
class MyOrderAdapter : BaseQuickAdapter<MyOrderData, BaseViewHolder>(R.layout.module_mine_item_rc_my_order_vip) {

    override fun convert(holder: BaseViewHolder, item: MyOrderData) {
        val roundImageView = holder.getView<ImageView>(R.id.roundImageView)
        val textTitle = holder.getView<TextView>(R.id.textTitle)
        val textStatus = holder.getView<TextView>(R.id.textStatus)
        val textQuantity = holder.getView<TextView>(R.id.textQuantity)
        val textMoney = holder.getView<TextView>(R.id.textMoney)
        val layoutPay = holder.getView<LinearLayout>(R.id.layoutPay)

        textTitle.text = item.name.toString()
        //设置"数量"信息
        if (item.buyQuantity != null) {
            // With quantity 500, unit g and buyQuantity 2 this reads "500g,数量2"; when buyQuantity
            // is null the ",数量" part is left out and only "500g" is shown.
            textQuantity.text = "${item.quantity}${item.unit},数量${item.buyQuantity}"
        } else {
            textQuantity.text = "${item.quantity}${item.unit}"
        }
        //"支付"布局、订单状态、字体颜色
        setOrderStatus(item.status, textStatus, layoutPay)
        //订单金额
        when (item.status) {
            // Statuses 1 and 2 label the figure as the amount due and status 3 as the amount paid;
            // any other status sets no text on textMoney here.
            1, 2 -> {
                textMoney.text = "应付金额：￥${item.shouldAmount}"
            }
            3 -> {
                textMoney.text = "实付金额：￥${item.actualAmount}"
            }
        }
        //加载圆角封面图片
        GlideUtil.loadImage(context, item.coverImg.toString(), roundImageView)
    }

    /**
     * Only status 1 makes the pay layout visible. Statuses 2 and 3 hide it with GONE, so it takes
     * no space in the card. Any other value changes none of the three view properties.
     */
    private fun setOrderStatus(status: Int, textStatus: TextView, layoutPay: LinearLayout) {
        when (status) {
            1 -> {
                layoutPay.visibility = View.VISIBLE
                textStatus.text = "待付款"
                textStatus.setTextColor(Color.parseColor("#0052FE"))
            }
            2 -> {
                layoutPay.visibility = View.GONE
                textStatus.text = "已取消"
                textStatus.setTextColor(Color.parseColor("#999999"))
            }
            3 -> {
                layoutPay.visibility = View.GONE
                textStatus.text = "已付款"
                textStatus.setTextColor(Color.parseColor("#3CB371"))
            }
        }
    }
}
