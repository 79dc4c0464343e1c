/*
 * Shows the signed-in user's records in a list fetched from the server, and lets the user open a
 * record or start adding a new one. The list is fetched on create, on pull-to-refresh, on a
 * load-more gesture and whenever an EventBus message of type 2 arrives. All of these go through
 * httpRequest, and the shared flags isRefresh, isLoadMore and isAddForm tell httpRequestSuccess
 * whether to replace the list or append to it. The title bar's right button first asks the server
 * whether the user is authorised, and only then opens the screen for adding a record.
 */
package com.mirovel.dynamic_form.access.ui.records

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.adapter.AdapterRecordsList
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.eventbus.MessageEvent
import com.mirovel.dynamic_form.model.records.RecordsListData
import com.mirovel.dynamic_form.model.records.RecordsListModel
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.api.BaseApiUtil
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.net.startHttp
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.ui.xpopup.AuthPopup
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.view.MyTitleLayout
import com.velvinia.lib_base.view.NoContentLayout
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordsListActivity : WhiteStatusBaseActivity() {
    private val adapter = AdapterRecordsList()

    private var page = 1
    private var size = 20
    private var isRefresh = false
    private var isLoadMore = false
    /**
     * Set while an authorisation check is in flight, so repeated taps start only one check; both
     * callbacks in checkIsAuth clear it.
     */
    private var isChecking = false
    private var isAddForm = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_records_list_df)

        // Registration pairs with the unregister in onDestroy; without the unregister, EventBus
        // would keep delivering to a destroyed activity.
        EventBus.getDefault().register(this)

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
        // 提交了新的表单数据
        if (msg.type == 2) {
            // Marks this fetch as following a new submission, so a non-empty result replaces the
            // list instead of being appended after the rows already shown.
            isAddForm = true
            httpRequest()
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).run {
            setLayoutManager(layoutManager)
            adapter = this@RecordsListActivity.adapter
        }
    }

    private fun setRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        // Load-more starts disabled here, and the only other call in this class also disables it,
        // so in this code its listener can fire only if something else enables it.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            isLoadMore = true
            httpRequest()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            isRefresh = true
            httpRequest()
        }
    }

    private fun setClickEvent() {
        findViewById<MyTitleLayout>(R.id.titleLayout).getTitleRight()
            .setVisibility(View.VISIBLE)
        findViewById<MyTitleLayout>(R.id.titleLayout).getTitleRight()
            .setOnClickListener {
                UmEventUtils.onEvent("addRecordClick")
                if (!isChecking) {
                    isChecking = true
                    checkIsAuth()
                }
            }

        // Opens the detail screen for the tapped row, identified by that row's id.
        adapter.setOnItemClickListener { adapter, view, position ->
            val rowsListBean: RecordsListData =
                adapter.getItem(position) as RecordsListData
            // 跳转记录详情
            RecordsDetailActivity.launchActivity(this, rowsListBean.id)
        }
    }

    override fun httpRequest() {
        MyNetUtil.netInterface.getRecordsList(GlobalVariable.userId).startHttpBackSting(
            { it: String -> httpRequestSuccess(it) },
            { this.httpRequestFail() }
        )
        // The base class's request hook runs only for the first load, when none of the three flags
        // is set.
        if (!isLoadMore && !isAddForm && !isRefresh) {
            super.httpRequest()
        }
    }

    override fun httpRequestSuccess(responseStr: String)  {
        LogUtils.i("页面是否销毁：${isDestroy()}")
        // The response can arrive after the screen is gone, so the method returns before touching
        // any views.
        if (isDestroy()) return
        super.httpRequestSuccess(responseStr)
        val recordsListModel = UtilJson.parseObject(responseStr, RecordsListModel::class.java)
        val message = UtilJson.getMessage(responseStr)

        if (recordsListModel != null) {
            if (recordsListModel.code == "1") {
                //处理数据
                if (recordsListModel.data.size > 0) {
                    // A non-empty result replaces the list after a submission or a refresh.
                    // Otherwise it is appended; on the first load the adapter is still empty, so
                    // for example 3 rows become exactly 3 rows.
                    if (isAddForm || isRefresh) {
                        if (adapter.hasEmptyView()) {
                            adapter.removeEmptyView()
                        }
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
                        adapter.setList(recordsListModel.data)
                    } else {
                        adapter.addData(recordsListModel.data)
                    }
                } else if (isLoadMore && recordsListModel.data.size == 0) {
                    isLoadMore = false
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
                } else {
                    // An empty result outside load-more shows the no-content view and turns off
                    // load-more.
                    adapter.setEmptyView(NoContentLayout(this))
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                }
            }
        }
        // When parsing fails, the message taken from the raw response is shown instead. A parsed
        // reply whose code is not "1" changes nothing on screen.
        if (recordsListModel == null) {
            Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
        }
        // Both indicators are stopped whichever gesture started the request, so neither spinner is
        // left running.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    override fun httpRequestFail() {
        super.httpRequestFail()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    private fun checkIsAuth() {
        showLoadingPopup()
        // The user id here is read from SpUtils under "userId", while the list request uses
        // GlobalVariable.userId.
        val userId = SpUtils.getInstance().decodeString("userId")
        BaseApiUtil.baseApi.checkIsAuth(userId).startHttp(
            {
                if (isDestroyed()) return@startHttp
                dismissLoadingPopup()
                isChecking = false
                if (it.code == "1") {
                    // Only an explicit true opens the add screen; any other data value shows the
                    // authorisation popup.
                    if (it.data == true) {
                        RecordsOneActivity.launchActivity(this)
                    } else {
                        XPopup.Builder(this).asCustom(AuthPopup(this))
                            .show()
                    }
                }
            },
            {
                // Even on failure, the loading popup is dismissed and isChecking is cleared, so
                // the button works again.
                if (isDestroyed()) return@startHttp
                dismissLoadingPopup()
                isChecking = false
            }
        )

    }

}
