/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more, and lets
 * each order be opened, cancelled or paid. Each request goes through getMyOrder, which builds a
 * query map from flag, page and size and passes it to the view model. The LiveData observer then
 * hands the result to showMyOrderData. The shared isRefresh, isLoadMore and page fields tell the
 * observer whether to replace the list, append to it, or undo a page step. A MyOrderMessage on the
 * EventBus reloads page 1, and this fragment posts one itself after a successful payment.
 */
package com.velvinia.treasure.mine.ui.fragment.myorder

import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.model.pay.PaymentData
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.ui.pay.data.PaidOrderData
import com.velvinia.lib_base.ui.pay.xpopup.OrderPaymentPopup
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.servicemall.OrderPayUtil
import com.velvinia.lib_base.view.NoContentLayout
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.myorder.MyOrderData
import com.velvinia.treasure.mine.data.myorder.MyOrderModel
import com.velvinia.treasure.mine.data.myorder.OrderConditionData
import com.velvinia.treasure.mine.eventbus.MyOrderMessage
import com.velvinia.treasure.mine.ui.adapter.MyOrderAdapter
import com.velvinia.treasure.mine.ui.xpopup.CancelOrderPopup
import com.velvinia.treasure.mine.viewmodel.myorder.MyOrderViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe 我的订单
 */
class MyOrderFragment() : BaseFragment<Any, Any>() {
    /**
     * Set by pull-to-refresh or refreshMyOrder so that returned rows replace the list; cleared
     * after every response.
     */
    private var isRefresh = false
    /**
     * Set by load-more so that a failed response can undo the page increment; cleared after every
     * response.
     */
    private var isLoadMore = false

    /**
     * Read once when the fragment is created; if it is empty, getMyOrder shows a toast and sends
     * no request.
     */
    private val userId = GlobalVariable.userId

    private val viewModel: MyOrderViewModel by viewModels()
    private val adapter: MyOrderAdapter = MyOrderAdapter()

    /**
     * One-based page index: reset to 1 on refresh, incremented before a load-more request and
     * decremented again if that request fails.
     */
    private var page = 1
    private val size = 20
    /**
     * Decides which query getMyOrder builds; any value other than 1 or 2 sends no request. It is
     * also forwarded to the order detail route.
     */
    private var flag = 0

    /** flag 1：全部订单，2：按订单类型筛选 */
    constructor(flag: Int) : this() {
        this.flag = flag
    }

    override fun getLayoutId(): Int {
        return R.layout.module_mine_fragment_my_order
    }

    /**
     * Intentionally empty; the first load happens at the end of initView.
     */
    override fun lazyLoad() {
    }

    /**
     * Order matters: the adapter and observer must be in place before the first getMyOrder so its
     * response has somewhere to go. With neither isRefresh nor isLoadMore set, a non-empty first
     * page is appended to the empty adapter.
     */
    override fun initView() {
        initRecycleView()
        setRefreshLayout()
        setClickEvent()
        setViewModelObserve()
        getMyOrder()
        // The isRegistered check keeps a repeated initView from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so the bus no longer delivers to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    /** 收到订单消息后刷新列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MyOrderMessage) {
        // Any MyOrderMessage reloads from page 1, including the one this fragment posts after a
        // successful payment.
        refreshMyOrder()
    }

    private fun initRecycleView() {
        activity?.let {
            val linearLayoutManager = LinearLayoutManager(it)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = linearLayoutManager
                adapter = this@MyOrderFragment.adapter
            }
        }
    }

    /** 刷新布局 */
    private fun setRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            isRefresh = true
            page = 1
            getMyOrder()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            isLoadMore = true
            // Incremented before the request; the observer rolls it back if the response is
            // missing or unsuccessful.
            page++
            getMyOrder()
        }
    }

    private fun setClickEvent() {
        adapter.setOnItemClickListener { _, _, position ->
            val orderData = adapter.getItem(position) as MyOrderData
            UmEventUtils.onEvent("orderDetailClick")
            ARouter.getInstance().build("/mine/user/order/detail")
                .withString("tradeNo", orderData.tradeNo.toString())
                .withInt("position", position).withInt("flag", flag)
                .navigation()
        }

        // Child views must be registered here, or the child click listener below never fires for
        // them.
        adapter.addChildClickViewIds(R.id.textCancelOrder, R.id.textPayment)
        adapter.setOnItemChildClickListener { _, view, position ->
            val orderData = adapter.getItem(position) as MyOrderData
            when (view.id) {
                R.id.textCancelOrder -> {
                    UmEventUtils.onEvent("orderCancelClick")
                    showCancelOrderPopup(orderData, position)
                }
                R.id.textPayment -> {
                    UmEventUtils.onEvent("orderPayClick")
                    showOrderPaymentPopup(orderData, position)
                }
            }
        }
    }

    /** 取消订单弹窗 */
    private fun showCancelOrderPopup(orderData: MyOrderData, position: Int) {
        activity?.let {
            val cancelOrderPopup = CancelOrderPopup(it, orderData)
            XPopup.Builder(it)
                .asCustom(cancelOrderPopup)
                .show()
        }
    }

    /**
     * 订单支付弹窗
     * status 为 3 时使用实付金额，否则使用应付金额
     */
    private fun showOrderPaymentPopup(orderData: MyOrderData, position: Int) {
        activity?.let {
            // Type and name are the same in both branches; only the amount depends on status.
            // Status 3 uses actualAmount, and every other status uses shouldAmount. The fourth
            // argument joins quantity and unit with no separator, so quantity 2 and unit "month"
            // give "2month".
            val paymentData: PaymentData =
                PaymentData(
                    if (orderData.status != 3) orderData.type else orderData.type,
                    if (orderData.status != 3) orderData.name.toString() else orderData.name.toString(),
                    "",
                    "${orderData.quantity}${orderData.unit}",
                    if (orderData.status != 3) orderData.shouldAmount.toString() else orderData.actualAmount.toString(),
                    orderData.tradeNo.toString(),
                    isMemberGoods = orderData.isMemberGoods
                )

            val orderPaymentPopup = OrderPaymentPopup(it, paymentData, true)
            XPopup.Builder(it)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        // payResult is read only when the popup closes. Result 1 refreshes the
                        // list through the bus and opens the result page with status 1. Result 2
                        // opens the result page with status 2 and leaves the list as it is. Any
                        // other value does nothing.
                        when (orderPaymentPopup.payResult) {
                            1 -> {
                                //刷新订单列表
                                EventBus.getDefault()
                                    .post(MyOrderMessage())
                                val paidOrder = getPaidOrderData(orderData, 1)
                                ARouter.getInstance()
                                    .build("/order/pay/result")
                                    .withParcelable("paidOrderData", paidOrder)
                                    .navigation()
                            }
                            2 -> {
                                val paidOrder = getPaidOrderData(orderData, 2)
                                ARouter.getInstance()
                                    .build("/order/pay/result")
                                    .withParcelable("paidOrderData", paidOrder)
                                    .navigation()
                            }
                        }
                    }
                })
                .asCustom(orderPaymentPopup)
                .show()

        }
    }

    /**
     * Builds the payload for the payment result page. Missing goodsInfoVO fields and a null
     * platformPrice fall back to zero. The payment platform name comes from the order's own
     * specType, with null treated as 0. The amount follows the same status-3 rule as the payment
     * popup.
     */
    fun getPaidOrderData(data: MyOrderData, payStatus: Int): PaidOrderData {
        val paidOrderData = PaidOrderData(
            serviceType = data.type,
            serviceDoctorId = 0,
            serviceName = data.name.toString(),
            serviceImage = data.coverImg.toString(),
            marketPrice = data.goodsInfoVO?.marketPrice ?: BigDecimal(0),
            memberPrice = data.goodsInfoVO?.memberPrice ?: BigDecimal(0),
            platInfo = data.platformPrice ?: BigDecimal(0),
            specType = data.goodsInfoVO?.specType ?: 0,
            quantity = data.goodsInfoVO?.quantity ?: 0,
            paymentPlatform = OrderPayUtil.getPlatformName(data.specType ?: 0),
            time = "${data.quantity}${data.unit}",
            orderNo = data.tradeNo,
            paymentId = "",
            status = payStatus,
            amount = if (data.status != 3) data.shouldAmount.toString() else data.actualAmount.toString(),
            isMemberGoods = data.isMemberGoods
        )
        return paidOrderData
    }

    private fun setViewModelObserve() {
        //订单数据返回
        viewModel.myOrderLiveData.observe(viewLifecycleOwner) {
            // getOrNull yields null when the Result holds a failure. Only code "1" with non-null
            // data counts as success.
            val response = it.getOrNull()
            if (response != null) {
                if (response.code == "1" && response.data != null) {
                    showMyOrderData(response.data!!)

                }
            }
            // Example: load-more moves page from 1 to 2 and the request fails, so page returns to
            // 1 and the next pull-up asks for page 2 again.
            if (isLoadMore && (response == null || response.code != "1" || response.data == null)) {
                page--
            }
            isLoadMore = false
            isRefresh = false
            // Both finish calls run after every response, whichever gesture started the request.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

    }

    /** 显示我的订单数据 */
    private fun showMyOrderData(data: MyOrderModel) {
        // A non-empty page replaces the list on refresh and is appended otherwise, which covers
        // both load-more and the first load.
        if (!data.data.isNullOrEmpty()) {
            if (isRefresh) {
                if (adapter.hasEmptyView()) {
                    adapter.removeEmptyView()
                }
                // Clears a no-more-data state and re-enables load-more that an earlier empty
                // result may have switched off.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .setNoMoreData(false)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .setEnableLoadMore(true)
                adapter.setList(data.data)
            } else {
                adapter.addData(data.data!!)
            }
        } else {
            // An empty list on load-more means the end has been reached. A null list on load-more
            // falls through to the empty-view branch, and page is not rolled back because the
            // response itself was successful.
            if (isLoadMore && data.data?.isEmpty() == true) {
                isLoadMore = false
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .setNoMoreData(true)
            } else {
                // On refresh, the old rows are cleared before the empty view is shown, so stale
                // orders do not stay visible.
                if (isRefresh && data.data.isNullOrEmpty()) {
                    activity?.let {
                        adapter.setList(emptyList())
                        adapter.setEmptyView(NoContentLayout(it))
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .setEnableLoadMore(false)
                    }
                } else {
                    // Reached on a first load that returns no rows, or on a load-more whose list
                    // is null. The empty view is set without clearing the current rows.
                    activity?.let {
                        adapter.setEmptyView(NoContentLayout(it))
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .setEnableLoadMore(false)
                    }
                }
            }

        }

    }

    /** 获取我的订单 */
    private fun getMyOrder() {
        LogUtils.i("获取订单：flag: $flag")
        // No request is sent in this case, so the observer does not run for it.
        if (userId.isEmpty()) {
            val toast = Toast.makeText(requireActivity(), "用户id为空,请退出app重新进入", Toast.LENGTH_SHORT)
            toast.show()
        } else {
            when (flag) {
                1 -> {
                    // Flag 1 filters only by user; the id string is converted with toInt.
                    val map: MutableMap<String, Any> = mutableMapOf(
                        "data" to OrderConditionData(
                            userId = userId.toInt()
                        ),
                        "pageIndex" to page,
                        "pageSize" to size
                    )
                    viewModel.getMyOrder(map)
                }
                2 -> {
                    // Flag 2 adds a one-element list holding 1 as the third constructor argument
                    // of OrderConditionData.
                    val list: List<Int> = listOf(1)
                    val map: MutableMap<String, Any> = mutableMapOf(
                        "data" to OrderConditionData(
                            null,
                            null,
                            list,
                            userId.toInt()
                        ),
                        "pageIndex" to page,
                        "pageSize" to size
                    )
                    viewModel.getMyOrder(map)
                }
            }
        }
    }

    /**
     * Does the same as a pull-to-refresh without the gesture; isRefresh makes the result replace
     * the list rather than append to it.
     */
    private fun refreshMyOrder() {
        isRefresh = true
        page = 1
        getMyOrder()
    }
}
