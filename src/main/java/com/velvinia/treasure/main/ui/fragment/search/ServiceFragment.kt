/*
 * Shows two five-column grids of icon entries, one for food-safety management and one for
 * licences, and filters both by a keyword. The secondary constructor stores the two full source
 * lists, initView attaches each RecyclerView to its own adapter and then registers the click
 * handlers, and startSearch fills the adapters with matches. In this file, only startSearch puts
 * items into the adapters. It reads view!!, so it must run after the fragment's view exists. Each
 * click routes by item name to a screen and logs an event, and food-safety clicks are first gated
 * on having an enterprise.
 */
package com.velvinia.treasure.main.ui.fragment.search

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.R.id.llFS
import com.velvinia.treasure.main.R.id.llTF
import com.velvinia.treasure.main.R.id.rvFoodSafe
import com.velvinia.treasure.main.R.id.rvTF
import com.velvinia.treasure.main.R.id.tvFSNoContent
import com.velvinia.treasure.main.R.id.tvTFNoContent
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.ui.activity.businesslicense.BusinessLicenseActivity
import com.velvinia.treasure.main.ui.activity.foodlicence.FoodLicenceActivity
import com.velvinia.treasure.main.ui.adapter.main.FoodSafeManagementAdapter
import com.velvinia.treasure.main.utils.MainUtil
import com.velvinia.treasure.moudle_electronic_certificate.ui.ElectronicFragment

import org.jetbrains.anko.startActivity

class ServiceFragment() : BaseFragment<Any, Any>() {
    /**
     * These are the full, unfiltered source lists, which startSearch reads but never changes, so
     * every search starts from the complete set. With the no-argument constructor both stay empty,
     * and every search shows the no-content text in both sections.
     */
    private var tfIconList: List<IconData> = listOf()
    private var fsIconList: List<IconData> = listOf()
    /**
     * There are two separate adapter instances so the grids hold independent lists, and each click
     * handler reads items back from the adapter it is registered on.
     */
    private val adapterFS = FoodSafeManagementAdapter()
    private val adapterTF = FoodSafeManagementAdapter()

    /**
     * @param tfIconList 证照数据
     * @param fsIconList 食安管理数据
     */
    constructor(
        tfIconList: List<IconData>,
        fsIconList: List<IconData>
    ) : this() {
        this.tfIconList = tfIconList
        this.fsIconList = fsIconList
    }

    override fun getLayoutId(): Int = R.layout.module_main_fragment_service

    override fun initView() {
        initRecycleView()
        setClickEvent()
    }

    private fun initRecycleView() {
        // A span count of 5 lays items out five per row, so 7 matches fill one row and two cells
        // of the next. The view!! calls below throw if the fragment's view has not been created
        // yet.
        var foodSafeManager = GridLayoutManager(requireActivity(), 5)
        view!!.findViewById<RecyclerView>(rvFoodSafe).run {
            layoutManager = foodSafeManager
            adapter = adapterFS
        }

        var tfManager = GridLayoutManager(requireActivity(), 5)
        view!!.findViewById<RecyclerView>(rvTF).run {
            layoutManager = tfManager
            adapter = adapterTF
        }

    }

    private fun setClickEvent() {
        //食安管理
        adapterFS.setOnItemClickListener { _, _, position ->
            var data: IconData = adapterFS.getItem(position)
            // This check covers every food-safety item: without an enterprise only the popup
            // appears, with no navigation and no event logged.
            if (!GlobalVariable.isHaveEnterprise) {
                //没有企业
                MainUtil.noEnterprisePopup(requireActivity())
            } else {
                when (data.name) {
                    "员工管理" -> {
                        // If enterpriseData is null, the id falls back to 0.
                        ARouter.getInstance().build("/main/employee/list")
                            .withInt("enterpriseId", GlobalVariable.enterpriseData?.id ?: 0)
                            .navigation()
                        UmEventUtils.onEvent("employeesListClick")
                    }
                    "核查记录" -> {
                        ARouter.getInstance().build("/dynamic/form/inspect_list").navigation()
                        UmEventUtils.onEvent("verificationListClick")
                    }
                    else -> {
                        // Any name not matched above opens a custom form list keyed by the item's
                        // name and id. A null enterpriseData would make the safe call's toString()
                        // produce the text "null".
                        MainUtil.skipCustomFormListActivity(
                            data.name,
                            data.id,
                            GlobalVariable.enterpriseData?.id.toString()
                        )

                        UmEventUtils.onEventById("dailyReportClick", data.name)
                    }
                }
            }
        }

        // Licence clicks skip the enterprise check, and a name matching none of the three cases
        // does nothing.
        adapterTF.setOnItemClickListener { _, _, position ->
            var data: IconData = adapterTF.getItem(position)
            when (data.name) {
                "营业执照" -> {
                    UmEventUtils.onEvent("yyzzClick")
                    requireActivity().startActivity<BusinessLicenseActivity>()
                }
                "食品许可" -> {
                    UmEventUtils.onEvent("spxkClick")
                    requireActivity().startActivity<FoodLicenceActivity>()
                }
                "电子证照" -> {
                    UmEventUtils.onEvent("certificationClick")
                    // Electronic certificates open in a generic container activity, which is given
                    // an empty Bundle and the fragment's class name.
                    ContainerActivity.start(
                        requireActivity(),
                        Bundle(),
                        ElectronicFragment::class.java.name
                    )
                }
            }
        }
    }




    /**
     * 开始搜索
     */
    fun startSearch(keyWord: String) {
        // String.contains is case-sensitive here, so "ab" matches "xaby" but not "AB". An empty
        // keyword matches every item and restores the full list.
        var fsResult = arrayListOf<IconData>()
        for (item in fsIconList) {
            if (item.name.contains(keyWord)) {
                fsResult.add(item)
            }
        }

        var tfResult = arrayListOf<IconData>()
        for (item in tfIconList) {
            if (item.name.contains(keyWord)) {
                tfResult.add(item)
            }
        }

        // Both branches keep the section visible and only toggle the no-content text. The
        // empty-list branch also clears results left over from an earlier search.
        if (fsResult.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(llFS).visibility = View.VISIBLE
            view!!.findViewById<TextView>(tvFSNoContent).visibility = View.GONE
            adapterFS.setList(fsResult)
        } else {
            view!!.findViewById<LinearLayout>(llFS).visibility = View.VISIBLE
            view!!.findViewById<TextView>(tvFSNoContent).visibility = View.VISIBLE
            adapterFS.setList(emptyList())
        }

        if (tfResult.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(llTF).visibility = View.VISIBLE
            view!!.findViewById<TextView>(tvTFNoContent).visibility = View.GONE
            adapterTF.setList(tfResult)
        } else {
            view!!.findViewById<LinearLayout>(llTF).visibility = View.VISIBLE
            view!!.findViewById<TextView>(tvTFNoContent).visibility = View.VISIBLE
            adapterTF.setList(emptyList())
        }
    }

    /**
     * The body is empty because the data arrives through the constructor and startSearch instead.
     */
    override fun lazyLoad() {
    }
}
