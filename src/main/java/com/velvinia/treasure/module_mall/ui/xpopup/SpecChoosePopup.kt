/*
 * Shows a bottom popup where the user picks a goods spec and quantity, then opens the order
 * confirmation screen. onCreate fills the view from the first spec flagged isChoosed before it
 * wires the buttons. SpecChooseLayout reports later changes through a callback that copies its
 * chosen spec and count into chooseData and buyNum and refreshes both prices. The payment button
 * builds a GoodsInfo from chooseData, buyNum and the order detail and passes it to
 * ConfirmOrderActivity.
 */
package com.velvinia.treasure.module_mall.ui.xpopup

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.utils.servicemall.OrderPayUtil
import com.velvinia.lib_base.utils.servicemall.TextViewShowDealUtil
import com.velvinia.lib_base.view.MyOnClickListen
import com.velvinia.treasure.module_mall.R
import com.velvinia.treasure.module_mall.model.AppGoodsSpecVO
import com.velvinia.treasure.module_mall.model.EntrustDetailModel
import com.velvinia.treasure.module_mall.model.GoodsInfo
import com.velvinia.treasure.module_mall.ui.activity.ConfirmOrderActivity
import com.velvinia.treasure.module_mall.widget.SpecChooseLayout
import com.lxj.xpopup.core.BottomPopupView

import org.jetbrains.anko.startActivity

class SpecChoosePopup : BottomPopupView {

    val activity: FragmentActivity
    val list: List<AppGoodsSpecVO>
    //当前委托信息
    private val detail: EntrustDetailModel
    private val goodsPicture: String
    /**
     * Stays null when no spec in list is flagged isChoosed, and then the payment button does
     * nothing.
     */
    var chooseData: AppGoodsSpecVO? = null

    /**
     * Number of items to buy; it starts at 1, is set from the order detail in initView and later
     * from the layout.
     */
    var buyNum = 1

    constructor(
        activity: FragmentActivity,
        list: List<AppGoodsSpecVO>,
        detail: EntrustDetailModel,
        goodsPicture: String
    ) : super(activity) {
        this.activity = activity
        this.list = list
        this.detail = detail
        this.goodsPicture = goodsPicture
    }

    override fun getImplLayoutId(): Int {
        return R.layout.module_mall_xpopup_sepc_choose
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        setClickEvent()
    }

    private fun initView() {
        LogUtils.i("规格数据：$list")
        // Only the first flagged spec is used; if none is flagged, the prices and SpecChooseLayout
        // stay unfilled.
        list.filter {
            it.isChoosed
        }.apply {
            if (isNotEmpty()) {
                chooseData = this[0]
                TextViewShowDealUtil.setShowVipPrice(
                    this[0].choosedQuantity?.memberPrice.toString(),
                    findViewById(R.id.textVipMoney)
                )
                findViewById<TextView>(R.id.textPlatformMoney).text = "平台价 ¥ ".plus(
                    this[0].choosedQuantity?.platformPrice.toString()
                )
                // A purchaseQuantity of 0 or less falls back to 1; a value of 5 stays 5.
                buyNum = if (detail.purchaseQuantity > 0) detail.purchaseQuantity else 1
                findViewById<SpecChooseLayout>(R.id.specChooseLayout).setData(list, buyNum,
                    object : MyOnClickListen {
                        override fun onClick() {
                            // Reads both the spec and the count back from the layout on each
                            // change before the prices are redrawn.
                            chooseData = findViewById<SpecChooseLayout>(R.id.specChooseLayout).getChooseData()
                            buyNum = findViewById<SpecChooseLayout>(R.id.specChooseLayout).getPuyNum()
                            chooseData?.apply {
                                TextViewShowDealUtil.setShowVipPrice(
                                    choosedQuantity?.memberPrice.toString(),
                                    findViewById(R.id.textVipMoney)
                                )
                                findViewById<TextView>(R.id.textPlatformMoney).text = "平台价 ¥ ".plus(
                                    choosedQuantity?.platformPrice.toString()
                                )
                            }
                        }
                    })
            }
        }
    }

    private fun setClickEvent() {
        findViewById<ImageView>(R.id.imageClose)
            .setOnClickListener {
                dismiss()
            }
        findViewById<TextView>(R.id.textPayment)
            .setOnClickListener {
                // Needs both a chosen spec and its chosen quantity; otherwise the click is
                // ignored.
                chooseData?.apply {
                    val platformName = OrderPayUtil.getPlatformName(specType)
                    choosedQuantity?.apply {
                        // The package label is the quantity followed by the unit, so 10 and "ml"
                        // give "10ml".
                        val package1 = quantity.toString() + unit
                        val goodsInfo = GoodsInfo(
                            detail.categoryOne,
                            detail.id, detail.name, goodsPicture,
                            marketPrice, memberPrice, platformPrice, specType, quantity, platformName,
                            package1, id,buyNum
                        )
                        // The GoodsInfo is passed under the extra key "goodsInfo".
                        context.startActivity<ConfirmOrderActivity>(
                            "goodsInfo" to goodsInfo
                        )
                    }
                }
            }

    }
}
