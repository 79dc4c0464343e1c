/*
 * Loads one market inspection notification by the id passed in the intent and fills the detail
 * screen with it. start() shows the loading popup and makes the request, and the observer hides
 * the popup again. The screen is filled only when the response code is "1" and data is present.
 * Otherwise the views stay as the layout defines them. Online-platform items appear in a
 * two-column grid, check results appear in a single-column list, and InspectUtil builds the rows
 * for both from the same data.
 */
package com.mirovel.dynamic_form.access.ui.inspect

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.adapter.inspect.AdapterNotificationDetail
import com.mirovel.dynamic_form.access.logic.viewmodel.InspectNotificationViewModel
import com.mirovel.dynamic_form.glide.GlideUtil
import com.mirovel.dynamic_form.model.inspect.NotificationData
import com.mirovel.dynamic_form.utils.inspect.InspectUtil
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.UtilTime
import kotlinx.android.synthetic.main.dynamic_form_activity_notification_detail.*

/**
 * @Desc:市场巡查通知详情
 */
class NotificationDetailActivity : BaseActivity() {
    private val viewModel by viewModels<InspectNotificationViewModel>()
    private var enterpriseId = 0
    private val adapterOnline = AdapterNotificationDetail()
    private val adapterResult = AdapterNotificationDetail()

    override fun layoutId(): Int {
        return R.layout.dynamic_form_activity_notification_detail
    }

    override fun initData() {
        intent.extras?.apply {
            // Bundle.getInt returns 0 when the key is missing, and enterpriseId also stays 0 when
            // there are no extras.
            enterpriseId = this.getInt("enterpriseId")
        }
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        initRecyclerView()
        setViewModelObserve()
    }

    override fun start() {
        showLoadingPopup()
        // The enterprise id from the intent is sent under the key "id".
        viewModel.getInspectNotification(mutableMapOf<String, Any>("id" to enterpriseId))
    }

    //region
    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        //网络化平台
        val gridLayoutManager = GridLayoutManager(this, 2)
        rvOnlinePlatform.layoutManager = gridLayoutManager
        rvOnlinePlatform.adapter = adapterOnline

        //检查检测结果
        rvCheckResult.layoutManager = LinearLayoutManager(this)
        rvCheckResult.adapter = adapterResult
    }

    /**
     * viewmodel请求结果观察
     */
    private fun setViewModelObserve() {
        viewModel.inspectNotificationLiveData.observe(this, Observer { result ->
            dismissLoadingPopup()
            val response = result.getOrNull()
            val data = response?.data
            // A failed request or null data only dismisses the popup; nothing is shown.
            if (response?.code == "1" && data != null) { //展示数据
                showNotificationData(data)
            }
        })
    }

    /**
     * 展示巡查结果数据
     */
    private fun showNotificationData(data: NotificationData) {
        tvNotificationNum.text = "No.${data.noticeId}"
        ntlShopName.setContent(data.shopName)
        ntlRegisterShopName.setContent(data.businessLicenseName)
        ntlCreditCode.setContent(data.businessLicenseNum)
        ntlShopAddress.setContent(data.businessAddress)
        ntlRepresentative.setContent(data.userName)
        ntlPhone.setContent(data.phone)

        //网络化平台
        adapterOnline.setList(InspectUtil.getOnlinePlatform(data))
        //检查检测结果
        adapterResult.setList(InspectUtil.getCheckoutResult(data))
        //盖章
        tvStampAgency.text = data.organizationAddress
        tvStampTime.text = UtilTime.removeHourMinuteSecond(data.createTime)
        tvStampPhone.text = "联系电话：${data.organizationPhone}"
        // The stamp image is loaded only when a URL is present.
        if (data.orgUrl.isNotEmpty()) {
            GlideUtil.loadImage(this, data.orgUrl, ivStamp, GlideUtil.ONE_ONE)
        }
        //签名
        if (data.sign.isNotEmpty()) {
            try {
                // A value such as "data:image/png;base64,ABC" is split at the comma and only "ABC"
                // is decoded; a value with no comma is decoded as it is.
                val stringBase = if (data.sign.contains(",")) {
                    data.sign.split(",")[1] //去掉首位“data:image/png;base64,” 再进行解析
                } else {
                    data.sign
                }
                val signBitmap = ImageUtils.bytes2Bitmap(EncodeUtils.base64Decode(stringBase))
                ivSign.setImageBitmap(signBitmap)
            } catch (e: IllegalArgumentException) {
                LogUtils.e("解析签名文件失败：$e")
                e.printStackTrace()
            }
        }
    }
    //endregion
}
