/*
 * Shows a paged list of one enterprise's employees, with pull-to-refresh and load-more, and shows
 * the add button only after the enterprise detail reports state 2. initView registers with
 * EventBus, resolves the enterprise id, wires the list and refresh layout, then requests the
 * enterprise detail and starts observing both results. start() sends the page request, and the
 * list observer uses the isRefresh and isLoadMore flags set by the refresh listeners to decide
 * whether to replace rows, append them or show the empty page. A MessageEmployee event triggers a
 * full reload.
 */
package com.velvinia.treasure.main.ui.activity.employee

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovel.dynamic_form.model.employee.EmployeeDataValue
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.eventbus.employee.MessageEmployee
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.NoContentLayout
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.ui.adapter.employee.EmployeeListAdapter
import com.velvinia.treasure.main.viewmodel.employee.EmployeeListViewModel
import kotlinx.android.synthetic.main.module_main_activity_employee_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户列表
 */
class EmployeeListActivity : BaseActivity() {

    companion object {
        /**
         * Companion values are shared by every instance and outlive it, so a later activity
         * overwrites them, and an earlier id is kept when an intent carries no extras.
         */
        var currentEnterpriseId: Int? = null //企业id
        var currentEnterpriseType: Int? = null //企业状态
    }

    private var isRefresh = false // 下拉
    private var isLoadMore = false // 上拉
    private val adapter = EmployeeListAdapter()
    private var page = 1 //页数
    private val size = 20 //分页

    private val viewModel by viewModels<EmployeeListViewModel>()

    override fun layoutId() = R.layout.module_main_activity_employee_list

    override fun initView() {
        EventBus.getDefault().register(this)
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        getBundle()
        initRecycleView()
        setRefreshLayout()
        setClickEvent()
        loadEnterpriseData()
        setViewModelObserve()
    }

    private fun getBundle() {
        intent.extras?.let {
            // getInt yields -1 when the key is missing, which the check below treats like null.
            currentEnterpriseId = it.getInt("enterpriseId", -1)
        }
        // Falls back to the global enterprise; start() and loadEnterpriseData() both need a
        // non-null id after this.
        if (currentEnterpriseId == null || currentEnterpriseId == -1) {
            currentEnterpriseId = GlobalVariable.enterpriseData?.id
        }
    }

    /**
     * Each call reads the current page, so listeners must update page before calling it.
     */
    override fun start() {
        val map = mutableMapOf<String, Any>().apply {
            put("pageIndex", page)
            put("pageSize", this@EmployeeListActivity.size) // inside apply, size alone is the map's
            put("enterpriseId", currentEnterpriseId!!)
            put("searchText", "") // 查询文本输入字符串，查全部为空即可
        }
        viewModel.getEmployeeList(map)
        showLoadingPopup()
    }

    /*数据加载*/
    override fun initData() {

    }

    /*列表初始化*/
    private fun initRecycleView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    /**
     * 上下拉刷新
     * */
    private fun setRefreshLayout() {
        // 设置下拉刷新开关
        refreshLayout.setEnableRefresh(true)
        // 设置加载更多开关
        refreshLayout.setEnableLoadMore(true)
        // 刷新布局的监听事件
        refreshLayout.setOnRefreshListener {
            // Setting isRefresh makes the observer replace the list instead of appending, and page
            // 1 restarts paging.
            isRefresh = true
            page = 1
            start()
        }

        //加载更多的监听事件
        refreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            // The page is advanced before the request; the observer steps it back when the
            // response code is not "1", e.g. 3 returns to 2.
            page++
            start()
        }
    }

    private fun setClickEvent() {
        titleLayout.getTitleRight().setOnClickListener {
            // 添加人员
            UmEventUtils.onEvent("addemployeesClick")
            AddEmployeeActivity.launchActivity(this, 1, -1, EmployeeDataValue())
        }
        adapter.setOnItemClickListener { _, _, position ->
            UmEventUtils.onEvent("employeesDetailClick")
            var item = adapter.getItem(position)
            EmployeeDetailActivity.launchActivity(this, item.id)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MessageEmployee) {
        // autoRefresh runs the refresh listener, so an employee change reloads from page 1.
        refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //请求企业详情，返回前先隐藏添加按钮
    private fun loadEnterpriseData() {
        // Hidden until the detail response decides, so the add button never shows for an
        // enterprise in another state.
        titleLayout.getTitleRight().visibility = View.GONE
        viewModel.getEnterpriseDetail(currentEnterpriseId!!)
    }

    //监听请求结果
    private fun setViewModelObserve() {
        // Runs once per list response; the flags are cleared at the end so the next request starts
        // neutral.
        viewModel.employeeListLiveData.observe(this, Observer {
            dismissLoadingPopup()
            it.getOrNull()?.let { responseModel ->
                if (responseModel.code == "1") {
                    var isEmpty = true
                    if (responseModel.data != null) { // 获取成功
                        if (responseModel.data?.data != null) {
                            val data = responseModel.data?.data
                            if (data != null && data.isNotEmpty()) {
                                isEmpty = false
                                // The first load sets neither flag, so its rows go through addData
                                // onto the empty adapter.
                                if (isRefresh) { //刷新，替换数据
                                    if (adapter.hasEmptyView()) adapter.removeEmptyView()
                                    refreshLayout.setNoMoreData(false) // 重置全部加载模式
                                    refreshLayout.setEnableLoadMore(true)
                                    adapter.setList(data)
                                } else { //加载更多
                                    adapter.addData(data)
                                }
                            }
                        }
                    }
                    // isEmpty stays true for a null body, null list or empty list alike.
                    if (isEmpty) { //未查询到数据
                        // Only a load-more that returned an empty list means no more data; a
                        // refresh, a first load or a null list shows the empty page and disables
                        // load-more instead.
                        if (isLoadMore && responseModel.data?.data != null) { //没有更多
                            isLoadMore = false
                            refreshLayout.setNoMoreData(true) //没有数据，显示没有更多的提示
                        } else { //显示空页面
                            adapter.setList(null)
                            adapter.setEmptyView(NoContentLayout(this))
                            refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
            }
            // isLoadMore is already false here after the no-more-data case, so only failed or
            // non-"1" load-more responses undo the page increment.
            if (isLoadMore && it.getOrNull()?.code != "1") page--
            isRefresh = false
            isLoadMore = false
            // Both are finished every time because the observer does not track which gesture
            // started the request.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        })

        viewModel.enterpriseDetailLiveData.observe(this, Observer {
            // 记录企业状态并控制添加按钮的显示
            it.getOrNull()?.let { responseModel ->
                if (responseModel.code == "1") {
                    // The cast requires the data of a successful response to be an EnterpriseData.
                    val data = responseModel.data as EnterpriseData
                    currentEnterpriseType = data.inTrayState
                    if (data.inTrayState != 2) { // 状态不为2时隐藏添加按钮
                        titleLayout.getTitleRight().visibility = View.GONE
                    } else {
                        titleLayout.getTitleRight().visibility = View.VISIBLE
                    }
                }
            }
        })
    }

}
