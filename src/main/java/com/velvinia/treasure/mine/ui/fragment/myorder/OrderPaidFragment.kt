/*
 * Shows the details of one paid order that arrives in the fragment's arguments, using one of two
 * layouts chosen by whether the goods are member goods. getLayoutId reads the order and sets the
 * member flag before any view exists, and initView later relies on that flag to pick the matching
 * fill method. For non-member orders, initView also subscribes to the view model's service-process
 * data and then requests it by trade number. When a reply with code "1" arrives, its steps are
 * listed newest first in a RecyclerView.
 */
package com.velvinia.treasure.mine.ui.fragment.myorder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.myorder.MyOrderData
import com.velvinia.treasure.mine.data.myorder.ServeFlowData
import com.velvinia.treasure.mine.ui.adapter.ServeFlowAdapter
import com.velvinia.treasure.mine.viewmodel.myorder.OrderPaidFgViewModel
import com.velvinia.treasure.mine.widget.myorder.CommonLayout
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 订单已支付页面
 */
class OrderPaidFragment : BaseFragment<Any, Any>() {
    /**
     * Scoped to this fragment, so the service-process LiveData lives as long as the fragment does.
     */
    private val viewModel: OrderPaidFgViewModel by viewModels()
    /**
     * Stays null when no arguments are passed, and then both display methods do nothing.
     */
    private var orderData: MyOrderData? = null//该页面显示的是此订单的信息
    private var isMemberGoods = false //是否为会员商品，用来决定显示vip还是非vip布局

    /**
     * 实现为获取订单详情页面的不同布局
     * @return Int
     */
    override fun getLayoutId(): Int {
        //获取传入的订单数据
        val bundle = arguments
        if (bundle != null) {
            // The argument key "orderData" is the only way the order reaches this fragment; a
            // missing entry leaves the order null and the flag false.
            orderData = bundle.getParcelable("orderData")
            LogUtils.i("订单数据：$orderData")
            isMemberGoods = orderData?.isMemberGoods ?: false
        }
        // Member goods get the VIP layout, whose view ids all end in Vip; the other layout has the
        // plain ids used by showOrderDetailDataNotVip.
        val layoutId = if (isMemberGoods) {
            R.layout.module_mine_fragment_order_paid_vip//会员布局
        } else {
            R.layout.module_mine_fragment_order_paid_not_vip  //非会员布局
        }
        return layoutId
    }

    override fun initView() {
        // The flag must already be set by getLayoutId, because each fill method looks up ids that
        // exist only in its own layout.
        if (isMemberGoods) {
            showOrderDetailDataVip()
        } else {
            // The observer is registered before the request is fired, so the reply has a receiver
            // when it is posted.
            setViewModelObserve()
            orderData?.let { viewModel.getServeProcess(it.tradeNo.toString()) }
            showOrderDetailDataNotVip()
        }
    }


    /**
     * 显示非会员订单的详细信息
     */
    @SuppressLint("SetTextI18n")
    private fun showOrderDetailDataNotVip() {
        orderData?.let {
            // If the buy quantity is null, the order counts as one unit for the total below.
            val num = it.goodsInfoVO?.buyQuantity ?: 1//购买数量,默认为1
            requireView().findViewById<TextView>(R.id.textTitle).text = "${it.goodsInfoVO?.name}"

            // For example, quantity 500, unit g and buy quantity 2 give "500g,数量2"; without a buy
            // quantity only "500g" is shown.
            if (it.goodsInfoVO?.buyQuantity != null) {
                requireView().findViewById<TextView>(R.id.textQuantity).text =
                    "${it.goodsInfoVO?.quantity}" + "${it.goodsInfoVO?.unit}" + ",数量" +
                            "${orderData?.goodsInfoVO?.buyQuantity}"
            } else
                requireView().findViewById<TextView>(R.id.textQuantity).text =
                    "${it.goodsInfoVO?.quantity}" + "${it.goodsInfoVO?.unit}"
            requireView().findViewById<TextView>(R.id.textVipMoney).text =
                "会员价￥${it.goodsInfoVO?.memberPrice}"
            requireView().findViewById<TextView>(R.id.textPlatformMoney).text =
                "平台价￥${it.goodsInfoVO?.platformPrice}"
            // Product total is the unit amount times the count, computed in BigDecimal, so 12.50 ×
            // 3 shows 37.50 with no floating-point rounding.
            requireView().findViewById<CommonLayout>(R.id.cLProductMoney).setTextRight("${it.amount.multiply(
                java.math.BigDecimal.valueOf(
                    num.toLong()
                )
            )}")//数量*商品单价
            // The member-price row appears only when openMember equals 1; any other value hides
            // it.
            if (it.openMember == 1) {//开了会员
                requireView().findViewById<CommonLayout>(R.id.cLVipMoney).visibility = View.VISIBLE// 显示vip价格行
                requireView().findViewById<CommonLayout>(R.id.cLVipMoney)
                    .setTextRight("${it.memberPrice}")
            } else
                requireView().findViewById<CommonLayout>(R.id.cLVipMoney).visibility = View.GONE//隐藏
            requireView().findViewById<TextView>(R.id.textRealMoney).text = "${it.actualAmount}"
            requireView().findViewById<CommonLayout>(R.id.cLOrderCode)
                .setTextRight("${it.tradeNo}")
            requireView().findViewById<CommonLayout>(R.id.cLCreateTime)
                .setTextRight("${it.orderCreateTime}")
            //支付方式，1支付宝，2微信，3银行卡，4现金
            val payWay = when (it.payModel) {
                1 -> "支付宝"
                2 -> "微信"
                3 -> "银行卡"
                4 -> "现金"
                else -> ""
            }
            requireView().findViewById<CommonLayout>(R.id.cLPayWay)
                .setTextRight("$payWay")//支付方式
            requireView().findViewById<CommonLayout>(R.id.cLTradeCode)
                .setTextRight("${it.payNo}")//交易单号
            requireView().findViewById<CommonLayout>(R.id.cLPaidTime)
                .setTextRight("${it.payTime}")//付款时间
            GlideUtil.loadImage(
                requireActivity(),
                "${it.goodsInfoVO?.coverImg}",
                requireView().findViewById<RoundedImageView>(R.id.roundImageView)
            )
        }
    }

    /**
     * 显示会员订单的详细信息
     */
    @SuppressLint("SetTextI18n")
    private fun showOrderDetailDataVip() {
        orderData?.let {
            val num = it.goodsInfoVO?.buyQuantity ?: 1//购买数量,默认为1
            requireView().findViewById<TextView>(R.id.textTitleVip).text =
                "${it.goodsInfoVO?.name}"

            if (it.goodsInfoVO?.buyQuantity != null) {
                requireView().findViewById<TextView>(R.id.textQuantityVip).text =
                    "${it.goodsInfoVO?.quantity}" + "${it.goodsInfoVO?.unit}" + ",数量" +
                            "${orderData?.goodsInfoVO?.buyQuantity}"
            } else requireView().findViewById<TextView>(R.id.textQuantityVip).text =
                "${it.goodsInfoVO?.quantity}" + "${it.goodsInfoVO?.unit}"
            // Unlike the non-member layout, the headline money here is the quantity total, while
            // the product-money row below shows the single unit amount.
            requireView().findViewById<TextView>(R.id.textMoney).text =
                "${
                    it.amount.multiply(
                        java.math.BigDecimal.valueOf(
                            num.toLong()
                        )
                    )
                }"//数量*商品单价
            requireView().findViewById<CommonLayout>(R.id.cLProductMoneyVip)
                .setTextRight("${it.amount}")
            val money = requireView().findViewById<TextView>(R.id.textRealMoneyVip)
            money.text = "${it.actualAmount}"
            requireView().findViewById<CommonLayout>(R.id.cLOrderCodeVip)
                .setTextRight("${it.tradeNo}")
            requireView().findViewById<CommonLayout>(R.id.cLCreateTimeVip)
                .setTextRight("${it.orderCreateTime}")
            //支付方式，1支付宝，2微信，3银行卡，4现金
            val payWay = when (it.payModel) {
                1 -> "支付宝"
                2 -> "微信"
                3 -> "银行卡"
                4 -> "现金"
                else -> ""
            }
            requireView().findViewById<CommonLayout>(R.id.cLPayWayVip)
                .setTextRight("$payWay")//支付方式
            requireView().findViewById<CommonLayout>(R.id.cLTradeCodeVip)
                .setTextRight("${it.payNo}")//交易单号
            requireView().findViewById<CommonLayout>(R.id.cLPaidTimeVip)
                .setTextRight("${it.payTime}")//付款时间
            GlideUtil.loadImage(
                requireActivity(),
                "${it.goodsInfoVO?.coverImg}",
                requireView().findViewById<RoundedImageView>(R.id.roundImageViewVip)
            )
        }
    }

    override fun lazyLoad() {

    }

    // 设置ViewModel的观察者
    private fun setViewModelObserve() {
        viewModel.serveProcessLiveData.observe(viewLifecycleOwner) {
            // A failed Result gives null here, and the update is then silently ignored.
            val response = it.getOrNull()
            response?.let { resp ->
                if (resp.code == "1") {
                    resp.data?.let { ser ->
                        val serProcess = ser.serviceProcess
                        // A null or empty process list is replaced by one placeholder step with id
                        // 0, so the list never shows blank.
                        if (serProcess.isNullOrEmpty()) {
                            val defaultData = listOf(
                                ServeFlowData(
                                    0,
                                    "工作人员正在审核中"
                                )
                            )
                            showServeFlow(defaultData)
                        } else {
                            val serData = ser.serviceProcess
                            showServeFlow(serData)
                        }
                    }
                }
            }
        }
    }

    // 展示服务流程的进度数据
    private fun showServeFlow(serData: List<ServeFlowData>) {
        // When the fragment is detached from its activity, nothing is shown.
        activity?.let { mContext ->
            val serveFlowAdapter = ServeFlowAdapter()
            val layoutManager = LinearLayoutManager(mContext)

            // 将数据倒序
            val reverseList = serData.reversed()
            serveFlowAdapter.setList(reverseList)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                layoutManager
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = serveFlowAdapter
        }
    }
}
