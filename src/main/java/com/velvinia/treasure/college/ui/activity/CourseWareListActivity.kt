/*
 * Shows a paged list of courseware for the area id passed in the launch intent, with
 * pull-to-refresh and load-more. start() builds the query from the current page and asks the view
 * model. The observer on its LiveData then replaces the list, appends to it, marks the end of data
 * or shows an empty view. The isRefresh and isLoadMore flags tell the observer which gesture
 * caused the request; they are cleared after each result, and a failed response rolls the page
 * counter back.
 */
package com.velvinia.treasure.college.ui.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.NoContentLayout
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.courselist.CourseWareListAdapter
import com.velvinia.treasure.college.logic.viewmodel.CourseWareListViewModel
import kotlinx.android.synthetic.main.college_activity_courseware_list.*
import org.jetbrains.anko.startActivity

class CourseWareListActivity : BaseActivity() {
    private val viewModel by viewModels<CourseWareListViewModel>()
    private val adapter = CourseWareListAdapter()
    private var isRefresh = false
    private var isLoadMore = false
    private var page = 1
    /**
     * Holds the page reached before a refresh resets it to 1, so a failed refresh can restore it.
     */
    private var pageBeforeRefresh = 1
    private val size = 20
    private var areaId = ""

    override fun layoutId(): Int {
        return R.layout.college_activity_courseware_list
    }

    override fun initData() {
        if (intent.extras != null) {
            // The empty-string default keeps areaId non-null when the extra is absent.
            areaId = intent.extras!!.getString("areaId", "")
        }
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        initRecycleView()
        setRefreshLayout()
        setClickEvent()
        setViewModelObserve()
    }

    override fun start() {
        val map = mutableMapOf("area" to areaId, "courseName" to "", "pageIndex" to page, "pageSize" to size)
        viewModel.getCourseWareList(map)
        // The popup shows only when no gesture flag is set, which is the first load from the
        // lifecycle.
        if (!isRefresh && !isLoadMore) {
            showLoadingPopup()
        }
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(this)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
    }

    private fun setRefreshLayout() {
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshListener {
            isRefresh = true
            // Example: after loading pages 1 to 3, page is 3; a refresh sets it to 1, and if that
            // fails it returns to 3, so the next load-more asks for 4.
            pageBeforeRefresh = page
            page = 1
            start()
        }
        refreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            // The page is advanced before the request and taken back at the failure branch if the
            // response is not a success.
            page++
            start()
        }
    }

    private fun setClickEvent() {
        titleLayout.ivRightButton.setOnClickListener {
            startActivity<CourseWareSearchActivity>("areaId" to areaId)
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            CourseWareReadActivity.launchActivity(this, item.file, item.courseName, item.id, item.haveQuestion)
        }
    }

    private fun setViewModelObserve() {
        viewModel.courseWareListLiveData.observe(this) { result ->
            dismissLoadingPopup()
            val response = result.getOrNull()
            // Only code "1" counts as success; any other code or a failed Result goes to the
            // rollback branch.
            if (response != null && response.code == "1") {
                if (!response.data?.data.isNullOrEmpty()) {
                    // The first load also takes the append branch, adding to an empty adapter.
                    if (isRefresh) {
                        if (adapter.hasEmptyView()) {
                            adapter.removeEmptyView()
                        }
                        // Load-more is re-enabled because the empty-result branch disables it.
                        refreshLayout.setEnableLoadMore(true)
                        refreshLayout.setNoMoreData(false)
                        adapter.setList(response.data!!.data)
                    } else {
                        // 加载更多
                        adapter.addData(response.data!!.data!!)
                    }
                } else if (isLoadMore && response.data?.data != null && response.data!!.data!!.isEmpty()) {
                    // A non-null but empty page on load-more ends paging and keeps the rows
                    // already shown.
                    isLoadMore = false
                    refreshLayout.setNoMoreData(true)
                } else {
                    // Reached when a first load or refresh returns null or empty data, or when
                    // load-more returns null data.
                    adapter.setList(emptyList())
                    adapter.setEmptyView(NoContentLayout(this))
                    refreshLayout.setEnableLoadMore(false)
                }
            } else {
                if (isLoadMore) page -= 1
                if (isRefresh) page = pageBeforeRefresh
            }

            // Both flags and both indicators are reset for every result, success or not.
            isRefresh = false
            isLoadMore = false
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
    }
}
