/*
 * Shows the manage tab: a status-bar spacer, then either a statistics panel or a prompt to add an
 * enterprise, then two groups of tool menu tiles. initView sizes the spacer, builds the tool
 * groups and adds one ToolLayout per group to layoutTool, then attaches the view-model observer
 * and the click listeners. onResume reads GlobalVariable.isHaveEnterprise again each time the
 * fragment comes to the front, so a change to that flag made on another screen shows up on return.
 * Each statistics tile builds its URL through UtilCommon.jointEnterpriseIdAndToken and opens
 * ManageH5Activity only when that URL is non-empty.
 */
package com.velvinia.treasure.manage

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.manage.logic.viewmodel.ManageFgViewModel
import com.velvinia.treasure.manage.model.ToolData
import com.velvinia.treasure.manage.model.ToolDataGroup
import com.velvinia.treasure.manage.ui.webview.ManageH5Activity
import com.velvinia.treasure.manage.widget.ToolLayout

class ManageFragment : BaseFragment<Any?, Any?>() {
    /**
     * The viewModels delegate scopes the view model to this fragment and creates it on first
     * access.
     */
    private val viewModel by viewModels<ManageFgViewModel>()
    override fun getLayoutId(): Int {
        return R.layout.module_manage_fragment_manage
    }

    override fun lazyLoad() {

    }

    override fun initView() {
        val blankView = requireView().findViewById<View>(R.id.blank_view)
        // Sets the spacer's height to the status bar height, for example a 72px bar gives a 72px
        // spacer, so the content below starts under the bar.
        blankView.layoutParams.height = AndroidBarUtils.getStatusBarHeight(requireActivity())
        // All three steps call requireView(), which throws when no view exists, so they must run
        // only after the layout has been inflated.
        initData()
        setViewModelObserve()
        setClickEvent()
    }

    override fun onResume() {
        super.onResume()
        // The two layouts are always toggled together, so exactly one of the business panel and
        // the no-enterprise prompt is visible.
        if (GlobalVariable.isHaveEnterprise) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutBusiness).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNoEnterprise).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llNoEnterprise).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.layoutBusiness).visibility = View.GONE
        }
    }

    private fun setClickEvent() {
        requireView().findViewById<ConstraintLayout>(R.id.layoutManage).setOnClickListener {
            val url = UtilCommon.jointEnterpriseIdAndToken(UrlConstant.BUSINESS, requireActivity())
            // When the URL is empty, the tap does nothing and no page opens.
            if (url.isNotEmpty()) ManageH5Activity.launchActivity(requireActivity(), "经营统计", url)
        }
        requireView().findViewById<ConstraintLayout>(R.id.layoutEatIn).setOnClickListener {
            val url = UtilCommon.jointEnterpriseIdAndToken(UrlConstant.EAT_IN, requireActivity())
            if (url.isNotEmpty()) ManageH5Activity.launchActivity(requireActivity(), "堂食统计", url)
        }
        requireView().findViewById<ConstraintLayout>(R.id.layoutTakeOut).setOnClickListener {
            val url = UtilCommon.jointEnterpriseIdAndToken(UrlConstant.TAKE_AWAY, requireActivity())
            if (url.isNotEmpty()) ManageH5Activity.launchActivity(requireActivity(), "外卖统计", url)
        }
        // The prompt is not refreshed here, and the visibility check in onResume runs again when
        // this fragment resumes.
        requireView().findViewById<TextView>(R.id.tvAddEnterprise).setOnClickListener {
            ARouter.getInstance().build("/dynamic/form/records_list").navigation()
        }
    }

    private fun setViewModelObserve() {
        viewModel.manageDataLiveData.observe(this) {
            // getOrNull yields null for a failed result, and the let block skips null.
            val result = it.getOrNull()
            result?.let {
            }
        }
    }

    private fun addToolLayoutMenu(groupList: MutableList<ToolDataGroup>) {
        // When the fragment is detached and activity is null, no group is added; otherwise each
        // ToolLayout is appended after the existing children of layoutTool, in list order.
        activity?.let {
            groupList.forEach { group ->
                val toolLayout = ToolLayout(it, group)
                requireView().findViewById<LinearLayout>(R.id.layoutTool).addView(toolLayout)
            }
        }
    }

    private fun initData() {
        val groupList = mutableListOf<ToolDataGroup>()
        val itemsOne = mutableListOf<ToolData>()
        val itemsTwo = mutableListOf<ToolData>()

        // The first two arguments give the owning group and the menu entry's type, and the text
        // and mipmap icon are what the tile shows.
        val one =
            ToolData(MenuType.GROUP_ONE, MenuType.ELE, null,  "饿了么开店", null, R.mipmap.module_manage_icon_elmkd, true)
        val two =
            ToolData(MenuType.GROUP_ONE, MenuType.MEITUAN, null,  "美团开店", null, R.mipmap.module_manage_icon_mtkd, true)
        val three =
            ToolData(MenuType.GROUP_ONE, MenuType.STORE_DECORATION, null,  "网店装修", null, R.mipmap.module_manage_icon_wdzx, true)
        val four =
            ToolData(MenuType.GROUP_ONE, MenuType.ACT_SETTING, null,  "活动配置", null, R.mipmap.module_manage_icon_hdpz, true)
        val five =
            ToolData(MenuType.GROUP_ONE, MenuType.PLATFORM, null,  "第三方引流", null, R.mipmap.module_manage_icon_dsfyl, true)
        val six =
            ToolData(MenuType.GROUP_ONE, MenuType.MANAGE, null,  "深度运营", null, R.mipmap.module_manage_icon_sdyy, true)
        // The order of the add calls sets the order of the tiles inside the group.
        itemsOne.add(one)
        itemsOne.add(three)
        itemsOne.add(four)
        itemsOne.add(five)
        itemsOne.add(six)

        val seven =
            ToolData(MenuType.GROUP_TWO, MenuType.BUSINESS_RANK, null,   "商圈排行", null, R.mipmap.module_manage_icon_sqph, true)
        val eight =
            ToolData(MenuType.GROUP_TWO, MenuType.INDUSTRY_ANALYSIS, null,   "行业分析", null, R.mipmap.module_manage_icon_hyfx, true)
        val nine =
            ToolData(MenuType.GROUP_TWO, MenuType.COMPETITIVE_ANALYSIS, null,   "竞争力分析", null, R.mipmap.module_manage_icon_jzlfx, true)
        val ten =
            ToolData(MenuType.GROUP_TWO, MenuType.CONSUMER_ANALYSIS, null,   "消费者分析", null, R.mipmap.module_manage_icon_xfzfx, true)
        val eleven =
            ToolData(MenuType.GROUP_TWO, MenuType.SHOP_DIAGNOSIS, null,   "店铺诊断", null, R.mipmap.module_manage_icon_dpzd, true)
        val twelve =
            ToolData(MenuType.GROUP_TWO, MenuType.CONSENSUS_ANALYSIS, null,   "舆情分析", null, R.mipmap.module_manage_icon_yqfx, true)
        itemsTwo.add(seven)
        itemsTwo.add(eight)
        itemsTwo.add(nine)
        itemsTwo.add(ten)
        itemsTwo.add(eleven)
        itemsTwo.add(twelve)
        // Each group is tagged with the same group type as the items it holds, and adding group
        // one first places it above group two.
        val itemGroupOne = ToolDataGroup(MenuType.GROUP_ONE, itemsOne)
        val itemGroupTwo = ToolDataGroup(MenuType.GROUP_TWO, itemsTwo)
        groupList.add(itemGroupOne)
        groupList.add(itemGroupTwo)

        // layoutTool is never cleared before this call, so running initData a second time would
        // append both groups again.
        addToolLayoutMenu(groupList)
    }
}
