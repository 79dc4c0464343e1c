/*
 * Shows a centered confirmation dialog that cancels one order. Confirm reads the stored user id,
 * shows a modal loading popup and sends the order's tradeNo with that id to the cancel endpoint.
 * The loading popup closes on both success and failure. Only a response code of "1" sets isCancel
 * and closes the dialog. onDismiss then posts a MyOrderMessage on the default EventBus so
 * listeners can refresh.
 */
package com.velvinia.treasure.mine.ui.xpopup

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.myorder.MyOrderData
import com.velvinia.treasure.mine.eventbus.MyOrderMessage
import com.velvinia.treasure.mine.service.MineApiUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus

class CancelOrderPopup(val mContext: Context, val orderData: MyOrderData) :
    CenterPopupView(mContext) {
    private var popupView: BasePopupView? = null

    /**
     * Set only after a successful cancel and read in onDismiss, so closing through the cancel
     * button posts no event.
     */
    var isCancel = false

    override fun getImplLayoutId(): Int {
        return R.layout.module_mine_xpopup_cancel_order
    }

    override fun onCreate() {
        super.onCreate()
        setClickEvent()
    }

    override fun onDismiss() {
        super.onDismiss()

        if (isCancel) {
            EventBus.getDefault().post(MyOrderMessage())
        }
    }

    private fun setClickEvent() {
        findViewById<TextView>(R.id.textCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.textComfirm).setOnClickListener {
            cancelOrder()
        }
    }

    private fun cancelOrder() {
        val userId = SpUtils.getInstance().decodeString("userId")
        showLoadingPoupup()
        val map: MutableMap<String, Any> = mutableMapOf()
        map["tradeNo"] = orderData.tradeNo
        // The stored userId must be a decimal integer string, because it is sent as an Int.
        map["userId"] = Integer.parseInt(userId)
        startHttp(MineApiUtil.mineApi.cancelOrder(map), {
            dismissLoadingPopup()
            if (it.code == "1") {
                // Set before dismiss() because dismiss runs onDismiss, which reads this flag. Any
                // other code leaves the dialog open.
                isCancel = true
                Toast.makeText(context, "订单取消成功", Toast.LENGTH_SHORT)
                    .show()
                dismiss()
            }
        }, {
            dismissLoadingPopup()
        })
    }

    private fun showLoadingPoupup() {
        popupView = XPopup.Builder(mContext)
            .hasShadowBg(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asLoading().show()

    }

    private fun dismissLoadingPopup() {
        popupView?.let {
            it.dismiss()
        }
    }


}
