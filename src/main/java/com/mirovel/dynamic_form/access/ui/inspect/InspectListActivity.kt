/*
 * Pages through the inspection task list for the current enterprise's credit code and shows it in
 * a RecyclerView with pull-to-refresh and load-more. Each gesture sets isRefresh or isLoadMore,
 * moves the page and calls start(). The LiveData observer then reads those flags to replace or
 * append rows, or to undo the page change on failure. It clears both flags after every response,
 * so the order is always gesture, then request, then observer. Tapping a row opens
 * InspectDetailActivity with that row's id.
 */
package com.mirovel.dynamic_form.access.ui.inspect

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.adapter.inspect.AdapterInspectList
import com.mirovel.dynamic_form.access.logic.viewmodel.InspectListViewModel
import com.mirovel.dynamic_form.model.inspect.InspectListData
import com.mirovel.dynamic_form.model.inspect.InspectListModel
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.NoContentLayout
import kotlinx.android.synthetic.main.dynamic_form_activity_inspect_list.*
import org.jetbrains.anko.startActivity

/**
 * @Desc:查询巡查任务列表
 */
class InspectListActivity : BaseActivity() {
    private val viewModel by viewModels<InspectListViewModel>()
    private var isRefresh = false
    private var isLoadMore = false
    private val adapter = AdapterInspectList()
    private var page = 1
    /**
     * Holds the page that was current when a refresh began, so a failed refresh can return to it.
     */
    private var pageBeforeRefresh = 1
    private val size = 20
    /**
     * Read once when the activity is built; if there is no enterprise data, 0 is sent as the
     * licence number.
     */
    private val creditCode = GlobalVariable.enterpriseData?.creditCode ?: 0

    override fun layoutId(): Int {
        return R.layout.dynamic_form_activity_inspect_list
    }

    override fun initData() {

    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        initRecycleView()
        setRefreshLayout()
        setClickEvent()
        setViewModelObserve()
    }

    override fun start() {
        val params = mutableMapOf<String, Any>(
            "businessLicenseNum" to creditCode,
            "pageIndex" to page,
            "pageSize" to size
        )
        viewModel.getInspectList(params)
        // The loading popup appears only for the first load, not when a refresh or load-more
        // gesture triggered the request.
        if (!isRefresh && !isLoadMore) {
            showLoadingPopup()
        }
    }
    //region

    /**
     * 初始化recyclerView数据
     */
    private fun initRecycleView() {
        val manager = LinearLayoutManager(this)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
    }

    /**
     * 初始化刷新layout配置
     */
    private fun setRefreshLayout() {
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshListener {
            isRefresh = true
            pageBeforeRefresh = page
            page = 1
            start()
        }
        refreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            // The page moves forward before the request, so a failure must step it back: going
            // from page 2 to 3 and failing returns page to 2.
            page += 1
            start()
        }
    }

    /**
     * 设置列表item点击事件
     */
    private fun setClickEvent() {
        adapter.setOnItemClickListener { _, _, position ->
            val data: InspectListData = adapter.data[position]
            startActivity<InspectDetailActivity>("id" to data.id)
        }
    }

    /**
     * viewmodel 请求结果观察
     */
    private fun setViewModelObserve() {
        viewModel.inspectListLiveData.observe(this, Observer { result ->
            dismissLoadingPopup()
            val response = result.getOrNull()

            // Only code "1" counts as success; a success with null data shows the empty view and
            // turns load-more off.
            if (response?.code == "1") {
                response.data?.let {
                    //展示列表数据
                    showInspectListData(it)
                } ?: run {
                    //暂无数据
                    adapter.setEmptyView(NoContentLayout(this@InspectListActivity))
                    refreshLayout.setEnableLoadMore(false) //屏蔽加载更多
                }
            } else {
                // On failure or a null result, the page change made by the gesture is undone and
                // the rows on screen stay as they are.
                if (isLoadMore) page -= 1
                if (isRefresh) page = pageBeforeRefresh
            }
            // Both flags are reset after every response, so the next start() is classed only by
            // the gesture that triggers it.
            isRefresh = false
            isLoadMore = false
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        })
    }

    /**
     * 展示巡查列表数据
     */
    private fun showInspectListData(data: InspectListModel) {
        val list = data.data
        if (!list.isNullOrEmpty()) {
            // A refresh replaces the whole list and turns load-more back on, since an earlier
            // empty result may have disabled it.
            if (isRefresh) {
                if (adapter.hasEmptyView())
                    adapter.removeEmptyView()
                refreshLayout.setNoMoreData(false) //设置非无更多数据状态
                refreshLayout.setEnableLoadMore(true)
                adapter.setList(list)
            } else {
                // The first load and load-more both append the rows to the adapter.
                adapter.addData(list)
            }
        } else if (isLoadMore && list != null && list.isEmpty()) {
            isLoadMore = false
            refreshLayout.setNoMoreData(true) //设置无更多数据状态
        } else if (isRefresh && list.isNullOrEmpty()) {
            adapter.setList(emptyList())
            adapter.setEmptyView(NoContentLayout(this@InspectListActivity))
            refreshLayout.setEnableLoadMore(false) //屏蔽加载更多
        } else {
            adapter.setEmptyView(NoContentLayout(this@InspectListActivity))
            refreshLayout.setEnableLoadMore(false) //屏蔽加载更多
        }
    }

    //endregion
}
