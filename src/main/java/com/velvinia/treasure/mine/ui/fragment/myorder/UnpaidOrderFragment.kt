/*
 * Shows one unpaid order passed in the fragment arguments and lets the user cancel it or pay for
 * it. initView reads the order, position and flag, attaches the two button listeners, then fills
 * the views; both steps call requireView, so they only work once the layout is inflated. Cancel
 * and pay each open an XPopup and decide what happens next in its onDismiss callback. A payment
 * result of 1 or 2 closes the host activity and opens the pay result route with a PaidOrderData
 * built by getPaidOrderData.
 */
package com.velvinia.treasure.mine.ui.fragment.myorder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.pay.PaymentData
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.ui.pay.data.PaidOrderData
import com.velvinia.lib_base.ui.pay.xpopup.OrderPaymentPopup
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.UtilTime
import com.velvinia.lib_base.utils.servicemall.OrderPayUtil
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.myorder.MyOrderData
import com.velvinia.treasure.mine.eventbus.MyOrderMessage
import com.velvinia.treasure.mine.ui.xpopup.CancelOrderPopup
import com.velvinia.treasure.mine.widget.myorder.CommonLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.makeramen.roundedimageview.RoundedImageView
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

class UnpaidOrderFragment : BaseFragment<Any, Any>() {
    /**
     * Stays null when the arguments carry no "orderData"; in that case no view is filled and both
     * buttons do nothing.
     */
    private var orderData: MyOrderData? = null

    /**
     * Together with flag, this defaults to 0 when absent and is only sent back inside the
     * MyOrderMessage posted after a payment result of 1.
     */
    private var position = 0
    private var flag = 0

    override fun getLayoutId(): Int {
        return R.layout.module_mine_fragment_unpaid_order
    }

    override fun lazyLoad() {}

    override fun initView() {
        val arguments = arguments
        if (arguments != null) {
            orderData = arguments.getParcelable("orderData")
            position = arguments.getInt("position")
            flag = arguments.getInt("flag")
        }
        setClickEvent()
        showOrderDetailData()
    }

    @SuppressLint("SetTextI18n")
    private fun showOrderDetailData() {
        orderData?.let {
            // A zero or negative expireTime clears the countdown text. Otherwise the seconds are
            // formatted by UtilTime once here and the text is not refreshed afterwards.
            if (it.expireTime <= 0) {
                requireView().findViewById<TextView>(R.id.textDownTime).apply {
                    text = ""
                }
            } else {
                val downTimeText = UtilTime.secondToHourMinuteSecond(it.expireTime)
                requireView().findViewById<TextView>(R.id.textDownTime).apply {
                    text = "$downTimeText 后失效"
                }
            }
            // This falls back to 1 when goodsInfoVO or its buyQuantity is null, so the subtotal
            // below is never zero because of a missing count. For example, an amount of 12.50 with
            // a buyQuantity of 3 gives 37.50.
            val buyQuantity = it.goodsInfoVO?.buyQuantity ?: 1


            requireView().findViewById<TextView>(R.id.textTitle).text = it.goodsInfoVO?.name.toString()
            // The count suffix is added only when buyQuantity is present; quantity and unit are
            // joined directly, so 500 and g show as "500g".
            if (it.goodsInfoVO?.buyQuantity != null) {
                requireView().findViewById<TextView>(R.id.textQuantity).text = "${it.goodsInfoVO?.quantity}${it.goodsInfoVO?.unit},数量${it.goodsInfoVO!!.buyQuantity}"
            } else {
                requireView().findViewById<TextView>(R.id.textQuantity).text = "${it.goodsInfoVO?.quantity}${it.goodsInfoVO?.unit}"
            }
            // With a memberPrice, both the member and platform prices are shown. Without one, the
            // order amount takes the member price slot and textPlatformMoney keeps its layout
            // text.
            if (it.goodsInfoVO?.memberPrice != null) {
                requireView().findViewById<TextView>(R.id.textVipMoney).text = "会员价" + it.goodsInfoVO?.memberPrice
                requireView().findViewById<TextView>(R.id.textPlatformMoney).text = "平台价" + it.goodsInfoVO?.platformPrice
            } else {
                requireView().findViewById<TextView>(R.id.textVipMoney).text = it.amount.toString()
            }
            requireView().findViewById<CommonLayout>(R.id.cLProductMoney).setTextRight(it.amount.multiply(BigDecimal.valueOf(buyQuantity.toLong())).toString())
            // The member price row appears only when openMember is 1 and the goods are not member
            // goods. It shows the order-level memberPrice, not the one on goodsInfoVO.
            if (it.openMember == 1) {
                if (it.isMemberGoods) {
                    requireView().findViewById<CommonLayout>(R.id.cLVipMoney).visibility = View.GONE
                } else {
                    requireView().findViewById<CommonLayout>(R.id.cLVipMoney).visibility = View.VISIBLE
                    requireView().findViewById<CommonLayout>(R.id.cLVipMoney).setTextRight(it.memberPrice.toString())
                }
            } else {
                requireView().findViewById<CommonLayout>(R.id.cLVipMoney).visibility = View.GONE
            }
            // The paid total comes from actualAmount, independent of the quantity-based subtotal
            // above.
            requireView().findViewById<TextView>(R.id.textRealMoney).text = it.actualAmount.toString()
            requireView().findViewById<CommonLayout>(R.id.cLOrderCode).setTextRight(it.tradeNo.toString())
            requireView().findViewById<CommonLayout>(R.id.cLCreateTime).setTextRight(it.orderCreateTime.toString())
            GlideUtil.loadImage(requireActivity(), it.goodsInfoVO?.coverImg.toString(), requireView().findViewById<RoundedImageView>(R.id.roundImageView))
        }
    }

    private fun setClickEvent() {
        // The listeners read orderData when clicked, not when attached, so they see whatever was
        // loaded in initView.
        requireView().findViewById<TextView>(R.id.textCancelOrder).setOnClickListener {
            // 取消订单
            UmEventUtils.onEvent("orderDetailCancelClick")
            orderData?.let { data ->
                showCancelOrderPopup(data)
            }
        }
        requireView().findViewById<TextView>(R.id.textPayment).setOnClickListener {
            // 去支付
            UmEventUtils.onEvent("orderDetailPayClick")
            orderData?.let { data ->
                showOrderPaymentPopup(data)
            }
        }
    }

    private fun showCancelOrderPopup(orderData: MyOrderData) {
        // When the fragment is detached, getActivity is null and no popup is shown.
        getActivity()?.let { activity ->
            val popup = CancelOrderPopup(activity, orderData)
            XPopup.Builder(activity).setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    // This screen is closed only when the popup reports a completed cancel; the
                    // popup itself tells the list. Dismissing it any other way changes nothing.
                    if (popup.isCancel) {
                        activity.finish()
                    }
                }
            }).asCustom(popup).show()
        }
    }

    private fun showOrderPaymentPopup(orderData: MyOrderData) {

        // A missing goodsInfoVO or specType is passed as 0 to getPlatformName.
        val platformName = OrderPayUtil.getPlatformName(orderData.goodsInfoVO?.specType ?: 0)

        val paymentData = PaymentData(orderData.type, orderData.goodsInfoVO?.name.toString(), platformName, "${orderData.goodsInfoVO?.quantity}${orderData.goodsInfoVO?.unit}", orderData.actualAmount.toString(), orderData.tradeNo.toString(), isMemberGoods =  orderData.isMemberGoods)
        getActivity()?.let { activity ->
            val popup = OrderPaymentPopup(activity, paymentData, true)
            XPopup.Builder(activity).setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    // Only results 1 and 2 are handled; any other value leaves this screen open
                    // after the popup closes.
                    when(popup.payResult){
                        1->{
                            // The message carries the flag and position received in the arguments
                            // plus status 1. It is posted before finishing, and only for result 1.
                            val eventBus = MyOrderMessage(flag, position, 1)
                            EventBus.getDefault().post(eventBus)
                            activity.finish()
                            val data = getPaidOrderData(orderData, 1)
                            ARouter.getInstance().build("/order/pay/result").withParcelable("paidOrderData", data).navigation()
                        }
                        2->{
                            activity.finish()
                            val data = getPaidOrderData(orderData, 2)
                            ARouter.getInstance().build("/order/pay/result").withParcelable("paidOrderData", data).navigation()

                        }
                    }
                }
            }).asCustom(popup).show()
        }
    }

    /**
     * Builds the payload for the pay result route. Missing goods prices become BigDecimal(0), and
     * a missing specType or quantity becomes 0. The second argument is always 0 and the string
     * after tradeNo is always empty. payStatus is passed through unchanged, and platformName and
     * the quantity-plus-unit spec are derived the same way as in showOrderPaymentPopup.
     */
    fun getPaidOrderData(orderData: MyOrderData,payStatus:Int): PaidOrderData {

        val platformName = OrderPayUtil.getPlatformName(orderData.goodsInfoVO?.specType ?: 0)
        val paymentSpec = "${orderData.goodsInfoVO?.quantity}${orderData.goodsInfoVO?.unit}"

        return PaidOrderData(
            orderData.type,
            0,
            orderData.goodsInfoVO?.name.toString(),
            orderData.goodsInfoVO?.coverImg.toString(),
            orderData.goodsInfoVO?.marketPrice ?: BigDecimal(0),
            orderData.goodsInfoVO?.memberPrice ?: BigDecimal(0),
            orderData.goodsInfoVO?.platformPrice ?: BigDecimal(0),
            orderData.goodsInfoVO?.specType ?: 0,
            orderData.goodsInfoVO?.quantity ?: 0,
            platformName,
            paymentSpec,
            orderData.tradeNo,
            "",
            payStatus,
            orderData.actualAmount.toString(),
            orderData.isMemberGoods
        )
    }

}
