/*
 * Searches the courseware of one area and pages through the results. The area id comes from the
 * intent extras; `initView` sets up the list, the refresh footer, the click handlers and the
 * view-model observer. A search or a load-more sets its own flag, adjusts `page` and calls
 * `getCourseWare`, which sends a request map to the view model. The one observer reads those flags
 * to decide whether to replace the list, append to it, mark no more data or show an empty view,
 * and it clears both flags after every response.
 */
package com.velvinia.treasure.college.ui.activity

import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.cxyzy.cet.ClearEditText
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.NoContentLayout
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.courselist.CourseWareListAdapter
import com.velvinia.treasure.college.logic.viewmodel.CourseWareListViewModel
import com.velvinia.treasure.college.model.course.CoursewareData
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CourseWareSearchActivity : BaseActivity() {
    private val viewModel by viewModels<CourseWareListViewModel>()
    private val adapter = CourseWareListAdapter()
    /**
     * Starts at 1. Each search resets it to 1 and each load-more raises it before requesting. The
     * observer lowers it again when a load-more ends in neither the append branch nor the
     * no-more-data branch.
     */
    private var page = 1
    private val size = 20
    /**
     * Set by the load-more listener and cleared by the observer. It keeps the loading popup hidden
     * and picks the append branches.
     */
    private var isLoadMore = false
    /**
     * Set only by a valid search, so the observer replaces the list rather than appending to it.
     */
    private var isSearch = false

    private var areaId = ""
    private var searchText = ""

    override fun layoutId(): Int {
        return R.layout.college_activity_course_ware_search
    }

    override fun initData() {
        // If the extra is missing, `area` is sent as an empty string.
        areaId= intent.extras?.getString("areaId", "")?:""

    }
    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        initRecycleView()
        setRefreshLayout()
        setClickEvent()
        setViewModelObserve()
    }

    override fun start() {
    }


    /**
     * The map is built fresh on each call from the current fields. For example, the second
     * load-more after a search sends `pageIndex` 3 with `pageSize` 20.
     */
    private fun getCourseWare() {
        val map = mutableMapOf<String, Any>()
        map["area"] = areaId
        map["courseName"] = searchText
        map["pageIndex"] = page
        map["pageSize"] = size
        viewModel.getCourseWareList(map)
        // Load-more already shows the refresh footer, so the popup appears only for a fresh
        // search.
        if(!isLoadMore){
            showLoadingPopup()
        }
    }

    private fun startSearch(){
        val et = findViewById<ClearEditText>(R.id.etSearch)
        searchText = et.text.toString()
        // Any empty text is also blank. Whitespace-only input shows the toast and sends no
        // request, leaving `page` and both flags unchanged.
        if(searchText.isEmpty() || searchText.isBlank()){
            val toast = Toast.makeText(this, "搜索内容不能为空", Toast.LENGTH_SHORT)
            toast.show()
        }else{
            isSearch = true
            // A new search starts its paging again at page 1.
            page = 1
            getCourseWare()
        }
    }

    private fun initRecycleView() {
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun setRefreshLayout() {
        // Pull-to-refresh is off, so only the footer load-more or a new search can request data.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener { it ->
                isLoadMore = true
                // The page is raised before the request. After a search on page 1, the first
                // load-more asks for page 2.
                page++
                getCourseWare()
            }
    }

    private fun setClickEvent(){
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.ivSearch).setOnClickListener{
            //开始搜索
            startSearch()
        }
        // The IME search key hides the keyboard and searches. Returning true consumes that action,
        // and other actions return false so their default handling still runs.
        findViewById<ClearEditText>(R.id.etSearch).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //关闭软键盘
                KeyboardUtils.hideSoftInput(findViewById<ClearEditText>(R.id.etSearch))
                startSearch()
                true
            } else {
                false
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val courseWareData = adapter.getItem(position) as CoursewareData
            // Passes the item's file, course name, id and `haveQuestion` value to the reader
            // screen.
            CourseWareReadActivity.launchActivity(this,courseWareData.file,courseWareData.courseName,courseWareData.id,courseWareData.haveQuestion)
        }
    }

    //观测vm
    private fun setViewModelObserve() {
        viewModel.courseWareListLiveData.observe(this, Observer { result ->
            dismissLoadingPopup()
            // A failed result gives null here. That skips every branch and goes straight to the
            // cleanup at the end.
            val response = result.getOrNull()
            if(response != null){
                if(response.code == "1"){
                    // A fresh search with results removes any empty view and turns load-more back
                    // on, because the empty branch turns it off. It also clears the no-more-data
                    // state left by an earlier search.
                    if(isSearch && response.data != null && response.data!!.data != null && response.data!!.data!!.isNotEmpty()){
                        if(adapter.hasEmptyView()){
                            adapter.removeEmptyView()
                        }
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)

                        adapter.setList(response.data!!.data)
                        isSearch = false
                        isLoadMore = false
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                        return@Observer
                    }
                    if(isLoadMore && response.data != null && response.data!!.data != null && response.data!!.data!!.isNotEmpty()){
                        adapter.addData(response.data!!.data!!)
                        isSearch = false
                        isLoadMore = false
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                        return@Observer
                    }
                    // An empty page during load-more marks that there is no more data. `page`
                    // keeps its raised value, since this branch returns before the decrement.
                    if(isLoadMore && response.data != null && response.data!!.data != null && response.data!!.data!!.isEmpty()){
                        isLoadMore = false
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
                        isSearch = false
                        isLoadMore = false
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                        return@Observer
                    }
                    //适配器加载空布局
                    adapter.setList(emptyList<CoursewareData>())
                    // This is reached with code "1" when no branch above returned, such as a
                    // search with no results or a load-more whose data is null. Load-more then
                    // stays off until a search with results turns it back on.
                    adapter.setEmptyView(NoContentLayout(this))
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                }
            }
            // A load-more that added no page gives its page number back.
            if(isLoadMore){
                page--
            }
            // Both flags are cleared and the footer is stopped after failures too, so the next
            // request starts from a known state.
            isSearch = false
            isLoadMore = false
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        })
    }


}
