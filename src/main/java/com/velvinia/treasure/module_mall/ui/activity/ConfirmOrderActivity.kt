/*
 * Shows one product passed in through the launching intent, lets the user pick Alipay or WeChat
 * Pay, and runs the purchase as a chain of view-model requests whose results arrive through
 * LiveData observers. Startup fetches the user profile, and its observer decides whether VIP spec
 * data must be fetched before the goods section is filled in. Pressing pay creates an order; its
 * trade number then fetches either an Alipay signed string or WeChat prepay fields, depending on
 * payType. Each payload goes through a phone-state permission request and then to the payment SDK,
 * whose success or failure opens the pay-result route with a PaidOrderData and closes this screen.
 */
package com.velvinia.treasure.module_mall.ui.activity

import android.Manifest
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.pay.WeChatPayOrderData
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.ui.pay.data.PaidOrderData
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.servicemall.TextViewShowDealUtil
import com.velvinia.treasure.module_mall.R
import com.velvinia.treasure.module_mall.logic.viewmodel.ConfirmOrderViewModel
import com.velvinia.treasure.module_mall.model.GoodsData
import com.velvinia.treasure.module_mall.model.GoodsInfo
import com.velvinia.treasure.module_mall.model.VipSpecModel
import com.velvinia.treasure.module_mall.widget.VipSpecChooseLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.tbruyelle.rxpermissions3.RxPermissions
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpli
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli
import java.math.BigDecimal

/*
确认订单页
 */
class ConfirmOrderActivity : BaseActivity() {
    /**
     * Read from the extras in initData and null when they are missing; the pay button and
     * getPaidOrderData dereference it with !!, so they throw if it was never supplied.
     */
    private var goodsInfo: GoodsInfo? = null
    /**
     * Set by the user-info observer; showGoodsInfo checks it first, so a VIP user gets the setData
     * call with true whatever vipSpecInfo holds.
     */
    private var isVip = false
    /**
     * 1 is Alipay and 2 is WeChat Pay. It is 0 until setPayWay sets it to 1. The create-order
     * observer branches on it, so with any other value an order is created but no payment data is
     * requested.
     */
    private var payType = 0
    private var weChatPayOrderData: WeChatPayOrderData? = null
    /**
     * Read once when the activity object is built; the pay click converts it with toInt(), which
     * throws NumberFormatException if the stored text is not an integer.
     */
    private val userId = SpUtils.getInstance().decodeString("userId")
    private val viewModel by viewModels<ConfirmOrderViewModel>()

    /**
     * Trade number from a successful createOrder; it keeps its initial value until then and is
     * copied into PaidOrderData.
     */
    private var tradeNo = ""
    /**
     * Set only on the Alipay path, so a WeChat payment passes its initial value into
     * PaidOrderData.
     */
    private var signOrder = ""

    override fun layoutId(): Int = R.layout.module_mall_activity_confirm_order

    /**
     * Only reads the intent; without extras goodsInfo stays null and showGoodsInfo does nothing.
     */
    override fun initData() {
        val bundle = intent.extras
        if (bundle != null) {
            goodsInfo = bundle.getParcelable("goodsInfo")
            LogUtils.i("商品信息：" + goodsInfo)
        }
    }

    /**
     * Alipay is preselected by setPayWay, and the pay button is wired here.
     */
    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        setViewModelObserve()
        setPayWay()
    }

    /**
     * The popup shown here is dismissed by the user-info observer, or for non-VIP users by the VIP
     * spec observer after the second request.
     */
    override fun start() {
        showLoadingPopup()
        viewModel.getUserInfo()
    }

    /**
     * Does nothing when goodsInfo is null. Which setData overload runs decides what the spec
     * picker holds: VIP users get the flag true and no price list; non-VIP users without spec data
     * get false; non-VIP users with spec data get its priceList and state.
     */
    private fun showGoodsInfo(vipSpecInfo: VipSpecModel? = null) {
        goodsInfo?.run {
            // The payment layout becomes visible only here, so it stays hidden until the profile
            // and, for non-VIP users, the spec request have both succeeded.
            findViewById<ConstraintLayout>(R.id.layoutPayment).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textTitle).text = goodsName
            //设置VIP价格
            if (memberPrice != null) {
                // When memberPrice is null, textVipMoney keeps whatever the layout gives it.
                TextViewShowDealUtil.setShowVipPrice(
                    memberPrice.toString(),
                    findViewById<TextView>(R.id.textVipMoney)
                )
            }

            findViewById<TextView>(R.id.textMarketMoney).text = "¥ $marketPrice"
            findViewById<TextView>(R.id.textPlatformMoney).text = "平台价 ¥ $platformPrice"
            // The spec line stays hidden for an empty specTypeName; otherwise it joins name and
            // quantity text with a semicolon, e.g. "Red" and "2 pcs" give "Red;2 pcs".
            if (specTypeName.isNotEmpty()) {
                findViewById<TextView>(R.id.tvSpec).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvSpec).text = "$specTypeName;$quantityStr"
            }
            findViewById<TextView>(R.id.tvBuyNum).text = "x$buyNum"
            if (isVip) {
                //VIP用户选择
                findViewById<VipSpecChooseLayout>(R.id.vipChooseLayout).setData(
                    this, findViewById(R.id.textTotalMoneyBottom),
                    findViewById(R.id.textSaveMoney), true
                )
            } else if (vipSpecInfo == null) {
                //非vip用户绑定规格数据
                findViewById<VipSpecChooseLayout>(R.id.vipChooseLayout).setData(
                    this, findViewById(R.id.textTotalMoneyBottom),
                    findViewById(R.id.textSaveMoney), false
                )
            } else {
                findViewById<VipSpecChooseLayout>(R.id.vipChooseLayout).setData(
                    vipSpecInfo.priceList, this, findViewById(R.id.textTotalMoneyBottom),
                    findViewById(R.id.textSaveMoney), false, vipSpecInfo.state
                )
            }

            //加载商品图片
            GlideUtil.loadImage(
                this@ConfirmOrderActivity, goodsPicture,
                findViewById<RoundedImageView>(R.id.roundImageView)
            )
        }

    }

    /**
     * Every observer treats code "1" as success and reads the Result with getOrNull, so a failed
     * call arrives as null.
     */
    private fun setViewModelObserve() {
        viewModel.userInfoLiveData.observe(this) { result ->
            val loginInfo = result.getOrNull()
            loginInfo?.run {
                if (code == "1") {
                    // With code "1" but null data, neither branch runs and this observer leaves
                    // the loading popup showing.
                    if (data != null && data.isVip) {
                        dismissLoadingPopup()
                        isVip = true
                        showGoodsInfo()
                    } else if (data != null && !data.isVip) {
                        isVip = false
                        // The popup is left open on purpose here; the VIP spec observer dismisses
                        // it when that second response arrives.
                        viewModel.getVipSpecInfo()
                    }
                } else {
                    dismissLoadingPopup()
                }
            }
            // Covers a failed Result, where the run block above is skipped.
            if (loginInfo == null) {
                dismissLoadingPopup()
            }
        }

        // Dismisses the popup in every case, but on failure or a code other than "1" showGoodsInfo
        // is not called, so the payment layout stays hidden.
        viewModel.vipSpecInfoLiveData.observe(this) { result ->
            dismissLoadingPopup()
            val specInfo = result.getOrNull()
            if (specInfo != null && specInfo.code == "1") {
                if (specInfo.data != null) {
                    showGoodsInfo(vipSpecInfo = specInfo.data)
                } else {
                    showGoodsInfo()
                }
            }
        }

        viewModel.createOrderLiveData.observe(this) { result ->
            val orderResult = result.getOrNull()
            orderResult?.run {
                if (code == "1") {
                    if (!data.isNullOrEmpty()) {
                        // Stored before branching on payType so both payment paths and
                        // getPaidOrderData can use the same trade number.
                        tradeNo = data!!
                        if (payType == 1) {
                            viewModel.getAlipaySignOrder(data!!)
                        } else if (payType == 2) {
                            val totalPayMoney =
                                findViewById<TextView>(R.id.textTotalMoneyBottom).text.toString()
                            // Drops the first character of the displayed total, e.g. "¥99.00"
                            // gives "99.00"; the BigDecimal call below throws
                            // NumberFormatException if the rest is not a plain number.
                            val price = totalPayMoney.substring(1)
                            BigDecimal(price)
                            // The WeChat request is keyed by the trade number, with trade_type
                            // fixed to APP.
                            val headMap =
                                mutableMapOf("out_trade_no" to tradeNo, "trade_type" to "APP")
                            viewModel.getWeChatPayOrderData(headMap)
                        }
                    } else {
                        dismissLoadingPopup()
                        Toast.makeText(this@ConfirmOrderActivity, "获取的订单交易号为空", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    dismissLoadingPopup()
                }
            }
            if (orderResult == null) {
                dismissLoadingPopup()
            }
        }

        // The popup is dismissed before the permission dialog, so it is not left behind while the
        // system prompt is shown.
        viewModel.signOrderLiveData.observe(this) { result ->
            dismissLoadingPopup()
            val signOrderResult: BaseResponse<String>? = result.getOrNull()
            signOrderResult?.run {
                if (code == "1") {
                    if (!data.isNullOrEmpty()) {
                        signOrder = data!!
                        // Goes to the String overload of requestPermission, which leads to Alipay.
                        requestPermission(data!!)
                    } else {
                        Toast.makeText(this@ConfirmOrderActivity, "获取的支付宝订单信息为空", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }

        viewModel.weChatPayLiveData.observe(this) { result ->
            dismissLoadingPopup()
            val weChatPayData = result.getOrNull()
            weChatPayData?.run {
                if (code == "1") {
                    if (data != null) {
                        weChatPayOrderData = data
                        // Goes to the WeChatPayOrderData overload of requestPermission, which
                        // leads to WeChat Pay.
                        requestPermission(data!!)
                    } else {
                        Toast.makeText(this@ConfirmOrderActivity, "获取的微信支付订单信息为空", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * payType and the selected state of the two TextViews are always changed together, so the
     * highlighted option matches the value the create-order observer reads.
     */
    private fun setPayWay() {
        payType = 1
        findViewById<TextView>(R.id.textAlipay).isSelected = true
        findViewById<TextView>(R.id.textWeChat).isSelected = false
        findViewById<TextView>(R.id.textAlipay).setOnClickListener {
            payType = 1
            findViewById<TextView>(R.id.textAlipay).isSelected = true
            findViewById<TextView>(R.id.textWeChat).isSelected = false
        }
        findViewById<TextView>(R.id.textWeChat).setOnClickListener {
            payType = 2
            findViewById<TextView>(R.id.textAlipay).isSelected = false
            findViewById<TextView>(R.id.textWeChat).isSelected = true
        }
        findViewById<TextView>(R.id.textPayment).setOnClickListener {
            UmEventUtils.onEvent("goodsOrderPayClick")
            val goodsData =
                GoodsData(goodsInfo!!.goodsId, goodsInfo!!.quantity,
                    goodsInfo!!.specType, goodsInfo!!.specId)
            // With no specId, only a toast is shown and no order request is sent.
            if (goodsInfo!!.specId != null) {
                // vipOpen decides whether the order also opens membership: true sends isOpenMember
                // 1 plus the chosen plan's connId as pricePlanId, false sends isOpenMember 0 and
                // no plan.
                if (findViewById<VipSpecChooseLayout>(R.id.vipChooseLayout).vipOpen) {
                    //    是否开通VIP，true为开通，false为不开通
                    if (!findViewById<VipSpecChooseLayout>(R.id.vipChooseLayout).isCanPayment()) {
                        // When isCanPayment() is false, the click ends here with no request and no
                        // popup.
                        return@setOnClickListener
                    }
                    val params = mutableMapOf(
                        "isMemberGoods" to false,
                        //    是否是会员商品:true会员，false普通商品
                        "specId" to goodsInfo!!.specId!!,
                        //    商品规格ID
                        "isOpenMember" to 1,
                        //开通会员,1-是，0-否
                        "pricePlanId" to findViewById<VipSpecChooseLayout>(R.id.vipChooseLayout).chooseData!!.connId,
                        "type" to goodsInfo!!.type,
                        "userId" to userId.toInt(),
                        "buyQuantity" to goodsInfo!!.buyNum,
                    )
                    viewModel.createOrder(params)
                    // The popup is shown after the request starts; the create-order observer
                    // dismisses it on failure, and the sign-order or WeChat observer dismisses it
                    // otherwise.
                    showLoadingPopup()
                } else {
                    val params = mutableMapOf(
                        "isMemberGoods" to false,
                        //    是否是会员商品:true会员，false普通商品
                        "specId" to goodsInfo!!.specId!!,
                        //    商品规格ID
                        "isOpenMember" to 0,
                        //开通会员,1-是，0-否
                        "type" to goodsInfo!!.type,
                        "userId" to userId.toInt(),
                        "buyQuantity" to goodsInfo!!.buyNum,
                    )
                    viewModel.createOrder(params)
                    showLoadingPopup()
                }
            } else {
                Toast.makeText(this, "specId 为空", Toast.LENGTH_SHORT).show()
            }
        }
    }

    //发起支付请求
    private fun requestPermission(orderInfo: String) {
        // Both overloads ask for READ_PHONE_STATE before paying. On denial only a toast is shown,
        // and the order already created on the server is left as it is.
        RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE)
            .subscribe {
                if (it) {
                    startAlipay(orderInfo)
                } else {
                    Toast.makeText(this, "未允许权限无法进行支付宝支付", Toast.LENGTH_SHORT)
                        .show()
                }
            }
    }

    //发起支付请求
    private fun requestPermission(data: WeChatPayOrderData) {
        RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE)
            .subscribe {
                if (it) {
                    startWeChatPay(data)
                } else {
                    Toast.makeText(this, "未允许权限无法进行微信支付", Toast.LENGTH_SHORT)
                        .show()
                }
            }
    }

    //调用支付宝支付
    private fun startAlipay(orderInfo: String) {
        // The signed order string from the server goes to the SDK unchanged as orderInfo.
        val alipay = AliPay()
        val alipayInfo = AlipayInfoImpli()
        alipayInfo.orderInfo = orderInfo
        EasyPay.pay(alipay, this, alipayInfo, object : IPayCallback {
            override fun success() {
                // payStatus 1 marks success and 2 marks failure in the PaidOrderData sent to the
                // result screen.
                val data = getPaidOrderData(1)
                ARouter.getInstance().build("/order/pay/result")
                    .withParcelable("paidOrderData", data).navigation()
                // The screen is finished right after routing to the result page, so going back
                // does not return to this page.
                finish()
                Toast.makeText(this@ConfirmOrderActivity, "支付成功", Toast.LENGTH_SHORT)
                    .show()
            }

            override fun failed(code: Int, mesage: String?) {
                val data = getPaidOrderData(2)
                ARouter.getInstance().build("/order/pay/result")
                    .withParcelable("paidOrderData", data).navigation()
                finish()
                Toast.makeText(this@ConfirmOrderActivity, mesage.toString(), Toast.LENGTH_SHORT)
                    .show()
            }

            // A cancel shows no result page and only closes this screen.
            override fun cancel() {
                finish()
                Toast.makeText(this@ConfirmOrderActivity, "支付取消", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    //调用微信支付
    private fun startWeChatPay(data: WeChatPayOrderData) {
        // Copies the server's lowercase field names onto the SDK object, e.g. prepayid goes to
        // prepayId and the package field goes to packageValue.
        val wePay = WXPay.getInstance()
        val weChatPayInfo = WXPayInfoImpli()
        weChatPayInfo.timestamp = data.timestamp
        weChatPayInfo.sign = data.sign
        weChatPayInfo.prepayId = data.prepayid
        weChatPayInfo.appid = data.appid
        weChatPayInfo.partnerid = data.partnerid
        weChatPayInfo.nonceStr = data.noncestr
        weChatPayInfo.packageValue = data.`package`

        // Logs every field sent to WeChat, including the sign, at info level.
        LogUtils.i("appid: ${weChatPayInfo.appid}" +
                "\n noncestr: ${weChatPayInfo.nonceStr}" +
                "\npackage: ${weChatPayInfo.packageValue}" +
                "\npartnerid: ${weChatPayInfo.partnerid}" +
                "\nprepayid: ${weChatPayInfo.prepayId}" +
                "\nsign: ${weChatPayInfo.sign}" +
                "\n timestamp: ${weChatPayInfo.timestamp}" +
                "\n ")

        EasyPay.pay(wePay, this, weChatPayInfo, object : IPayCallback {
            override fun success() {
                val paidOrderData = getPaidOrderData(1)
                ARouter.getInstance().build("/order/pay/result")
                    .withParcelable("paidOrderData", paidOrderData).navigation()
                finish()
                Toast.makeText(this@ConfirmOrderActivity, "支付成功", Toast.LENGTH_SHORT)
                    .show()
            }

            // Same handling as the Alipay failure callback, with the SDK code and message also
            // logged.
            override fun failed(code: Int, mesage: String?) {
                LogUtils.e("支付失败：mesage: $mesage ; code: $code")
                val paidOrderData = getPaidOrderData(2)
                ARouter.getInstance().build("/order/pay/result")
                    .withParcelable("paidOrderData", paidOrderData).navigation()
                finish()
                Toast.makeText(this@ConfirmOrderActivity, mesage.toString(), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun cancel() {
                finish()
                Toast.makeText(this@ConfirmOrderActivity, "支付取消", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Throws if goodsInfo is null. payPrice is read from the on-screen total with its first
     * character cut off, the same way as in the create-order observer: "¥99.00" gives "99.00", and
     * substring(1) throws on empty text.
     */
    private fun getPaidOrderData(payStatus: Int): PaidOrderData {
        return PaidOrderData(
            type = goodsInfo!!.type,
            goodsId = goodsInfo!!.goodsId,
            goodsName = goodsInfo!!.goodsName,
            goodsPicture = goodsInfo!!.goodsPicture,
            marketPrice = goodsInfo!!.marketPrice,
            memberPrice = goodsInfo!!.memberPrice,
            platformPrice = goodsInfo!!.platformPrice,
            specType = goodsInfo!!.specType,
            quantity = goodsInfo!!.quantity,
            specTypeName = goodsInfo!!.specTypeName,
            quantityStr = goodsInfo!!.quantityStr,
            tradeNo = tradeNo,
            signOrder = signOrder,
            payStatus = payStatus,
            payPrice = findViewById<TextView>(R.id.textTotalMoneyBottom).text.toString()
                .substring(1)
        )
    }
}
