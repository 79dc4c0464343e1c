/*
 * Shows a paged, pull-to-refresh list of mall services, filtered by a first-level category tab and
 * a second-level choice made in a popup. The first resume loads the categories and page 1. Refresh
 * and load-more gestures set flags and adjust `page` before calling `start`. Two LiveData
 * observers then fill the adapter or rebuild the tabs. `isRefresh` and `isLoadMore` tell the list
 * observer whether to replace or append. `isDismiss` makes a tab selection done in code skip its
 * request or popup. Closing the popup goes through `handler`, which selects a tab and calls
 * `refreshData`.
 */
package com.velvinia.treasure.module_mall.ui.fragment

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.androidkun.xtablayout.XTabLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.ui.adapter.mall.MallListAdapter
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.NoContentLayout
import com.velvinia.treasure.module_mall.R
import com.velvinia.treasure.module_mall.logic.viewmodel.ServiceMallListViewModel
import com.velvinia.treasure.module_mall.model.ClassifyRankData
import com.velvinia.treasure.module_mall.ui.activity.CommodityDetailActivity
import com.velvinia.treasure.module_mall.ui.xpopup.ClassifyRankPopup
import com.velvinia.treasure.module_mall.utils.ServiceMallUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.module_mall_fragment_mall.*

import org.jetbrains.anko.startActivity

class MallFragment: BaseFragment<Any, Any>() {

    private val mallListViewModel by viewModels<ServiceMallListViewModel>()

    /**
     * Makes sure that only the first `onResume` triggers the initial category and list requests.
     */
    private var isInit = false
    /**
     * Set to true just before a tab is selected in code. The tab listener reads it and clears it,
     * so it skips only one selection callback.
     */
    private var isDismiss = false
    /**
     * Set by a gesture or by `refreshData`, read by the list observer, and cleared once each
     * response is handled.
     */
    private var isRefresh = false
    private var isLoadMore = false

    private val adapter = MallListAdapter()
    /**
     * Pages start at 1. Load-more increments it before the request, and the observer rolls it back
     * if that request fails.
     */
    private var page = 1
    private val size = 20
    /**
     * Index 0 is a synthetic "全部" entry, and index i matches tab position i. The `isSelected`
     * flags mirror the tab selection, and the category observer reads them to restore the tab.
     */
    private val classifyList = mutableListOf<ClassifyRankData>()
    /**
     * These filters persist between requests, so later load-more pages keep the category chosen by
     * `refreshData`. Both are empty for tab 0 or when the child "全部" is chosen.
     */
    private var categoryOne = ""
    private var categoryTwo = ""

    private var classifyRankPopup :ClassifyRankPopup? = null

    override fun getLayoutId(): Int {
        return R.layout.module_mall_fragment_mall
    }


    override fun initView(){
        // Sizes the spacer view to the status bar height.
        blank_view.layoutParams.height=AndroidBarUtils.getStatusBarHeight(requireActivity())
        initRecycleView()
        setRefreshLayout()
        setClickEvent()
        setViewModelObserve()
    }

    override fun onResume() {
        super.onResume()
        if (!isInit){
            mallListViewModel.getClassifyRank()
            start()
            isInit = true
        }
    }

    override fun lazyLoad() {
    }


    private fun start() {
        // A pull-to-refresh also reloads the categories, which rebuilds the tabs in the category
        // observer.
        if (isRefresh) {
            mallListViewModel.getClassifyRank()
        }

        mallListViewModel.getEntrustServiceList(
            map = mutableMapOf(
                "categoryOne" to categoryOne,
                "categoryTwo" to categoryTwo,
                "pageIndex" to page,
                "pageSize" to size,
            )
        )

        // Only the initial load shows the loading popup, because gestures already show their own
        // indicator.
        if (!isRefresh && !isLoadMore) {
            showLoadingPopup()
        }
    }


    private fun initRecycleView() {
        activity?.let {
            val layoutManager = LinearLayoutManager(it)
            recyclerView.apply {
                setLayoutManager(layoutManager)
                setAdapter(this@MallFragment.adapter)
            }
        }
    }


    private fun setRefreshLayout() {
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                page = 1
                start()
            }
        })

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                // Page goes from n to n+1 here. If the response code is not "1", the observer
                // moves it back to n.
                page++
                start()
            }
        })
    }


    private fun setClickEvent() {
        adapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = this@MallFragment.adapter.getItem(position)
                // 商品点击事件。
                UmEventUtils.onEventById("goodsDetailClick","${data.id}")
                requireActivity().startActivity<CommodityDetailActivity>("id" to data.id)
            }
        })
    }


    private fun setViewModelObserve() {
        mallListViewModel.entrustServiceLiveData.observe(this, Observer { result ->
            dismissLoadingPopup()
            val response = result.getOrNull()
            if (response != null) {
                if (response.code == "1") {
                    // A non-empty page replaces the list on refresh and is appended otherwise. The
                    // initial load has neither flag set, so its 20 items are appended to the empty
                    // adapter.
                    if (response.data?.data!=null && response.data?.data?.isNotEmpty() == true) {
                        if (isRefresh) {
                            if (adapter.hasEmptyView()) {
                                adapter.removeEmptyView()
                            }
                            refreshLayout.setEnableLoadMore(true)
                            refreshLayout.setNoMoreData(false)
                            adapter.setList(response.data?.data)
                        } else {
                            adapter.addData(response.data?.data!!)
                        }
                    } else if (isLoadMore && response.data?.data !=null && response.data?.data?.isEmpty() == true) {
                        isLoadMore = false
                        refreshLayout.setNoMoreData(true)
                    } else {
                        activity?.let {
                            adapter.setList(emptyList())
                            adapter.setEmptyView(NoContentLayout(it))
                            refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
            }
            // A null result also counts as a failure here. For example, if the request for page 3
            // fails, page goes back to 2, so the next load-more asks for page 3 again.
            if (isLoadMore && response?.code != "1") {
                page--
            }
            isRefresh = false
            isLoadMore = false
            // Both indicators are finished whatever the outcome, so neither gesture stays stuck.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        })

        mallListViewModel.classifyRankLiveData.observe(this, Observer { result ->
            val response = result.getOrNull()
            if (response != null) {
                if (response.code == "1") {
                    // Each first-level entry is reset to unselected, and its children get a
                    // selected "全部" at index 0. This clears any earlier second-level choice.
                    if (!response.data.isNullOrEmpty()) {
                        response.data?.forEach { first ->
                            first.isSelected = false
                            // 二级分类前添加“全部”
                            first.children?.add(0, ClassifyRankData("全部", isSelected = true))
                        }
                        // Taken before the list is cleared. It is -1 if no tab was selected.
                        val selectedTab = classifyList.indexOfFirst { it.isSelected }
                        classifyList.clear()
                        classifyList.add(ClassifyRankData("全部", isSelected = true))
                        classifyList.addAll(response.data!!)
                        // start() already requests the list, so the rebuild's tab selection does
                        // not request it again, and the previously selected tab is kept.
                        isDismiss = true
                        initTabLayout()
                        // The saved index is restored only if it still exists in the new list. Tab
                        // 0 is skipped here.
                        if (selectedTab > 0 && selectedTab < classifyList.size) {
                            isDismiss = true
                            tabLayout.getTabAt(selectedTab)?.select()
                        }
                    }
                }
            }
        })
    }


    /**
     * The listener is attached before the tabs are rebuilt, so each tab added or selected
     * afterwards goes through it.
     */
    private fun initTabLayout(){
        tabLayout.setVisibility(View.VISIBLE)
        tabLayout.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: XTabLayout.Tab) {
                // Expects every tab's custom view to be a `TextView`.
                val tabItemTv = tab.customView as TextView
                UmEventUtils.onEventById("level1ClassClick","${tabItemTv.text}")
                tabItemTv.setTextColor(Color.parseColor("#333333"))
                tabItemTv.paint.setFakeBoldText(true)
                tabItemTv.isSelected = true
                val index = tab.position
                // Keeps `classifyList` in step with the visible selection.
                classifyList[index].isSelected = true
                // Tab 0 has no children, so it refreshes straight away. The other tabs open the
                // second-level popup. Neither happens when this selection came from closing that
                // popup or from rebuilding the tabs.
                if (index !=0 && !isDismiss){
                    showClassifyRankPopup(classifyList[index])
                }else if (!isDismiss){
                    refreshData(0)
                }
                // Cleared here so that only the one callback after setting it is suppressed.
                isDismiss = false
            }

            override fun onTabUnselected(tab: XTabLayout.Tab) {
                val tabItemTv = tab.customView as TextView
                tabItemTv.setTextColor(Color.parseColor("#666666"))
                tabItemTv.paint.setFakeBoldText(false)
                tabItemTv.isSelected = false
                val index = tab.position
                classifyList[index].isSelected = false
            }

            // Tapping the current non-zero tab again reopens its popup. Tapping tab 0 again does
            // nothing.
            override fun onTabReselected(tab: XTabLayout.Tab) {
                val index = tab.position
                if (index !=0 && !isDismiss){
                    showClassifyRankPopup(classifyList[index])
                }
                isDismiss = false
            }
        })
        tabLayout.removeAllTabs()
        activity?.let { context ->
            for (i in classifyList.indices) {
                val tab = tabLayout.newTab()
                val dataName = classifyList[i].dataName
                // Builds the custom view for tab i from entry i, which keeps tab positions equal
                // to list indices.
                ServiceMallUtil.setTabLayoutCustomView(tab, dataName, i, context)
                tabLayout.addTab(tab)
            }
        }
    }


    /**
     * The popup is created once and shown again each time. It receives the whole `classifyList`,
     * and `onShow` loads the tapped entry's children into it.
     */
    private fun showClassifyRankPopup(item : ClassifyRankData){
        activity?.let { context ->
            if (classifyRankPopup == null){
                classifyRankPopup = ClassifyRankPopup(context, classifyList)
            }
            XPopup.Builder(context)
                .atView(titleLayout)
                .hasShadowBg(false)
                .setPopupCallback(object : SimpleCallback(){
                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                        // "Reset" sends index 0, which selects tab 0 and loads all items.
                        // "Complete" sends the popup's tab position. If the popup closes with
                        // neither, nothing is requested.
                        if (classifyRankPopup!!.isReset){
                            val message = handler.obtainMessage()
                            message.arg1 = 0
                            handler.sendMessage(message)
                        }else if (classifyRankPopup!!.isComplete){
                            val message = handler.obtainMessage()
                            message.arg1 = classifyRankPopup!!.tabPosition
                            handler.sendMessage(message)
                        }
                    }

                    override fun onShow(popupView: BasePopupView) {
                        super.onShow(popupView)
                        classifyRankPopup?.setFlowLayoutAdapter(item)
                    }
                })
                .asCustom(classifyRankPopup).show()
        }
    }

    /**
     * Runs on the main thread. It sets `isDismiss` so that selecting the tab does not reopen the
     * popup, and then it reloads the list for that tab.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            isDismiss = true
            val index = msg.arg1
            tabLayout.getTabAt(index)?.select()
            refreshData(index)
        }
    }

    /**
     * Resets paging and both filters. For a non-zero tab it takes `categoryOne` from that tab's
     * `dataValue`, and `categoryTwo` from the first selected child unless that child is "全部" at
     * index 0. For example, with children [全部, A, B] and B selected, `categoryTwo` is B's value.
     * With "全部" selected it stays empty.
     */
    private fun refreshData(tabIndex : Int) {
        isRefresh = true
        page = 1
        categoryOne = ""
        categoryTwo = ""
        if (tabIndex != 0) {
            val data = classifyList[tabIndex]
            categoryOne = data.dataValue.toString()
            data.children?.let { second ->
                if (second.isNotEmpty()) {
                    for (i in second.indices) {
                        if (second[i].isSelected) {
                            if (i != 0) {
                                categoryTwo = second[i].dataValue.toString()
                            }
                            break
                        }
                    }
                }
            }
        }

        // Same request as `start`, but without the loading popup or a category reload. Because
        // `isRefresh` is true, the observer replaces the list.
        mallListViewModel.getEntrustServiceList(
            map = mutableMapOf(
                "categoryOne" to categoryOne,
                "categoryTwo" to categoryTwo,
                "pageIndex" to page,
                "pageSize" to size,
            )
        )
    }



}
