/*
 * Lets a buyer add a paid membership plan to an order and shows the product, membership and total
 * prices that result. The attribute-set constructor inflates the layout, sets up a horizontal plan
 * list and wires the click handlers. A caller passes goods data, optional plans and two outside
 * TextViews through one of the setData overloads, which store them and call calculatePrice.
 * Toggling membership or picking a plan updates vipOpen and chooseData and recalculates.
 * isCanPayment checks the plan choice and the agreement box before payment.
 */
package com.velvinia.treasure.module_mall.widget

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.ui.webview.H5Activity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.servicemall.TextViewShowDealUtil
import com.velvinia.treasure.module_mall.R
import com.velvinia.treasure.module_mall.model.GoodsInfo
import com.velvinia.treasure.module_mall.model.VipPriceData
import com.velvinia.treasure.module_mall.widget.adapter.VipSpecAdapter

import java.math.BigDecimal

class VipSpecChooseLayout : RelativeLayout {
    private val adapter = VipSpecAdapter()
    private var textViewTotal: TextView? = null
    private var textViewSave: TextView? = null
    private var goodsInfo: GoodsInfo? = null
    private var isVip = false
    var chooseData: VipPriceData? = null
    var vipOpen = false
    /**
     * Gates the membership toggle: 0 shows a disabled toast, any other value allows toggling. Only
     * the list overload of setData assigns it.
     */
    private var state = 0
    /**
     * Inflates nothing and wires no listeners, so the child views looked up later are not part of
     * this layout.
     */
    constructor(context: Context): super(context) {}
    /**
     * Inflation must come first, because the next two steps look up the inflated children by id.
     */
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        inflaterView(context)
        initRecyclerView()
        setClickEvent()
    }

    private fun inflaterView(context: Context) {
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.module_mall_layout_vip_spec_choose, this, true)
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
    }

    private fun setClickEvent() {
        //查看会员详情
        findViewById<TextView>(R.id.textLookDetail).setOnClickListener {
            UmEventUtils.onEvent("goodsOrderViewMemberClick")
            ARouter.getInstance().build("/mine/user/vip").navigation()
        }
        //勾选会员
        findViewById<ImageView>(R.id.imageOpenVip).setOnClickListener {
            if (state != 0) {
                // The image's selected flag is the toggle state, and vipOpen is copied from it
                // after each flip.
                findViewById<ImageView>(R.id.imageOpenVip).isSelected = !findViewById<ImageView>(R.id.imageOpenVip).isSelected
                vipOpen = findViewById<ImageView>(R.id.imageOpenVip).isSelected
                // Switching membership on ticks both agreement boxes, and switching it off clears
                // them. So checkBOX1 is already selected for isCanPayment once membership is on.
                if (findViewById<ImageView>(R.id.imageOpenVip).isSelected) {
                    findViewById<ImageView>(R.id.checkBOX1).isSelected = true
                    findViewById<ImageView>(R.id.checkBOX2).isSelected = true
                } else {
                    findViewById<ImageView>(R.id.checkBOX1).isSelected = false
                    findViewById<ImageView>(R.id.checkBOX2).isSelected = false
                }
                calculatePrice()
            }
            else {
                Toast.makeText(context, "会员已禁用", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        //勾选协议
        findViewById<ImageView>(R.id.checkBOX1).setOnClickListener {
            // The agreement box can only be changed while membership is on.
            if (!vipOpen) return@setOnClickListener
            //这里只会影响本组件的勾选状态
            findViewById<ImageView>(R.id.checkBOX1).isSelected = !findViewById<ImageView>(R.id.checkBOX1).isSelected
        }
        findViewById<TextView>(R.id.textVipProtocol1).setOnClickListener {
            H5Activity.launchActivity(context, "会员开通协议", UrlConstant.VIP_AGREEMENT_URL)
        }
        findViewById<ImageView>(R.id.checkBOX2).setOnClickListener {
            // This box toggles without any guard, but hideAutoPay hides it after every price
            // calculation.
            findViewById<ImageView>(R.id.checkBOX2).isSelected = !findViewById<ImageView>(R.id.checkBOX2).isSelected
        }
        //选择规格
        adapter.setOnItemClickListener { _, _, position ->
            if (!vipOpen) return@setOnItemClickListener
            // Clicks are ignored while membership is off or when the item is already selected.
            val data = this.adapter.getItem(position) as VipPriceData
            val allData = this.adapter.data
            if (data.isSelected) return@setOnItemClickListener
            // Only the first selected item found is cleared and its row refreshed, so one
            // selection stays one. For example, with item 0 selected, tapping item 2 clears row 0,
            // selects row 2 and makes item 2 chooseData.
            for (i in allData.indices) {
                if ((allData[i] as VipPriceData).isSelected) {
                    (allData[i] as VipPriceData).isSelected = false
                    this.adapter.setData(i, allData[i])
                    break
                }
            }
            data.isSelected = true
            this.adapter.setData(position, data)
            chooseData = data
            calculatePrice()
        }
    }

    private fun calculatePrice() {
        // With no goodsInfo, none of the branches below update anything and only hideAutoPay runs.
        val barginNum = goodsInfo?.buyNum ?: 1
        goodsInfo?.let {
            // Saving is the price difference times the quantity. For example, platform 100, member
            // 80 and buyNum 2 give 20 × 2 = 40.
            val save = it.platformPrice.subtract(it.memberPrice).multiply(BigDecimal.valueOf(barginNum.toLong()))
            val htmlText = "立即开通会员，本期直省<font color='#FE944A'>${save}元</font>"
            findViewById<TextView>(R.id.textVipSave).text = Html.fromHtml(htmlText)
        }

        // Membership being bought: the goods are charged at member price and the plan price is
        // added. For example, 80 × 2 + 30 = 190. Without a chosen plan, the total falls back to
        // platform price times quantity.
        if (vipOpen) {
                goodsInfo?.let {
                    findViewById<ConstraintLayout>(R.id.layoutVipMoney).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.textProductMoney).text = "¥" + it.memberPrice.multiply(
                        BigDecimal.valueOf(barginNum.toLong())
                    ).toString()
                    findViewById<TextView>(R.id.textVipMoney).text =
                        "¥" + chooseData?.price
                    val totalMoney = if (chooseData != null) {
                        it.memberPrice.multiply(BigDecimal.valueOf(barginNum.toLong())).add(chooseData!!.price).toString()
                    } else {
                        it.platformPrice.multiply(BigDecimal.valueOf(barginNum.toLong())).toString()
                    }
                    TextViewShowDealUtil.setShowTotalPrice(
                        totalMoney,
                        findViewById<TextView>(R.id.textTotalMoney)
                    )
                    setTotalMoney(totalMoney, findViewById<TextView>(R.id.textTotalMoney))
                    textViewSave?.visibility = View.VISIBLE
                    val save = it.platformPrice.subtract(it.memberPrice).multiply(BigDecimal.valueOf(barginNum.toLong()))
                    textViewSave?.text = "共省¥$save"
                    // textViewTotal must already have been set by setData, or the non-null
                    // assertion throws.
                    TextViewShowDealUtil.setShowTotalPrice(totalMoney, textViewTotal!!)
                }
        } else if (isVip) {
            goodsInfo?.let {
                findViewById<ConstraintLayout>(R.id.layoutVipMoney).visibility = View.GONE
                findViewById<TextView>(R.id.textProductMoney).text =
                    "¥" + (it.memberPrice.multiply(BigDecimal.valueOf(barginNum.toLong())).toString())
                setTotalMoney(
                    it.memberPrice.multiply(BigDecimal.valueOf(barginNum.toLong())).toString(),
                    findViewById<TextView>(R.id.textTotalMoney)
                )
                textViewSave?.visibility = View.VISIBLE
                textViewSave?.text =
                    "共省¥" + (it.platformPrice.subtract(it.memberPrice).multiply(BigDecimal.valueOf(barginNum.toLong())))
                TextViewShowDealUtil.setShowTotalPrice(
                    it.memberPrice.multiply(BigDecimal.valueOf(barginNum.toLong())).toString(),
                    textViewTotal!!
                )
            }
        }
        else {
            // No membership: platform price applies and the saving text is hidden.
            goodsInfo?.let {
                findViewById<ConstraintLayout>(R.id.layoutVipMoney).visibility = View.GONE
                findViewById<TextView>(R.id.textProductMoney).text =
                    "¥" + (it.platformPrice.multiply(BigDecimal.valueOf(barginNum.toLong())).toString())
                setTotalMoney(
                    it.platformPrice.multiply(BigDecimal.valueOf(barginNum.toLong())).toString(),
                    findViewById<TextView>(R.id.textTotalMoney)
                )
                textViewSave?.visibility = View.GONE
                TextViewShowDealUtil.setShowTotalPrice(
                    it.platformPrice.multiply(BigDecimal.valueOf(barginNum.toLong())).toString(), textViewTotal!!
                )
            }
        }
        // The auto-pay box and its texts are hidden after every calculation, whatever branch ran.
        hideAutoPay()
    }

    /**
     * Styles the text "合计￥" plus the price. Indexes 0–1 (the label) are grey, index 2 onward (the
     * sign and amount) is orange, and indexes 0–2 are half size. For "合计￥190", that makes 0–1
     * grey, 2–6 orange and 0–2 small.
     */
    private fun setTotalMoney(price: String, textView: TextView) {
        val spannableString = SpannableString("合计￥$price")
        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#333333"))
        val colorSpan2 = ForegroundColorSpan(Color.parseColor("#FE944A"))
        val sizeSpan = RelativeSizeSpan(0.5f)
        spannableString.setSpan(colorSpan1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(colorSpan2, 2, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(sizeSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
    }

    private fun hideAutoPay() {
        findViewById<ImageView>(R.id.checkBOX2).visibility = View.GONE
        findViewById<TextView>(R.id.textView2).visibility = View.GONE
        findViewById<TextView>(R.id.textVipProtocol2).visibility = View.GONE
    }

    /**
     * list must not be empty, since list[0] is read. The first plan is preselected and becomes
     * chooseData. state 1 shows the plan section, and any other value hides it.
     */
    fun setData(list: MutableList<VipPriceData>, goodsInfo: GoodsInfo, textTotalMoneyBottom: TextView, textViewSave: TextView, isVip: Boolean, state: Int) {
        list[0].isSelected = true
        adapter.setList(list)
        chooseData = list[0]
        this.goodsInfo  = goodsInfo

        this.textViewTotal = textTotalMoneyBottom
        this.textViewSave = textViewSave
        this.isVip = isVip
        this.state = state
        if (state == 1) findViewById<ConstraintLayout>(R.id.layoutVipSpec).visibility = View.VISIBLE
        else findViewById<ConstraintLayout>(R.id.layoutVipSpec).visibility = View.GONE
        calculatePrice()
    }

    /**
     * Leaves the plan list, chooseData and state unchanged, and always hides the plan section.
     */
    fun setData(goodsInfo: GoodsInfo, textTotalMoneyBottom: TextView, textViewSave: TextView, isVip: Boolean) {
        this.goodsInfo  = goodsInfo
        this.textViewTotal = textTotalMoneyBottom
        this.textViewSave = textViewSave
        this.isVip = isVip
        findViewById<ConstraintLayout>(R.id.layoutVipSpec).visibility = View.GONE
        calculatePrice()
    }

    /**
     * Returns true only when a plan is chosen if membership is on and checkBOX1 is selected. The
     * checkBOX1 check applies whether or not membership is on.
     */
    fun isCanPayment(): Boolean {
        //勾选会员功能时，需要选择套餐
        if (vipOpen && chooseData == null) {
            Toast.makeText(context, "未选择会员方案", Toast.LENGTH_SHORT).show()
        }
        //需要勾选协议
        else if (!findViewById<ImageView>(R.id.checkBOX1).isSelected) {
            Toast.makeText(context, "请同意《会员开通协议》", Toast.LENGTH_SHORT).show()
        } else {
            return true
        }
        return false
    }
}
