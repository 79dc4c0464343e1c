/*
 * Displays one order's detail: the order number, list position and flag arrive as intent extras,
 * start asks OrderDetailViewModel for that order, and the observed result picks a fragment by
 * order status. Status 1 gets UnpaidOrderFragment with the order plus position and flag. Status 2
 * gets OrderCanceledFragment and status 3 gets OrderPaidFragment, each with the order only.
 * Whichever fragment is chosen replaces the content of frameLayout.
 */
package com.velvinia.treasure.mine.ui.activity.myorder

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.ui.fragment.myorder.OrderCanceledFragment
import com.velvinia.treasure.mine.ui.fragment.myorder.OrderPaidFragment
import com.velvinia.treasure.mine.ui.fragment.myorder.UnpaidOrderFragment
import com.velvinia.treasure.mine.viewmodel.myorder.OrderDetailViewModel

class OrderDetailActivity : BaseActivity() {
    private val viewModel: OrderDetailViewModel by viewModels()
    /**
     * This stays empty when the intent carries no extras or no tradeNo, and start still sends it
     * to the view model.
     */
    private var tradeNo = ""

    private var flag = 0
    /**
     * -1 and 0 are the defaults used when the extras lack these keys. Both values are only
     * forwarded to UnpaidOrderFragment.
     */
    private var position = -1

    override fun layoutId(): Int {
        return R.layout.module_mine_activity_order_detail
    }

    override fun initData() {
        intent.extras?.let {
            tradeNo = it.getString("tradeNo", "")
            position = it.getInt("position", -1)
            flag = it.getInt("flag", 0)
        }
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        // Observing is set up here so that the result of the request made in start has a listener.
        // The LiveData is bound to this activity's lifecycle.
        setViewModelObserve()
    }

    override fun start() {
        viewModel.getOrderDetail(tradeNo)
    }

    private fun setViewModelObserve() {
        viewModel.orderDetailLiveData.observe(this) {
            // A failed result or a response without data yields null, and nothing is shown. A
            // response whose code is anything other than "1" is also ignored.
            it.getOrNull()?.let { response ->
                it.getOrNull()?.data?.let { orderData ->
                    if (response.code == "1") {
                        // Any status other than 1, 2 or 3 leaves frameLayout without an order
                        // fragment.
                        when (orderData.status) {
                            //待付款
                            1 -> {
                                val tab2Fragment = UnpaidOrderFragment()
                                val bundle = Bundle()
                                // The order is passed as a Parcelable under the key orderData,
                                // which all three fragments receive.
                                bundle.putParcelable("orderData", orderData)
                                bundle.putInt("position", position)
                                bundle.putInt("flag", flag)
                                tab2Fragment.arguments = bundle
                                loadFragment(tab2Fragment)
                            }
                            //已取消
                            2 -> {
                                val tab2Fragment = OrderCanceledFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("orderData", orderData)
                                tab2Fragment.arguments = bundle
                                loadFragment(tab2Fragment)
                            }
                            //已支付
                            3 -> {
                                val tab2Fragment = OrderPaidFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("orderData", orderData)
                                tab2Fragment.arguments = bundle
                                loadFragment(tab2Fragment)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun loadFragment(fregamnt: Fragment) {
        val fragmentManager = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in frameLayout, so a later emission of the LiveData
        // swaps in the new fragment rather than stacking it on top.
        fragmentManager.replace(R.id.frameLayout, fregamnt)
        fragmentManager.commit()
    }
}
