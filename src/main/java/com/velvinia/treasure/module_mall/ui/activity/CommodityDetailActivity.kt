/*
 * Shows one mall item's detail screen. The screen reads an int "id" from the intent extras, asks
 * CommodityDetailViewModel for the entrust detail in start, and keeps a loading popup up until the
 * LiveData result arrives. A successful result goes to showEntrustDetail, which fills the picture
 * pager, texts and prices, pre-marks the spec and quantity that match the item's own, and appends
 * the specs to specList. The spec row opens one reused SpecChoosePopup, whose dismiss callback
 * copies buyNum back and refreshes the price and spec labels. The buy button turns the first
 * chosen spec into a GoodsInfo and opens ConfirmOrderActivity; both do nothing until the detail
 * has loaded.
 */
package com.velvinia.treasure.module_mall.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.servicemall.OrderPayUtil
import com.velvinia.lib_base.utils.servicemall.TextViewShowDealUtil
import com.velvinia.treasure.module_mall.R
import com.velvinia.treasure.module_mall.logic.viewmodel.CommodityDetailViewModel
import com.velvinia.treasure.module_mall.model.AppGoodsSpecVO
import com.velvinia.treasure.module_mall.model.EntrustDetailModel
import com.velvinia.treasure.module_mall.model.GoodsInfo
import com.velvinia.treasure.module_mall.ui.adapter.PictureSlideAdapter
import com.velvinia.treasure.module_mall.ui.xpopup.SpecChoosePopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import org.jetbrains.anko.internals.AnkoInternals

class CommodityDetailActivity : BaseActivity() {
    private val viewModel by viewModels<CommodityDetailViewModel>()
    private var popup: SpecChoosePopup? = null//规格选择弹框

    /**
     * Stays 0 when there are no extras, and Bundle.getInt also gives 0 when the "id" key is
     * absent.
     */
    private var id = 0
    private var goodsPicture = ""//用来填充要买的商品图片
    private var currentPos = 0//当前滑块
    private var pictureList = ArrayList<String>()
    private val specList = ArrayList<AppGoodsSpecVO>()//规格列表
    private var entrustDetailModel: EntrustDetailModel? = null//传递给XPopup规格选择的数据
    /**
     * Order count shared by the summary label, the popup and GoodsInfo; it is reset from
     * purchaseQuantity on load and taken from the popup on each dismiss.
     */
    private var buyNum = 1

    override fun layoutId(): Int = R.layout.module_mall_activity_commodity_detail

    override fun initData() {
        intent.extras?.let {
            id = it.getInt("id")
        }
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)

        setClickEvent()

        setViewModelObserve()
    }

    /**
     * The request goes out before the loading popup is shown; the LiveData observer is what
     * dismisses it.
     */
    override fun start() {
        viewModel.getEntrustDetail(id)

        showLoadingPopup()
    }

    private fun setClickEvent() {
        val textBuy = findViewById<TextView>(R.id.textBuy)
        textBuy.setOnClickListener {
            // Inside run the receiver is the loaded model, so this.id here is the model's id, not
            // the activity's field; while the model is null a tap does nothing.
            entrustDetailModel?.run {
                UmEventUtils.onEventById("goodsBuyClick", "${this.id}")

                // Only the first spec flagged isChoosed is used; with none flagged, or no chosen
                // quantity, the else branch just shows a toast.
                val chooseData = specList.filter {
                    it.isChoosed
                }
                if (chooseData.isNotEmpty() && chooseData[0].choosedQuantity != null) {
                    LogUtils.i("选中的数量规格：" + chooseData[0].choosedQuantity)
                    val platformName =
                        OrderPayUtil.getPlatformName(chooseData[0].specType)
                    // Quantity and unit are joined with no separator, so quantity 5 and unit "kg"
                    // give "5kg".
                    val numStr = "${chooseData[0].choosedQuantity!!.quantity}${
                        chooseData[0].choosedQuantity!!.unit
                    }"
                    val info = GoodsInfo(
                        categoryOne,
                        id,
                        name,
                        goodsPicture,
                        chooseData[0].choosedQuantity!!.marketPrice,
                        chooseData[0].choosedQuantity!!.memberPrice,
                        chooseData[0].choosedQuantity!!.platformPrice,
                        chooseData[0].specType,
                        chooseData[0].choosedQuantity!!.quantity,
                        platformName,
                        numStr,
                        chooseData[0].choosedQuantity!!.id,
                        buyNum,
                        description
                    )

                    // The GoodsInfo travels as the "goodsInfo" extra, so its type must be one Anko
                    // can put into an Intent.
                    AnkoInternals.internalStartActivity(
                        this@CommodityDetailActivity,
                        ConfirmOrderActivity::class.java,
                        arrayOf("goodsInfo" to info)
                    )
                } else {
                    LogUtils.e("没有找对应的规格")
                    val toast = Toast.makeText(this@CommodityDetailActivity, "没有对应的规格", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }

        val cLayoutSpec = findViewById<ConstraintLayout>(R.id.layoutSpec)
        cLayoutSpec.setOnClickListener {
            showSpecChoosePopup()
        }
    }

    private fun setViewModelObserve() {
        // The loading popup is dismissed on every result, but a failed Result, a code other than
        // "1" or null data leaves the screen unfilled with no message.
        viewModel.entrustDetailLiveData.observe(this, { result ->
            dismissLoadingPopup()

            val response = result.getOrNull()
            if (response != null && response.code == "1" && response.data != null) {
                showEntrustDetail(response.data!!)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showEntrustDetail(data: EntrustDetailModel) {
        LogUtils.i("获取的商品详情数据类：${data}")
        entrustDetailModel = data

        // The first image becomes goodsPicture, which feeds GoodsInfo and the popup; with no
        // images it stays empty.
        if (!data.goodsImgList.isNullOrEmpty()) {
            initViewPager(data.goodsImgList!!)
            goodsPicture = data.goodsImgList!![0]
        }

        // Zero or negative sales both show as 0, so -3 becomes "销量 0".
        if (data.goodsSales > 0) {
            val tvSalesVolume = findViewById<TextView>(R.id.tvSalesVolume)
            tvSalesVolume.text = "销量 ${data.goodsSales}"
        } else {
            val tvSalesVolume = findViewById<TextView>(R.id.tvSalesVolume)
            tvSalesVolume.text = "销量 0"
        }

        val textTitle = findViewById<TextView>(R.id.textTitle)
        textTitle.text = data.name.toString()

        val textIntroduce = findViewById<TextView>(R.id.textIntroduce)
        textIntroduce.text = data.description.toString()

        // Only status 1 shows the buy button, prices and spec row; any other value takes the
        // sold-out branch, which hides the prices and the spec row.
        if (data.status == 1) {
            val textBuy = findViewById<TextView>(R.id.textBuy)
            textBuy.visibility = View.VISIBLE

            // A null memberPrice leaves the VIP price view as the layout has it.
            data.memberPrice?.let {
                val textVipMoney = findViewById<TextView>(R.id.textVipMoney)
                TextViewShowDealUtil.setShowVipPrice(data.memberPrice.toString(), textVipMoney)
            }

            val textPlatformMoney = findViewById<TextView>(R.id.textPlatformMoney)
            textPlatformMoney.text = "平台价 ¥ ${data.platformPrice}"

            val cLayoutSpec = findViewById<ConstraintLayout>(R.id.layoutSpec)
            cLayoutSpec.visibility = View.VISIBLE
            // A purchaseQuantity of 0 or below falls back to 1, so 0 gives 1 and 3 stays 3.
            buyNum = if (data.purchaseQuantity <= 0){
                1
            }else data.purchaseQuantity
            val platformName =
                OrderPayUtil.getPlatformName(data.specType)
            // The platform prefix is dropped when the name is empty, giving "已选：<quantityStr>+数量1"
            // instead of "已选：<name>+<quantityStr>+数量1".
            if (platformName.isNotEmpty()) {
                val textSpec = findViewById<TextView>(R.id.textSpec)
                textSpec.text = "已选：${platformName}+${data.quantityStr}+数量${buyNum}"
            } else {
                val textSpec = findViewById<TextView>(R.id.textSpec)
                textSpec.text = "已选：${data.quantityStr}+数量${buyNum}"
            }
            //规格选择
            val specVoList = data.appGoodsSpecVOList
            // With no spec list nothing is added to specList, so the buy button can only show the
            // toast.
            if (specVoList.isNullOrEmpty()) return
            for (x in specVoList) {
                //把当前选着的规格和数量选中
                if (x.specType == data.specType) {
                    x.isChoosed = true
                    if (!x.quantitySpec.isNullOrEmpty()) {
                        val choosedNum = x.quantitySpec!!.filter {
                            it.quantity == data.quantity
                        }
                        if (choosedNum.isNotEmpty()) {
                            choosedNum[0].isChoosed = true
                            x.choosedQuantity = choosedNum[0]
                        }
                    }
                } else {
                    // The other specs are not marked chosen; only their first quantity entry is
                    // pre-flagged.
                    if (!x.quantitySpec.isNullOrEmpty()) {
                        x.quantitySpec!![0].isChoosed = true
                    }
                }
            }
            // The buy button later scans these objects for the isChoosed flag.
            specList.addAll(specVoList)
        } else {//下架
            val tvSoldOut = findViewById<TextView>(R.id.tvSoldOut)
            tvSoldOut.visibility = View.VISIBLE
            val textVipMoney = findViewById<TextView>(R.id.textVipMoney)
            textVipMoney.visibility = View.GONE
            val llMoney = findViewById<LinearLayout>(R.id.llMoney)
            llMoney.visibility = View.GONE
            val cLayoutSpec = findViewById<ConstraintLayout>(R.id.layoutSpec)
            cLayoutSpec.visibility = View.GONE
        }
    }

    /**
     * The list is cleared before refilling, so a second call replaces the pictures rather than
     * appending.
     */
    private fun initViewPager(list: List<String>) {
        pictureList.clear()
        pictureList.addAll(list)
        val adapter =
            PictureSlideAdapter(this, pictureList)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The counter is 1-based: position 0 of 4 pictures shows "1/4".
            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.textPictureNum).text =
                    "${position + 1}/${pictureList.size}"
                currentPos = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // onPageSelected does not fire for the starting page, so the counter is set here; with an
        // empty list it is left untouched.
        if (pictureList.size > 0) {
            findViewById<ViewPager>(R.id.viewPager).currentItem = 0
            findViewById<TextView>(R.id.textPictureNum).text = "1" + "/" + pictureList.size
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSpecChoosePopup() {
        // A tap on the spec row before the detail loads does nothing.
        if (entrustDetailModel == null) return
        // The model's purchaseQuantity is overwritten with the current count before the popup is
        // shown.
        entrustDetailModel!!.purchaseQuantity = buyNum
        // The popup is built once, with specList, the model and the picture as they are on first
        // open, and later opens reuse that instance and its state.
        if (popup == null) {
            popup = SpecChoosePopup(
                this,
                specList,
                entrustDetailModel!!,
                goodsPicture
            )
        }

        XPopup.Builder(this@CommodityDetailActivity)
            .setPopupCallback(object : SimpleCallback() {
                //弹窗退出的回调
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // buyNum is copied back on every dismiss, however the popup was closed.
                    buyNum = popup!!.buyNum
                    // With no chosen spec in the popup, the price and spec labels keep their
                    // previous text.
                    popup!!.chooseData?.let {
                        val platformName =
                            OrderPayUtil.getPlatformName(it.specType)
                        val numStr =
                            "${it.choosedQuantity?.quantity}${it.choosedQuantity?.unit}"

                        val textMarketMoney = findViewById<TextView>(R.id.textMarketMoney)
                        textMarketMoney.text = "¥ ${it.choosedQuantity?.marketPrice}"
                        val textPlatformMoney = findViewById<TextView>(R.id.textPlatformMoney)
                        textPlatformMoney.text = "平台价 ¥ ${it.choosedQuantity?.platformPrice}"

                        if (platformName.isNotEmpty()) {
                            val textSpec = findViewById<TextView>(R.id.textSpec)
                            textSpec.text = "已选：${platformName}+${numStr}+数量${buyNum}"
                        } else {
                            val textSpec = findViewById<TextView>(R.id.textSpec)
                            textSpec.text = "已选：${numStr}+数量${buyNum}"
                        }
                    }
                }
            }).asCustom(popup!!).show()
    }
}
