/*
 * Shows the details of a canceled order in a fragment. The order arrives as a Parcelable under the
 * "orderData" argument key. initView reads it into detailData, then fills the views in one pass,
 * looking each one up by id on the inflated view. If the argument is missing, detailData stays
 * null and no view is filled.
 */
package com.velvinia.treasure.mine.ui.fragment.myorder

import android.view.View
import android.widget.TextView

import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.myorder.MyOrderData
import com.velvinia.treasure.mine.widget.myorder.CommonLayout
import com.makeramen.roundedimageview.RoundedImageView

import java.math.BigDecimal

class OrderCanceledFragment :
    BaseFragment<Any, Any>() {

    // 订单数据
    private var detailData: MyOrderData? = null

    override fun getLayoutId(): Int = R.layout.module_mine_fragment_order_canceled

    /**
     * The argument must be read before showOrderDetailData runs, because that method renders only
     * from detailData.
     */
    override fun initView() {
        arguments?.let { args ->
            detailData = args.getParcelable("orderData")
        }
        showOrderDetailData()
    }

    private fun showOrderDetailData() {
        detailData?.let { data ->
            val goodsInfoVO = data.goodsInfoVO
            // Falls back to 1 when the goods info or its buy quantity is null, so the product
            // total below equals the plain order amount.
            val dataVal = goodsInfoVO?.buyQuantity ?: 1

            requireView().findViewById<TextView>(R.id.textTitle).text = data.goodsInfoVO?.name.toString()
            if (data.goodsInfoVO?.buyQuantity != null) {
                requireView().findViewById<TextView>(R.id.textQuantity).text =
                    "" + data.goodsInfoVO?.quantity + data.goodsInfoVO?.unit + ",数量${data.goodsInfoVO!!.buyQuantity}"
            } else {
                requireView().findViewById<TextView>(R.id.textQuantity).text = "" + data.goodsInfoVO?.quantity + data.goodsInfoVO?.unit
            }
            // With a member price, both price labels are set. Otherwise textVipMoney shows the
            // order amount and textPlatformMoney keeps whatever text the layout gives it.
            if (data.goodsInfoVO?.memberPrice != null) {
                requireView().findViewById<TextView>(R.id.textVipMoney).text = "会员价" + data.goodsInfoVO?.memberPrice
                requireView().findViewById<TextView>(R.id.textPlatformMoney).text = "平台价" + data.goodsInfoVO?.platformPrice
            } else {
                requireView().findViewById<TextView>(R.id.textVipMoney).text = data.amount.toString()
            }
            // The product total is the amount times the buy quantity. For example, an amount of
            // 12.50 with quantity 3 gives 37.50.
            requireView().findViewById<CommonLayout>(R.id.cLProductMoney).setTextRight(data.amount.multiply(BigDecimal.valueOf(dataVal.toLong())).toString())
            // The member-price row is visible only when openMember is 1 and isMemberGoods is false
            // or null.
            if (data.openMember == 1) {
                if (data.isMemberGoods == true) {
                    requireView().findViewById<CommonLayout>(R.id.cLVipMoney).visibility = View.GONE
                } else {
                    requireView().findViewById<CommonLayout>(R.id.cLVipMoney).visibility = View.VISIBLE
                    requireView().findViewById<CommonLayout>(R.id.cLVipMoney).setTextRight(data.memberPrice.toString())
                }
            } else {
                requireView().findViewById<CommonLayout>(R.id.cLVipMoney).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.textRealMoney).text = data.actualAmount.toString()
            requireView().findViewById<CommonLayout>(R.id.cLOrderCode).setTextRight(data.tradeNo.toString())
            requireView().findViewById<CommonLayout>(R.id.cLCreateTime).setTextRight(data.orderCreateTime.toString())
            requireView().findViewById<CommonLayout>(R.id.cLCancelTime).setTextRight(data.cancelTime.toString())
            GlideUtil.loadImage(
                requireActivity(),
                data.goodsInfoVO?.coverImg.toString(),
                requireView().findViewById<RoundedImageView>(R.id.roundImageView)
            )
        }
    }

    override fun lazyLoad() {
    }
}
