/*
 * Shows one custom form's submitted entries as a paged list and keeps it current after new
 * submissions. Two flags, isAddForm and isLoadMore, tell the shared success handler whether a
 * reply replaces the list, is appended, or marks the end of the data. Each load-more advances the
 * page, and a failed or rejected page steps it back so the same page is requested again.
 */
package com.mirovel.dynamic_form.access.ui.dailyroutine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.adapter.AdapterCustomFormList
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.eventbus.MessageEvent
import com.mirovel.dynamic_form.model.dailyroutine.CustomFormListData
import com.mirovel.dynamic_form.model.dailyroutine.CustomFormListModel
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.view.MyTitleLayout
import com.velvinia.lib_base.view.NoContentLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 自定义表单-填报列表
 */
class CustomFormListActivity : WhiteStatusBaseActivity() {
    /**
     * True from an add-form event until a non-empty reply arrives; that reply replaces the whole
     * list instead of being appended.
     */
    private var isAddForm = false
    /**
     * Set by the first load-more and cleared only when a load-more page comes back empty, so later
     * requests also skip the loading dialog.
     */
    private var isLoadMore = false
    private var name = ""
    private var id = ""
    private var enterpriseId = ""
    /**
     * 1-based page, sent as a string together with size; after two load-more pulls it is 3.
     */
    private var page = 1
    private var size = 20
    private val adapter = AdapterCustomFormList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_form_list_df)
        // Registered before the first request so that a form submitted later reaches dealEventBus.
        EventBus.getDefault().register(this)
        getBundle()
        initRecyclerView()
        setRefreshLayout()
        setClickEvent()
        httpRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MessageEvent) {
        if (msg.type == 1) { //添加表单成功
            // With page back at 1, the reply replaces the list; isLoadMore is left unchanged.
            isAddForm = true
            page = 1
            httpRequest()
        }
    }

    /**
     * If extras are missing, name, id and enterpriseId stay empty and the title is not set; all
     * three go into every list request and into the add-form launch.
     */
    private fun getBundle() {
        intent.extras?.apply {
            name = getString("name", "")
            id = getString("id", "")
            enterpriseId = getString("enterpriseId", "")
            findViewById<MyTitleLayout>(R.id.titleLayout).setTitle(name)
        }
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun setRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            isLoadMore = true
            // The page is advanced before the request; a failed or rejected reply steps it back.
            ++page
            httpRequest()
        }
    }

    private fun setClickEvent() {
        findViewById<MyTitleLayout>(R.id.titleLayout).titleRight.visibility = View.VISIBLE
        findViewById<MyTitleLayout>(R.id.titleLayout).titleRight.setOnClickListener {
            UmEventUtils.onEventById("addReportClick", name)
            CustomFormActivity.launchActivity(this, name, id, enterpriseId)
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as CustomFormListData
            CustomFormDetailActivity.launchActivity(this, data.id)
        }
    }

    override fun httpRequest() {
        startHttpBackSting(
            MyNetUtil.getNetInterface().getCustomList(
                id,
                enterpriseId,
                page.toString(),
                size.toString()
            ),
            successBlock = {
                httpRequestSuccess(it)
            },
            failBlock = {
                httpRequestFail()
            }
        )
        if (!isLoadMore && !isAddForm) {    //普通的刷新，显示加载框
            // Only a plain load, with neither flag set, shows the base class loading dialog.
            super.httpRequest()
        }
    }

    override fun httpRequestSuccess(responseStr: String) {
        // A reply that arrives after the screen is destroyed is dropped before it touches any
        // views.
        if (isDestroy) {
            return
        }
        super.httpRequestSuccess(responseStr)
        val model = UtilJson.parseObject(responseStr, CustomFormListModel::class.java)
        // Only code "1" counts as success; a null parse or any other code falls to the rollback
        // below.
        if (model != null && model.code == "1") {
            if (model.data.size > 0) {  //有数据
                if (isAddForm) {    //添加表单之后再次请求的刷新数据
                    if (adapter.hasEmptyView()) {
                        adapter.removeEmptyView()
                    }
                    // Clears an earlier no-more-data state so paging can go on from the fresh
                    // first page.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
                    adapter.setList(model.data)
                    isAddForm = false
                } else {
                    adapter.addData(model.data)
                }
            } else {    //无数据
                if (isLoadMore && model.data.size == 0) {   //普通的加载更多，却没有数据
                    isLoadMore = false
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
                } else {    //第一次请求就无数据
                    // Reached for an empty page that is not a load-more, such as the first load;
                    // load-more is switched off here.
                    adapter.setEmptyView(NoContentLayout(this))
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                }
            }
        } else if (isLoadMore && page > 1) {
            // For example, a rejected page 3 becomes 2, and the next pull asks for page 3 again;
            // page 1 is never reduced.
            --page
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()    //无论接口有无数据，都要关闭加载更多
    }

    override fun httpRequestFail() {
        super.httpRequestFail()
        // This is the same rollback as for a rejected reply, and the footer is closed so the user
        // can pull again.
        if (isLoadMore && page > 1) {
            --page
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

}
