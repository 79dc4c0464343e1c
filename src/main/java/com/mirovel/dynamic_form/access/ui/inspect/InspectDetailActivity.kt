/*
 * Shows one inspection record's details under six tabs. start() opens a loading popup and sends
 * two requests, detail and staff list, both keyed by the id from the intent extras. Each LiveData
 * observer sets its own flag, and the popup closes once both have answered. A successful detail
 * response is stored, makes the tab layout visible and renders tab 0. Staff results are added to
 * staffList. Choosing a tab clears the llInspectDetail container and rebuilds it from the stored
 * model for that position.
 */
package com.mirovel.dynamic_form.access.ui.inspect

import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.androidkun.xtablayout.XTabLayout
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.logic.viewmodel.InspectDetailViewModel
import com.mirovel.dynamic_form.access.ui.inspect.view.InspectResultLayout
import com.mirovel.dynamic_form.model.inspect.InspectDetailModel
import com.mirovel.dynamic_form.model.inspect.StaffData
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.inspect.InspectUtil
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils

class InspectDetailActivity : BaseActivity() {

    private val viewModel by viewModels<InspectDetailViewModel>()

    /**
     * Each title's index is the position that showInspectDetail's when maps to a renderer, so
     * reordering this list needs the same change there.
     */
    private val tabList = listOf("商户信息", "营业情况", "店铺照片", "资质证照", "员工信息", "网络经营")

    /**
     * Read from the extras in initData and stays 0 when absent. It is sent as "id" in both
     * requests and passed to every InspectResultLayout.
     */
    private var id = 0

    /**
     * Only the staff observer adds to this list, and only the staff tab reads it.
     */
    private val staffList = mutableListOf<StaffData>()

    /**
     * Stays null until a detail response arrives with code "1" and data, so tab selections before
     * that render nothing.
     */
    private var inspectDetailModel: InspectDetailModel? = null

    // The loading popup is dismissed once both requests have answered
    private var hasDetail = false
    private var hasStaff = false


    override fun layoutId(): Int {
        return R.layout.dynamic_form_activity_inspect_detail
    }

    /**
     * Without extras, run is skipped and id keeps its default of 0.
     */
    override fun initData() {
        intent.extras?.run {
            id = this.getInt("id", 0)
        }
    }

    /**
     * Tabs are created before the selection listener is attached, and observers are registered
     * here before start() issues the requests.
     */
    override fun initView() {
        UmEventUtils.onEvent("verificationDetailsClick")
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        addTab()
        setClickEvent()
        setViewModelObserve()
    }

    /**
     * Both requests share one map holding only the id, e.g. {"id"=42}.
     */
    override fun start() {
        showLoadingPopup()
        val map = mutableMapOf<String, Any>()
        map.put("id", id)
        viewModel.getInspectDetail(map)
        viewModel.getStaffList(map)
    }

    /**
     * Tabs are appended in tabList order, so tab positions 0 to 5 line up with the list indexes.
     */
    private fun addTab() {
        tabList.forEach {
            val tab = findViewById<XTabLayout>(R.id.tabLayout).newTab()
            tab.text = it
            findViewById<XTabLayout>(R.id.tabLayout).addTab(tab)
        }
    }

    private fun setClickEvent() {
        findViewById<XTabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            // A selection made before the model is stored is ignored. The empty onTabReselected
            // means tapping the current tab does not re-render it.
            override fun onTabSelected(tab: XTabLayout.Tab) {
                val position = tab.position
                inspectDetailModel?.run {
                    showInspectDetail(this, position)
                }
            }

            override fun onTabUnselected(tab: XTabLayout.Tab) {

            }

            override fun onTabReselected(tab: XTabLayout.Tab) {

            }

        })
    }

    private fun setViewModelObserve() {
        viewModel.inspectDetailLiveData.observe(this, Observer {
            // The flag is set before the result is inspected, so a failed or empty response still
            // counts as answered. For example, if the detail request fails and the staff request
            // succeeds, the popup closes after the second answer and the tabs stay hidden.
            hasDetail = true
            if (hasStaff && hasDetail){
                dismissLoadingPopup()
            }
            it.getOrNull()?.run {
                if (this.code == "1" && this.data != null) {
                    this@InspectDetailActivity.inspectDetailModel = this.data
                    findViewById<XTabLayout>(R.id.tabLayout).visibility = View.VISIBLE
                    // Renders position 0, the merchant-info tab.
                    showInspectDetail(this.data!!, 0)
                }
            }
        })
        viewModel.staffListLiveData.observe(this, Observer {
            // Same pattern as the detail observer: whichever response arrives second closes the
            // popup.
            hasStaff = true
            if (hasStaff && hasDetail){
                dismissLoadingPopup()
            }
            it.getOrNull()?.run {
                // Only a code "1" response with a non-empty list adds entries. Failures and empty
                // lists leave staffList unchanged.
                if (this.code == "1" && this.data != null && !data.isNullOrEmpty()) {
                    staffList.addAll(data!!)
                }
            }
        })
    }

    /**
     * Positions outside 0 to 5 match no branch and leave the container as it was.
     */
    private fun showInspectDetail(inspectDetailModel: InspectDetailModel, position: Int) {
        when (position) {
            0 -> {
                showBusinessInfo(inspectDetailModel)
            }
            1 -> {
                showBusinessStatus(inspectDetailModel)
            }
            2 -> {
                showShopPicture(inspectDetailModel)
            }
            3 -> {
                showQualificationPicture(inspectDetailModel)
            }
            4 -> {
                showStaffInfo(inspectDetailModel)
            }
            5 -> {
                showOnlineBusiness(inspectDetailModel)
            }
        }
    }

    /**
     * Every show method follows the same steps. It clears the container so views don't pile up
     * across tab switches. It puts an InspectResultLayout on top when infoCollectPageSix is
     * non-null. It then appends the form rows built by InspectUtil for that tab through
     * formBackShow.
     */
    private fun showBusinessInfo(inspectDetailModel: InspectDetailModel) {
        findViewById<LinearLayout>(R.id.llInspectDetail).removeAllViews()
        inspectDetailModel.infoCollectPageSix?.run {
            findViewById<LinearLayout>(R.id.llInspectDetail).addView(
                InspectResultLayout(
                    this@InspectDetailActivity,
                    inspectDetailModel.infoCollectPageSix,
                    id,
                    inspectDetailModel.finishTime
                )
            )
        }
        // The form rows for this tab come from the detail model alone. Only the staff tab also
        // uses staffList.
        val formDataList = InspectUtil.getBusinessInfoConfig(inspectDetailModel)
        DynamicFormUtil.formBackShow(
            this, formDataList,
            findViewById<LinearLayout>(R.id.llInspectDetail), true
        )
    }

    /**
     * Renders tab 1 with the same clear, result header and form steps, using the business-status
     * config.
     */
    private fun showBusinessStatus(inspectDetailModel: InspectDetailModel) {
        findViewById<LinearLayout>(R.id.llInspectDetail).removeAllViews()
        inspectDetailModel.infoCollectPageSix?.run {
            findViewById<LinearLayout>(R.id.llInspectDetail).addView(
                InspectResultLayout(
                    this@InspectDetailActivity,
                    inspectDetailModel.infoCollectPageSix,
                    id,
                    inspectDetailModel.finishTime
                )
            )
        }
        val formDataList = InspectUtil.getBusinessStatusConfig(inspectDetailModel)
        DynamicFormUtil.formBackShow(
            this, formDataList,
            findViewById<LinearLayout>(R.id.llInspectDetail), true
        )
    }

    /**
     * Renders tab 2 with the same steps, using the shop-picture config.
     */
    private fun showShopPicture(inspectDetailModel: InspectDetailModel) {
        findViewById<LinearLayout>(R.id.llInspectDetail).removeAllViews()
        inspectDetailModel.infoCollectPageSix?.run {
            findViewById<LinearLayout>(R.id.llInspectDetail).addView(
                InspectResultLayout(
                    this@InspectDetailActivity,
                    inspectDetailModel.infoCollectPageSix,
                    id,
                    inspectDetailModel.finishTime
                )
            )
        }
        val formDataList = InspectUtil.getShopPictureConfig(inspectDetailModel)
        DynamicFormUtil.formBackShow(
            this, formDataList,
            findViewById<LinearLayout>(R.id.llInspectDetail), true
        )
    }

    /**
     * Renders tab 3 with the same steps, using the qualification-picture config.
     */
    private fun showQualificationPicture(inspectDetailModel: InspectDetailModel) {
        findViewById<LinearLayout>(R.id.llInspectDetail).removeAllViews()
        inspectDetailModel.infoCollectPageSix?.run {
            findViewById<LinearLayout>(R.id.llInspectDetail).addView(
                InspectResultLayout(
                    this@InspectDetailActivity,
                    inspectDetailModel.infoCollectPageSix,
                    id,
                    inspectDetailModel.finishTime
                )
            )
        }
        val formDataList = InspectUtil.getQualificationPictureConfig(inspectDetailModel)
        DynamicFormUtil.formBackShow(
            this, formDataList,
            findViewById<LinearLayout>(R.id.llInspectDetail), true
        )
    }

    private fun showStaffInfo(inspectDetailModel: InspectDetailModel) {
        findViewById<LinearLayout>(R.id.llInspectDetail).removeAllViews()
        inspectDetailModel.infoCollectPageSix?.run {
            findViewById<LinearLayout>(R.id.llInspectDetail).addView(
                InspectResultLayout(
                    this@InspectDetailActivity,
                    inspectDetailModel.infoCollectPageSix,
                    id,
                    inspectDetailModel.finishTime
                )
            )
        }
        // The staff list is read when the tab is drawn. If the staff response arrives later, the
        // tab shows the new entries only after it is selected again.
        val formDataList = InspectUtil.getStaffInfoConfig(inspectDetailModel, staffList)
        // Unlike the first four tabs, this call and the online-business one omit the trailing true
        // argument to formBackShow.
        DynamicFormUtil.formBackShow(
            this, formDataList,
            findViewById<LinearLayout>(R.id.llInspectDetail)
        )
    }

    /**
     * Renders tab 5, the last position the when handles, with the same steps.
     */
    private fun showOnlineBusiness(inspectDetailModel: InspectDetailModel) {
        findViewById<LinearLayout>(R.id.llInspectDetail).removeAllViews()
        inspectDetailModel.infoCollectPageSix?.run {
            findViewById<LinearLayout>(R.id.llInspectDetail).addView(
                InspectResultLayout(
                    this@InspectDetailActivity,
                    inspectDetailModel.infoCollectPageSix,
                    id,
                    inspectDetailModel.finishTime
                )
            )
        }
        val formDataList = InspectUtil.getOnlineBusinessConfig(inspectDetailModel)
        DynamicFormUtil.formBackShow(
            this, formDataList,
            findViewById<LinearLayout>(R.id.llInspectDetail)
        )
    }

}
