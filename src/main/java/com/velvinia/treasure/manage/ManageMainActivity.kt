/*
 * Builds the manage home screen: a tool menu assembled in code from two fixed groups of ToolData,
 * a row of statistics tiles that open H5 pages, and a prompt shown in place of those tiles when no
 * enterprise exists. initData builds the groups and hands them to addToolLayoutMenu, which adds
 * one ToolLayout per group to layoutTool. initView sizes the status bar spacer, makes the bar
 * transparent, and wires the ViewModel observer and the click handlers. onResume switches between
 * the business tiles and the no-enterprise prompt each time the screen returns to the foreground.
 */
package com.velvinia.treasure.manage

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.manage.logic.viewmodel.ManageFgViewModel
import com.velvinia.treasure.manage.model.ToolData
import com.velvinia.treasure.manage.model.ToolDataGroup
import com.velvinia.treasure.manage.ui.webview.ManageH5Activity
import com.velvinia.treasure.manage.widget.ToolLayout
import kotlinx.android.synthetic.main.module_manage_activity_manage_main.*

class ManageMainActivity : BaseActivity() {

    // Scoped to this activity by the viewModels delegate, so the same instance survives
    // configuration changes.
    private val viewModel by viewModels<ManageFgViewModel>()

    override fun initData() {
        //运营菜单数据
        val toolOrderDataList = ArrayList<ToolDataGroup>()
        // Items keep the order they are added here, which is the order handed to ToolLayout.
        val toolOrderGroupOne = ArrayList<ToolData>()
        val toolOrderGroupTwo = ArrayList<ToolData>()
        //饿了么开店
        toolOrderGroupOne.add(
            ToolData(
                MenuType.GROUP_ONE,
                MenuType.ELE,
                name = "饿了么开店",
                icon = R.mipmap.module_manage_icon_elmkd,
                isShow = true
            )
        )
        //美团开店，只创建不加入菜单
        ToolData(
            MenuType.GROUP_ONE,
            MenuType.MEITUAN,
            name = "美团开店",
            icon = R.mipmap.module_manage_icon_mtkd,
            isShow = true
        )
        //网店装修
        toolOrderGroupOne.add(
            ToolData(
                MenuType.GROUP_ONE,
                MenuType.STORE_DECORATION,
                name = "网店装修",
                icon = R.mipmap.module_manage_icon_wdzx,
                isShow = true
            )
        )
        //活动配置
        toolOrderGroupOne.add(
            ToolData(
                MenuType.GROUP_ONE,
                MenuType.ACT_SETTING,
                name = "活动配置",
                icon = R.mipmap.module_manage_icon_hdpz,
                isShow = true
            )
        )
        //第三方引流
        toolOrderGroupOne.add(
            ToolData(
                MenuType.GROUP_ONE,
                MenuType.PLATFORM,
                name = "第三方引流",
                icon = R.mipmap.module_manage_icon_dsfyl,
                isShow = true
            )
        )
        //深度运营
        toolOrderGroupOne.add(
            ToolData(
                MenuType.GROUP_ONE,
                MenuType.MANAGE,
                name = "深度运营",
                icon = R.mipmap.module_manage_icon_sdyy,
                isShow = true
            )
        )

        //商圈排行
        toolOrderGroupTwo.add(
            ToolData(
                MenuType.GROUP_TWO,
                MenuType.BUSINESS_RANK,
                name = "商圈排行",
                icon = R.mipmap.module_manage_icon_sqph,
                isShow = true
            )
        )

        //行业分析
        toolOrderGroupTwo.add(
            ToolData(
                MenuType.GROUP_TWO,
                MenuType.INDUSTRY_ANALYSIS,
                name = "行业分析",
                icon = R.mipmap.module_manage_icon_hyfx,
                isShow = true
            )
        )

        //竞争力分析
        toolOrderGroupTwo.add(
            ToolData(
                MenuType.GROUP_TWO,
                MenuType.COMPETITIVE_ANALYSIS,
                name = "竞争力分析",
                icon = R.mipmap.module_manage_icon_jzlfx,
                isShow = true
            )
        )

        //消费者分析
        toolOrderGroupTwo.add(
            ToolData(
                MenuType.GROUP_TWO,
                MenuType.CONSUMER_ANALYSIS,
                name = "消费者分析",
                icon = R.mipmap.module_manage_icon_xfzfx,
                isShow = true
            )
        )

        //店铺诊断
        toolOrderGroupTwo.add(
            ToolData(
                MenuType.GROUP_TWO,
                MenuType.SHOP_DIAGNOSIS,
                name = "店铺诊断",
                icon = R.mipmap.module_manage_icon_dpzd,
                isShow = true
            )
        )

        //舆情分析
        toolOrderGroupTwo.add(
            ToolData(
                MenuType.GROUP_TWO,
                MenuType.CONSENSUS_ANALYSIS,
                name = "舆情分析",
                icon = R.mipmap.module_manage_icon_yqfx,
                isShow = true
            )
        )
        // Item ids repeat across groups (MEITUAN and BUSINESS_RANK are both 1), so only the group
        // title together with the id tells two items apart.
        toolOrderDataList.add(ToolDataGroup(MenuType.GROUP_ONE, toolOrderGroupOne))
        toolOrderDataList.add(ToolDataGroup(MenuType.GROUP_TWO, toolOrderGroupTwo))
        // Lists are complete before this call; items added to them afterwards are not part of the
        // views built here.
        addToolLayoutMenu(toolOrderDataList)
    }

    override fun layoutId(): Int = R.layout.module_manage_activity_manage_main

    override fun initView() {

        // The spacer takes the exact status bar height so that content starts below the bar, which
        // the next line makes transparent.
        blank_view.layoutParams.height = AndroidBarUtils.getStatusBarHeight(this)
        AndroidBarUtils.transparencyBar(this)
        setViewModelObserve()
        setClickEvent()
    }

    override fun start() {
    }

    // The enterprise check runs on every resume rather than once, so a change to the enterprise
    // state made on another screen shows up when the user comes back here.
    override fun onResume() {
        super.onResume()
        // The two layouts are always set to opposite visibility, so exactly one of them is shown.
        if (GlobalVariable.isHaveEnterprise()) {
            layoutBusiness.visibility = View.VISIBLE
            llNoEnterprise.visibility = View.GONE
        } else {
            llNoEnterprise.visibility = View.VISIBLE
            layoutBusiness.visibility = View.GONE
        }
    }

    private fun setClickEvent() {
        layoutManage.setOnClickListener {
            // apply returns the built URL itself; an empty result opens nothing, and any other
            // result opens the H5 page with the given title.
            val url = UtilCommon.jointEnterpriseIdAndToken(UrlConstant.BUSINESS, this).apply {
                if (this.isNotEmpty()) ManageH5Activity.launchActivity(this@ManageMainActivity,"经营统计",this)
            }
        }
        layoutEatIn.setOnClickListener {
            val url = UtilCommon.jointEnterpriseIdAndToken(UrlConstant.EAT_IN, this).apply {
                if (this.isNotEmpty()) ManageH5Activity.launchActivity(this@ManageMainActivity,"堂食统计",this)
            }
        }
        layoutTakeOut.setOnClickListener {
            val url = UtilCommon.jointEnterpriseIdAndToken(UrlConstant.TAKE_AWAY, this).apply {
                if (this.isNotEmpty()) ManageH5Activity.launchActivity(this@ManageMainActivity,"外卖统计",this)
            }
        }
        tvAddEnterprise.setOnClickListener {
            // Opens the records list route; this screen does not wait for a result and relies on
            // onResume to refresh the layouts afterwards.
            ARouter.getInstance().build("/dynamic/form/records_list").navigation()
        }
    }

    private fun setViewModelObserve() {
        viewModel.manageDataLiveData.observe(this, Observer { result ->
            val response = result.getOrNull()
        })
    }

    // Each group becomes one ToolLayout, added to layoutTool in list order, so the group one menu
    // is added before the group two menu.
    private fun addToolLayoutMenu(groupList: List<ToolDataGroup>) {
        groupList.forEach {
            val toolLayout = ToolLayout(this, it)
            layoutTool.addView(toolLayout)
        }
    }
}
