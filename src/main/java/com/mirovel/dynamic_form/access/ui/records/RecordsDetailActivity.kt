/*
 * Shows the filing details of one enterprise by reading enterpriseId from the launch extras,
 * fetching the detail as a raw string, parsing it and rebuilding layoutDetailShow with a status
 * view followed by the read-back dynamic form. recordStatus picks both the status view variant and
 * the bottom button: cancel the filing for status 1, or edit and resubmit for statuses 3, 4 and 6.
 * Any MessageEmployee on the EventBus re-runs the request with isRefresh set, which skips
 * super.httpRequest. The title's right action opens the flow screen for the same id.
 */
package com.mirovel.dynamic_form.access.ui.records

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.ui.records.view.CheckStatusLayout
import com.mirovel.dynamic_form.access.widget.BottomButtonLayout
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.eventbus.MessageEvent
import com.mirovel.dynamic_form.model.records.RecordsDetailData
import com.mirovel.dynamic_form.model.records.RecordsDetailModel
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.eventbus.employee.MessageEmployee
import com.velvinia.lib_base.net.startHttp
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.view.MyOnClickListen
import com.velvinia.lib_base.view.MyTitleLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class RecordsDetailActivity : WhiteStatusBaseActivity() {

    /**
     * Starts false and is set true by dealEvent and never cleared, so after the first event every
     * httpRequest skips super.httpRequest.
     */
    private var isRefresh = false
    /**
     * Saved form values, filled in loadCustomForm only for statuses 3, 4 and 6 and handed to
     * RecordsTwoActivity on edit; empty otherwise.
     */
    private var propsSaveObjectJson = ""
    /**
     * Key for every request and launch here; stays empty if the extra is missing.
     */
    private var enterpriseId = ""

    companion object {
        /**
         * Stores the id under the "enterpriseId" extra key that getBundle reads back.
         */
        fun launchActivity(context: Context, enterpriseId: String) {
            context.startActivity<RecordsDetailActivity>(
                "enterpriseId" to enterpriseId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_records_detail_df)

        // getBundle must run before httpRequest, because the request is built from enterpriseId.
        getBundle()
        setClickEvent()
        httpRequest()

        //注册事件
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        //解除注册事件
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the re-fetch ends in initView, which changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEvent(msg: MessageEmployee) {
        isRefresh = true
        httpRequest()
    }

    private fun getBundle() {
        intent.extras?.let {
            enterpriseId = it.getString("enterpriseId", "")
        }
    }

    private fun setClickEvent() {
        findViewById<MyTitleLayout>(R.id.titleLayout).titleRight.setOnClickListener {
            RecordsFlowActivity.launchActivity(this, enterpriseId)
        }
    }

    override fun httpRequest() {
        // The raw response goes to httpRequestSuccess and failures go to httpRequestFail.
        startHttpBackSting(MyNetUtil.netInterface.getRecordsDetail(enterpriseId),
            this::httpRequestSuccess,
            this::httpRequestFail)

        if (!isRefresh) {
            super.httpRequest()
        }
    }

    override fun httpRequestSuccess(responseStr: String) {
        // Responses that arrive after the screen is destroyed are dropped so no views are touched.
        if (isDestroy()) return
        super.httpRequestSuccess(responseStr)

        val model = UtilJson.parseObject(responseStr, RecordsDetailModel::class.java)
        LogUtils.i("备案详情数据：$model")
        // Only code "1" counts as success; other codes or unparseable text leave the current views
        // as they are.
        if (model != null && model.code == "1") {
            initView(model)
        }
    }

    private fun initView(data: RecordsDetailModel) {
        // Clearing first makes a refresh replace the status view and form instead of appending; if
        // data is null the container is left empty.
        findViewById<LinearLayout>(R.id.layoutDetailShow).removeAllViews()
        val dataDetail: RecordsDetailData = data.data ?: return
        // Status 2 also passes recordUrl and status 4 passes the rejection cause; 1, 3, 5 and 6
        // show status only; any other value adds no status view, but the form still loads.
        when (dataDetail.recordStatus) {
            1, 3, 5, 6 -> {
                val checkStatusView = CheckStatusLayout(this, dataDetail.recordStatus)
                findViewById<LinearLayout>(R.id.layoutDetailShow).addView(checkStatusView)
            }
            2 -> {
                val checkStatusView = CheckStatusLayout(this, dataDetail.recordStatus, recordsUrl = dataDetail.recordUrl)
                findViewById<LinearLayout>(R.id.layoutDetailShow).addView(checkStatusView)
            }
            4 -> {
                val checkStatusView = CheckStatusLayout(this, dataDetail.recordStatus, notPassCause = dataDetail.cause)
                findViewById<LinearLayout>(R.id.layoutDetailShow).addView(checkStatusView)
            }
        }

        //加载自定义表单
        if (dataDetail.body.isNotEmpty()) {
            loadCustomForm(dataDetail)
        }
    }

    private fun loadCustomForm(data: RecordsDetailData) {
        //回显自定义表单
        val formMyBeanList =
            DynamicFormUtil.getFormShowList(data.body, data.configForm)
        // Form views are appended after the status view in the same container.
        DynamicFormUtil.formBackShow(this, formMyBeanList, findViewById<LinearLayout>(R.id.layoutDetailShow), enterpriseId = enterpriseId)

        // Statuses 2 and 5 and any other value leave the bottom button untouched.
        when (data.recordStatus) {
            1 -> {
                findViewById<FrameLayout>(R.id.layoutResubmit).visibility = View.VISIBLE
                findViewById<BottomButtonLayout>(R.id.buttonResubmit).setButtonText("取消备案")
                findViewById<BottomButtonLayout>(R.id.buttonResubmit).setSelectedStatus(true)
                findViewById<BottomButtonLayout>(R.id.buttonResubmit).setClickListern(object : MyOnClickListen {
                    override fun onClick() {
                        showLoadingPopup()
                        // Sends the id with the fixed value 6. On code "1" it opens the list
                        // screen, posts MessageEvent(2) and toasts the server message. Either path
                        // closes the loading popup, and a non-"1" code does nothing more.
                        startHttp(MyNetUtil.netInterface.cancelRecords(enterpriseId, 6), { response ->
                            dismissLoadingPopup()
                            if (response.code == "1") {
                                startActivity<RecordsListActivity>()
                                EventBus.getDefault().post(MessageEvent(2))

                                Toast.makeText(this@RecordsDetailActivity, response.message.toString(), Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }, {
                            dismissLoadingPopup()
                        })
                    }
                })
            }
            6, 3, 4 -> {
                // Built once, when the form is rendered, so the edit screen gets the values as
                // loaded; 0f is passed through to getPropsSaveJson.
                propsSaveObjectJson = DynamicFormUtil.getPropsSaveJson(0f, formMyBeanList)
                findViewById<FrameLayout>(R.id.layoutResubmit).visibility = View.VISIBLE
                findViewById<BottomButtonLayout>(R.id.buttonResubmit).setButtonText("修改备案信息")
                findViewById<BottomButtonLayout>(R.id.buttonResubmit).setSelectedStatus(true)
                findViewById<BottomButtonLayout>(R.id.buttonResubmit).setClickListern(object : MyOnClickListen {
                    override fun onClick() {
                        // Hands over trade, area, the saved form JSON and the record id, so the
                        // edit screen can prefill the same form.
                        RecordsTwoActivity.launchActivity(
                            this@RecordsDetailActivity,
                            data.tradeId,
                            data.areaId,
                            data.areaName,
                            true,
                            propsSaveObjectJson,
                            data.id
                        )
                    }
                })
            }
        }
    }

}
