/*
 * Shows a paged list of exam records with pull-to-refresh and load-more, and opens a record's
 * detail or a new exam on tap. initView wires everything in order: it registers with EventBus,
 * reads areaId, sets up the list, refresh listeners, clicks and the observer. start sends the
 * current page to the view model. The single observer then decides from isRefresh and isLoadMore
 * whether to replace, append or show the empty view. A posted upload-success key triggers a fresh
 * refresh.
 */
package com.velvinia.treasure.college.ui.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.NoContentLayout
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.question.ExamRecordListAdapter
import com.velvinia.treasure.college.logic.viewmodel.QuestionAnswerViewModel
import kotlinx.android.synthetic.main.college_activity_exam_record_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 考试记录列表页
 * */
class ExamRecordListActivity : BaseActivity() {

    private val viewModel by viewModels<QuestionAnswerViewModel>()

    private val adapter = ExamRecordListAdapter()

    /**
     * Page numbers start at 1. Refresh resets the page, load-more increments it, and a failed
     * load-more rolls it back.
     */
    private var page: Int = 1
    private val size: Int = 20

    /**
     * These flags tell the observer which kind of request a response answers. They are cleared
     * after every response. On the first load both are false.
     */
    private var isRefresh: Boolean = false
    private var isLoadMore: Boolean = false

    /**
     * Read from the launch extras, defaulting to empty, and passed only to the start-exam screen.
     */
    private var areaId: String = ""

    override fun layoutId(): Int = R.layout.college_activity_exam_record_list

    override fun initData() {
    }

    override fun initView() {
        // Paired with unregister in onDestroy. Registration is what lets reportExamSuccess receive
        // posts.
        EventBus.getDefault().register(this@ExamRecordListActivity)
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        getBundle()
        initRecycleView()
        setRefreshLayout()
        setClickEvent()
        setViewModelObserve()
    }

    private fun getBundle() {
        intent.extras?.also {
            areaId = it.getString("areaId", "")
        }
    }

    /**
     * Runs at first show and from both refresh listeners, which set page before calling it.
     */
    override fun start() {
        val map = mutableMapOf(
            "pageIndex" to page,
            "pageSize" to size
        )
        viewModel.getExamList(map)
        showLoadingPopup()
    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    private fun setRefreshLayout() {
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshListener {
            isRefresh = true
            page = 1
            start()
        }
        refreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            page += 1
            start()
        }
    }

    private fun setClickEvent() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The detail screen receives the record id as a Long.
            startActivity<ExamRecordDetailActivity>("id" to item.id.toLong())
        }

        mBtnStartExam.setOnClickListener {
            QuestionAnswerActivity.launchActivity(this, 2, areaId)
        }
    }

    private fun setViewModelObserve() {
        viewModel.examListLiveData.observe(this) { result ->
            dismissLoadingPopup()
            val response = result.getOrNull()
            when {
                // A code of "1" is treated as success. Any other code, or a failed result, skips
                // straight to the cleanup below.
                response != null && response.code == "1" -> {
                    if (response.data?.data != null && response.data!!.data!!.isNotEmpty()) {
                        if (isRefresh) {
                            if (adapter.hasEmptyView()) {
                                adapter.removeEmptyView()
                            }
                            refreshLayout.setNoMoreData(false)
                            refreshLayout.setEnableLoadMore(true)
                            adapter.setList(response.data!!.data)
                        } else {
                            adapter.addData(response.data!!.data!!)
                        }
                    } else if (isLoadMore && response.data?.data != null && response.data!!.data!!.isEmpty()) {
                        isLoadMore = false
                        //没有更多数据
                        refreshLayout.setNoMoreData(true)
                    } else {
                        // Null data, or an empty first page, shows the empty view and turns
                        // load-more off. A refresh that returns records turns it back on.
                        adapter.setList(null)
                        adapter.setEmptyView(NoContentLayout(this, "暂无相关考试记录"))
                        refreshLayout.setEnableLoadMore(false)
                    }
                }
                isLoadMore -> {
                    // A failed load-more undoes its increment. For example, if page 3 fails, page
                    // returns to 2, so the next pull requests page 3 again.
                    page -= 1
                }
            }
            isRefresh = false
            isLoadMore = false
            //结束刷新
            refreshLayout.finishRefresh()
            // Both are finished regardless of which request ran, so neither indicator is left
            // spinning.
            refreshLayout.finishLoadMore()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reportExamSuccess(key: String) {
        // Only this exact key reacts. autoRefresh goes through the refresh listener, so the list
        // reloads from page 1.
        if ("EXAM_RECORD_UPLOAD_SUCCESS" == key) {
            refreshLayout.autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@ExamRecordListActivity)
    }
}
