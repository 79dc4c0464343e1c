/*
 * Shows a paged list of service items in a RecyclerView, filtered by a two-level category, with
 * pull-to-refresh and load-more. initView wires the list, the refresh listeners, item clicks and
 * the LiveData observers, then requests the categories. start() and refreshData() request one page
 * built from the shared page, categoryOne and categoryTwo fields. The category result builds the
 * tab row. Picking a non-first tab opens a subcategory popup, and closing that popup posts a
 * message to the handler, which selects a tab and reloads page 1.
 */
package com.velvinia.treasure.module_mall.ui.activity

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.androidkun.xtablayout.XTabLayout
import com.velvinia.lib_base.model.mall.EntrustServiceData
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.ui.adapter.mall.MallListAdapter
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.NoContentLayout
import com.velvinia.treasure.module_mall.R
import com.velvinia.treasure.module_mall.logic.viewmodel.ServiceMallListViewModel
import com.velvinia.treasure.module_mall.model.ClassifyRankData
import com.velvinia.treasure.module_mall.ui.xpopup.ClassifyRankPopup
import com.velvinia.treasure.module_mall.utils.ServiceMallUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.android.synthetic.main.module_mall_activity_service_mall_list.*
import org.jetbrains.anko.startActivity

/**
 * 服务超市商品列表
 */
@Deprecated("切换到MallFragment")
class MallListActivity : BaseActivity() {

    /**
     * Delivers results through entrustServiceLiveData and classifyRankLiveData, which are both
     * observed in setViewModelObserve.
     */
    private val mallListViewModel: ServiceMallListViewModel by viewModels()

    private val adapter = MallListAdapter()
    /**
     * 1-based index sent as pageIndex. Load-more increments it, a failed load-more reverts it, and
     * a refresh or category change resets it to 1.
     */
    private var page = 1
    private val size = 20
    /**
     * isRefresh and isLoadMore are set before a request so the result handler knows whether to
     * replace or append. Both are cleared after every result.
     */
    private var isRefresh = false
    private var isLoadMore = false

    /**
     * Indices match tab positions. Index 0 is the added "全部" entry, which refreshData treats as no
     * category filter.
     */
    private val classifyList = mutableListOf<ClassifyRankData>()
    private var classifyRankPopup: ClassifyRankPopup? = null

    /**
     * These hold the last filter used, so refresh and load-more through start() keep the current
     * category.
     */
    private var categoryOne = ""
    private var categoryTwo = ""
    /**
     * The handler sets this before selecting a tab itself, so the tab callback skips opening the
     * popup. The callback clears it again.
     */
    private var isDismiss = false

    override fun layoutId() = R.layout.module_mall_activity_service_mall_list

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)

        initRecycleView()
        setRefreshLayout()
        setClickEvent()
        setViewModelObserve()

        mallListViewModel.getClassifyRank()
    }

    override fun initData() {}

    /**
     * Shows the loading popup only when neither a refresh nor a load-more gesture started the
     * request.
     */
    override fun start() {
        val map = mutableMapOf(
            "categoryOne" to categoryOne,
            "categoryTwo" to categoryTwo,
            "pageIndex" to page,
            "pageSize" to size
        )
        mallListViewModel.getEntrustServiceList(map)

        if (!isRefresh && !isLoadMore) showLoadingPopup()
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(this)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
    }

    private fun setRefreshLayout() {
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)

        // A refresh goes back to page 1 but keeps the current category filter.
        refreshLayout.setOnRefreshListener {
            isRefresh = true
            page = 1
            start()
        }

        // The page is bumped before the request. If the response fails, the observer steps it
        // back.
        refreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            page += 1
            start()
        }
    }

    private fun setClickEvent() {
        // The cast assumes every adapter item is an EntrustServiceData.
        adapter.setOnItemClickListener { _, _, position ->
            val commodity = adapter.getItem(position) as EntrustServiceData
            
            startActivity<CommodityDetailActivity>(
                "id" to commodity.id
            )
        }
    }

    private fun setViewModelObserve() {

        mallListViewModel.apply {

            entrustServiceLiveData.observe(this@MallListActivity, { result ->
                dismissLoadingPopup()

                // getOrNull gives null when the request failed, which skips straight to the
                // cleanup steps below.
                val response = result.getOrNull()

                if (response != null && response.code == "1") {
                    when {
                        // A non-empty page replaces the list on refresh and re-enables load-more.
                        // Any other request, including the first one from start(), appends.
                        response.data?.data != null && response.data?.data?.isNotEmpty() == true -> {
                            if (isRefresh) {
                                if (adapter.hasEmptyView()) adapter.removeEmptyView()

                                refreshLayout.setEnableLoadMore(true)
                                refreshLayout.setNoMoreData(false)
                                adapter.setList(response.data?.data)
                            } else adapter.addData(response.data!!.data!!)
                        }
                        // An empty page during load-more marks the end of the data and keeps the
                        // items already shown.
                        isLoadMore && response.data?.data?.isEmpty() == true -> {
                            isLoadMore = false
                            refreshLayout.setNoMoreData(true)
                        }
                        else -> {
                            // A successful but empty first page or refresh clears the list and
                            // shows NoContentLayout. It also turns load-more off until a refresh
                            // returns data.
                            adapter.setList(emptyList())
                            adapter.setEmptyView(NoContentLayout(this@MallListActivity))
                            refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }

                // Example: a load-more for page 3 fails, so page returns to 2 and the next
                // load-more asks for page 3 again.
                if (isLoadMore && (response == null || response.code != "1")) page -= 1
                isRefresh = false
                isLoadMore = false
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            })

            classifyRankLiveData.observe(this@MallListActivity, { result ->
                val response = result.getOrNull()
                // Each category is deselected and gets a selected "全部" child at index 0, which is
                // skipped when children is null. A top-level "全部" entry is then put first, so the
                // list indices line up with the tabs built next.
                if (response?.code == "1" && response.data?.isNullOrEmpty() == false) {
                    response.data?.let {
                        it.forEach { rank ->
                            rank.isSelected = false
                            rank.children?.add(
                                0,
                                ClassifyRankData(
                                    dataName = "全部",
                                    isSelected = true
                                )
                            )
                        }

                        with(classifyList) {
                            clear()
                            add(ClassifyRankData(dataName = "全部", isSelected = true))
                            addAll(it)
                        }

                        initTabLayout()
                    }
                }
            })
        }
    }

    private fun initTabLayout() {
        tabLayout.visibility = View.VISIBLE

        tabLayout.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab) {
                (tab.customView as TextView).apply {
                    // Reports the tapped category's label as a statistics event.
                    UmEventUtils.onEventById("level1ClassClick", text.toString())
                    setTextColor(Color.parseColor("#333333"))
                    paint.isFakeBoldText = true
                    isSelected = true
                }

                val position = tab.position
                // Mirrors the tab selection into the list. onTabUnselected clears it again.
                classifyList[position].isSelected = true

                // On a user tap, tab 0 reloads without a filter and any other tab opens the popup.
                // After a selection made by the handler, both are skipped because the handler
                // reloads by itself.
                if (!isDismiss) {
                    if (position == 0) refreshData(0)
                    else showClassifyRankPopup(classifyList[position])
                }
                
                isDismiss = false
            }

            override fun onTabUnselected(tab: XTabLayout.Tab) {
                (tab.customView as TextView).apply {
                    setTextColor(Color.parseColor("#666666"))
                    paint.isFakeBoldText = false
                    isSelected = false
                }

                classifyList[tab.position].isSelected = false
            }

            override fun onTabReselected(tab: XTabLayout.Tab) {
                val position = tab.position
                // Tapping the current category again reopens its popup, unless the handler caused
                // the reselect.
                if (position != 0 && !isDismiss) showClassifyRankPopup(classifyList[position])
                isDismiss = false
            }
        })

        for (i in classifyList.indices) {
            val tab = tabLayout.newTab()
            // Gives each tab the custom TextView that the listener casts tab.customView to.
            ServiceMallUtil.setTabLayoutCustomView(tab, classifyList[i].dataName, i, this)
            tabLayout.addTab(tab)
        }
    }

    private fun showClassifyRankPopup(classifyRankData: ClassifyRankData) {
        // The popup is created once with the shared classifyList and reused. onShow then loads the
        // children of the chosen category into it.
        if (classifyRankPopup == null) classifyRankPopup = ClassifyRankPopup(this, classifyList)

        XPopup.Builder(this)
            .atView(titleLayout)
            .hasShadowBg(false)
            .setPopupCallback(
                object : SimpleCallback() {

                    override fun onShow(popupView: BasePopupView) {
                        super.onShow(popupView)
                        classifyRankPopup?.setFlowLayoutAdapter(classifyRankData)
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                        // Reset sends position 0, which selects "全部" and clears the filter.
                        // Complete sends the popup's tabPosition. If neither is set, nothing is
                        // reloaded.
                        when {
                            classifyRankPopup!!.isReset -> {
                                // 重置-默认全部
                                val message = handler.obtainMessage()
                                message.arg1 = 0
                                handler.sendMessage(message)
                            }
                            classifyRankPopup!!.isComplete -> {
                                // 以当前列表数据刷新
                                val message = handler.obtainMessage()
                                message.arg1 = classifyRankPopup!!.tabPosition
                                handler.sendMessage(message)
                            }
                        }
                    }
                })
            .asCustom(classifyRankPopup)
            .show()
    }

    /**
     * Handles the popup's dismissal on the main looper. It sets isDismiss before select() so the
     * tab callback that select() fires skips the popup.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            isDismiss = true
            val position = msg.arg1
            tabLayout.getTabAt(position)?.select()

            refreshData(position)
        }
    }

    /**
     * Sets isRefresh so the result replaces the list. Unlike start(), it shows no loading popup.
     */
    private fun refreshData(position: Int) {
        isRefresh = true
        page = 1

        categoryOne = ""
        categoryTwo = ""

        if (position != 0) {
            val data = classifyList[position]
            categoryOne = data.dataValue.toString()

            if (!data.children.isNullOrEmpty()) {
                // The first selected child decides the subcategory. Index 0 is "全部", so
                // categoryTwo stays empty there. Example: children [全部, A(selected)] gives
                // categoryTwo = A.dataValue.
                for (i in 0 until data.children.size) {
                    if (data.children[i].isSelected) {
                        if (i != 0) categoryTwo = data.children[i].dataValue.toString()
                        break
                    }
                }
            }
        }

        val map = mutableMapOf(
            "categoryOne" to categoryOne,
            "categoryTwo" to categoryTwo,
            "pageIndex" to page,
            "pageSize" to size
        )
        mallListViewModel.getEntrustServiceList(map)
    }

}
