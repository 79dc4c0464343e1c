/*
 * Shows the outcome of a payment from the PaidOrderData passed in the intent. initData reads the
 * parcel and initView wires the back, close and my-orders buttons. start then fills the screen:
 * the status text, hint and icon tint follow whether status is 1, and the order details appear
 * only when data is present.
 */
package com.velvinia.lib_base.ui.pay

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.R
import com.velvinia.lib_base.router.RouterTable
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.ui.pay.data.PaidOrderData

/**
 * 支付结果页（路由 "/order/pay/result"，参数 Parcelable "paidOrderData"）：
 * status 1 支付成功，其他为支付未完成（订单仍待付款，可在我的订单中继续支付）。
 */
class PayResultActivity : BaseActivity() {

    private var paidOrderData: PaidOrderData? = null

    override fun layoutId(): Int = R.layout.lib_base_activity_pay_result

    override fun initData() {
        paidOrderData = intent.extras?.getParcelable("paidOrderData")
    }

    override fun initView() {
        findViewById<ImageView>(R.id.imgPayResultBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvPayResultClose).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvPayResultOrders).setOnClickListener {
            // Opens the order list and closes this page, so going back from the list does not
            // return to the result.
            ARouter.getInstance().build(RouterTable.MINE_USER_ORDER).navigation(this)
            finish()
        }
    }

    override fun start() {
        val data = paidOrderData
        // A missing parcel counts as not paid, so status 1 is the only way to reach the success
        // text and the green tint.
        val paid = data?.status == 1
        findViewById<TextView>(R.id.tvPayResultStatus).text = if (paid) "支付成功" else "支付未完成"
        findViewById<TextView>(R.id.tvPayResultHint).text =
            if (paid) "订单已支付，感谢您的购买" else "订单尚未支付，可在“我的订单”中继续支付或取消"
        findViewById<ImageView>(R.id.imgPayResultIcon).imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(this, if (paid) R.color.color_3cb371 else R.color.color_f74d6a)
        )
        if (data == null) {
            findViewById<TextView>(R.id.tvPayResultAmount).visibility = View.GONE
            findViewById<TextView>(R.id.tvPayResultName).text = "没有订单信息"
            return
        }
        findViewById<TextView>(R.id.tvPayResultAmount).text = "¥ ${data.amount}"
        findViewById<TextView>(R.id.tvPayResultName).text = data.serviceName
        // Joins only the non-empty parts: platform "Alipay" with an empty time gives "Alipay", and
        // when both are empty the view is hidden.
        val spec = listOf(data.paymentPlatform, data.time).filter { it.isNotEmpty() }.joinToString(";")
        findViewById<TextView>(R.id.tvPayResultSpec).apply {
            text = spec
            visibility = if (spec.isEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tvPayResultTradeNo).text = "订单编号：${data.orderNo}"
    }
}
