/*
 * Bottom sheet that takes one order through payment. The user picks Alipay or WeChat, and pay()
 * then either uses the known trade number or, for a membership, creates the order first. Each
 * server step runs through startHttp, and the signed parameters it returns go to EasyPay along
 * with the shared payCallback. The paying flag and the loading dialog cover the whole chain.
 * stopPaying ends a failed request and leaves the sheet open, while only finishWith, driven by the
 * SDK's answer, records payResult and dismisses the sheet.
 */
package com.velvinia.lib_base.ui.pay.xpopup

import android.app.Activity
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.velvinia.lib_base.R
import com.velvinia.lib_base.api.BaseApiUtil
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.model.pay.PaymentData
import com.velvinia.lib_base.model.pay.WeChatPayOrderData
import com.velvinia.lib_base.net.exception.ExceptionHandle
import com.velvinia.lib_base.net.startHttp
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli

/**
 * 订单支付弹窗：显示金额、名称和规格，选择支付宝或微信支付后发起支付。
 *
 * 没有订单号时（开通会员）先下单：isOpenMember 1，pricePlanId 为会员规格的 connId。
 * [payExisting] 为 true 时只支付 [paymentData] 里已有的订单（订单列表、订单详情）。
 *
 * [payResult]：0 未支付就关闭，1 支付成功（只来自支付 SDK 的成功回调），2 支付失败或取消。
 * 得到结果后弹窗关闭，调用方在关闭回调里读取结果。
 */
class OrderPaymentPopup @JvmOverloads constructor(
    private val activity: Activity,
    private val paymentData: PaymentData,
    private val payExisting: Boolean = false
) : BottomPopupView(activity) {

    /**
     * The caller reads this after dismissal. It stays 0 when the sheet is closed without an SDK
     * answer, including after failed requests.
     */
    var payResult = 0
        private set

    /** 1 支付宝，2 微信 */
    private var payType = 1

    /** The order being paid: the given one, or the one created here on the first tap. */
    private var tradeNo = paymentData.tradeNo

    /** True from the pay tap until the payment SDK answers or a request fails. */
    private var paying = false
    /**
     * Blocking dialog shown while server requests run. It is dismissed before the SDK screen
     * opens, and again in onDismiss so it is not left showing after the sheet closes.
     */
    private var loadingPopup: BasePopupView? = null

    override fun getImplLayoutId(): Int = R.layout.lib_base_popup_order_payment

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvPayAmount).text = "¥ ${paymentData.amount}"
        findViewById<TextView>(R.id.tvPayName).text = paymentData.name
        findViewById<TextView>(R.id.tvPaySpec).text =
            listOf(paymentData.platformName, paymentData.spec).filter { it.isNotEmpty() }.joinToString(";")
        findViewById<TextView>(R.id.tvPayClose).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvPayAlipay).setOnClickListener { choosePayType(1) }
        findViewById<TextView>(R.id.tvPayWeChat).setOnClickListener { choosePayType(2) }
        findViewById<TextView>(R.id.tvPayConfirm).setOnClickListener { pay() }
        // Alipay is preselected, as on the confirm-order screen.
        choosePayType(1)
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissLoadingPopup()
    }

    private fun choosePayType(type: Int) {
        payType = type
        findViewById<TextView>(R.id.tvPayAlipay).isSelected = type == 1
        findViewById<TextView>(R.id.tvPayWeChat).isSelected = type == 2
    }

    private fun pay() {
        // Taps are ignored while a payment is in progress, so one tap cannot start a second order
        // or a second SDK call.
        if (paying) return
        // A known trade number skips order creation. This covers a number that was given, and one
        // created by an earlier tap whose payment request then failed, so a retry reuses that
        // order.
        if (tradeNo.isNotEmpty()) {
            paying = true
            showLoadingPopup()
            requestPayOrder()
            return
        }
        // Only a membership purchase may create its order here; any other order comes with its
        // trade number.
        if (payExisting || !paymentData.isVip || paymentData.connId == null) {
            toast("订单号为空")
            return
        }
        paying = true
        showLoadingPopup()
        createOrder()
    }

    /** 开通（续费）会员：先下单，得到订单号后再取支付参数 */
    private fun createOrder() {
        // Buys one unit of the membership plan whose id is connId, marked as a member order.
        val params = mutableMapOf<String, Any?>(
            "isMemberGoods" to true,
            "isOpenMember" to 1,
            "pricePlanId" to paymentData.connId,
            "type" to paymentData.type,
            "buyQuantity" to 1,
        )
        // userId is added only when the stored string parses as an Int; otherwise the request is
        // sent without it.
        SpUtils.getInstance().decodeString("userId").toIntOrNull()?.let { params["userId"] = it }
        startHttp(BaseApiUtil.baseApi.createOrder(params), {
            // A refusal (code other than "1") is shown by the network layer.
            if (it.code == "1" && !it.data.isNullOrEmpty()) {
                // Kept in tradeNo so that a retry pays this order instead of creating another.
                tradeNo = it.data!!
                requestPayOrder()
            } else {
                // Either way paying is cleared and the sheet stays open, so the user can tap pay
                // again.
                if (it.code == "1") toast("获取的订单交易号为空")
                stopPaying()
            }
        }, ::onRequestError)
    }

    /** 按选择的支付方式向服务器取签名好的支付参数 */
    private fun requestPayOrder() {
        if (payType == 1) {
            startHttp(BaseApiUtil.baseApi.getAlipaySignOrder(tradeNo), {
                if (it.code == "1" && !it.data.isNullOrEmpty()) {
                    // The loading dialog is removed before the SDK takes over. paying stays true
                    // until payCallback answers, so taps in between do nothing.
                    dismissLoadingPopup()
                    startAlipay(it.data!!)
                } else {
                    if (it.code == "1") toast("获取的支付宝订单信息为空")
                    stopPaying()
                }
            }, ::onRequestError)
        } else {
            // WeChat takes the trade number as out_trade_no with an app trade type, and its reply
            // carries the fields that startWeChatPay copies.
            val map = mapOf<String, Any?>("out_trade_no" to tradeNo, "trade_type" to "APP")
            startHttp(BaseApiUtil.baseApi.getWeChatPayOrderData(map), {
                if (it.code == "1" && it.data != null) {
                    dismissLoadingPopup()
                    startWeChatPay(it.data!!)
                } else {
                    if (it.code == "1") toast("获取的微信支付订单信息为空")
                    stopPaying()
                }
            }, ::onRequestError)
        }
    }

    private fun startAlipay(orderInfo: String) {
        val alipayInfo = AlipayInfoImpli()
        alipayInfo.orderInfo = orderInfo
        EasyPay.pay(AliPay(), activity, alipayInfo, payCallback)
    }

    private fun startWeChatPay(data: WeChatPayOrderData) {
        val weChatPayInfo = WXPayInfoImpli()
        weChatPayInfo.timestamp = data.timestamp
        weChatPayInfo.sign = data.sign
        weChatPayInfo.prepayId = data.prepayid
        weChatPayInfo.appid = data.appid
        weChatPayInfo.partnerid = data.partnerid
        weChatPayInfo.nonceStr = data.noncestr
        weChatPayInfo.packageValue = data.`package`
        EasyPay.pay(WXPay.getInstance(), activity, weChatPayInfo, payCallback)
    }

    /** The payment SDK's answer is the only thing that sets the result and closes the popup. */
    private val payCallback = object : IPayCallback {
        override fun success() {
            finishWith(1, "支付成功")
        }

        // The toast uses the SDK's message when it has one and a generic text otherwise; the code
        // is only logged.
        override fun failed(code: Int, message: String?) {
            LogUtils.e("支付失败：message: $message ; code: $code")
            finishWith(2, if (message.isNullOrEmpty()) "支付失败" else message)
        }

        override fun cancel() {
            finishWith(2, "支付取消")
        }
    }

    /**
     * Records the result, clears paying, shows the message and dismisses the sheet, which is when
     * the caller reads payResult.
     */
    private fun finishWith(result: Int, message: String) {
        payResult = result
        paying = false
        toast(message)
        dismiss()
    }

    /**
     * Shared error handler for all three requests: it shows the exception's message and leaves the
     * sheet open for another try.
     */
    private fun onRequestError(e: Throwable) {
        ExceptionHandle.toastExceptionMsg(e)
        stopPaying()
    }

    /** A request failed before the payment started: the popup stays open to try again. */
    private fun stopPaying() {
        paying = false
        dismissLoadingPopup()
    }

    private fun showLoadingPopup() {
        // Neither a back press nor an outside touch closes this dialog, so the user cannot
        // interrupt a request while it waits.
        loadingPopup = XPopup.Builder(activity)
            .hasShadowBg(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asLoading().show()
    }

    private fun dismissLoadingPopup() {
        loadingPopup?.dismiss()
        loadingPopup = null
    }

    private fun toast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
