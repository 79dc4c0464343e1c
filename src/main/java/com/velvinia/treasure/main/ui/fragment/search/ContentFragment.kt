/*
 * Shows keyword search results in a two-column staggered grid and pages through them with
 * ContentViewModel. startSearch resets to page 1 and sets isSearch, while the load-more callback
 * advances the page and sets isLoadMore. Both send the same request map to getContentList, and one
 * LiveData observer handles every result. The observer uses the two flags to replace the list,
 * append to it or mark the end of data, then clears both flags. Tapping an item opens the video
 * play route with that item attached.
 */
package com.velvinia.treasure.main.ui.fragment.search

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.model.college.VideoData
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.main.search.SearchData
import com.velvinia.treasure.main.ui.adapter.decoration.ContentGridItemDecoration
import com.velvinia.treasure.main.ui.adapter.search.FoodVideoAdapter
import com.velvinia.treasure.main.viewmodel.search.ContentViewModel
import kotlinx.android.synthetic.main.module_main_fragment_content.*

class ContentFragment : BaseFragment<Any,Any>() {

    private val viewModel by viewModels<ContentViewModel>()
    private val adapter: FoodVideoAdapter = FoodVideoAdapter()
    // One-based page index sent as pageIndex. Load-more raises it before the request, and a failed
    // load-more lowers it again, so the next attempt asks for the same page.
    private var page = 1
    private val size = 20
    private var keyWord = ""
    // isSearch and isLoadMore tell the observer which request a result answers. Every result
    // clears both.
    private var isSearch = false
    private var isLoadMore = false
    override fun getLayoutId(): Int = R.layout.module_main_fragment_content
    override fun initView() {
        setViewModelObserve()
        initRecycleView()
        setRefreshLayout()
        setClickEvent()
    }

    private fun initRecycleView() {
        // Two vertical columns; the item decoration gets the same span count of 2.
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).also {
            rvContent.layoutManager = it
            rvContent.addItemDecoration(ContentGridItemDecoration(2))
            rvContent.adapter = adapter
        }
    }

    private fun setViewModelObserve() {
        viewModel.contentListLiveData.observe(this, Observer { result ->
            result.getOrNull().let {
                // Only code "1" counts as success. Any other code, or no result, skips straight to
                // the rollback and cleanup below.
                if (it != null && it.code == "1") {
                    // A fresh search with a non-empty list replaces the items and re-enables
                    // load-more. It also clears a no-more-data state left from an earlier keyword.
                    if (isSearch) {
                        if (it.data != null){
                            if (it.data!!.data.isNullOrEmpty().not()){
                                refreshLayout.setEnableLoadMore(true)
                                refreshLayout.setNoMoreData(false)
                                adapter.setList(it.data!!.data!!)
                                tvContentNoContent.visibility = View.GONE
                                isSearch = false
                                isLoadMore = false
                                refreshLayout.finishLoadMore()
                                return@Observer
                            }
                        }
                    }
                    // A load-more with a non-empty list appends to the existing items.
                    if (isLoadMore){
                        if (it.data != null){
                            if (it.data!!.data.isNullOrEmpty().not()){
                                adapter.addData(it.data!!.data!!)
                                isSearch = false
                                isLoadMore = false
                                refreshLayout.finishLoadMore()
                                return@Observer
                            }
                        }
                    }
                    // A load-more with an empty list keeps the current items and only marks that
                    // no more data exists.
                    if (isLoadMore){
                        if (it.data != null){
                            if (it.data!!.data?.isEmpty() == true){
                                isLoadMore = false
                                refreshLayout.setNoMoreData(true)
                                isSearch = false
                                isLoadMore = false
                                refreshLayout.finishLoadMore()
                                return@Observer
                            }
                        }
                    }
                    // A success that matched no branch above clears the grid. Examples are a
                    // search with null or empty data, or a load-more whose data or list is null.
                    tvContentNoContent.visibility = View.VISIBLE
                    adapter.setList(emptyList())
                }
                // Example: load-more moved page from 2 to 3; a failed reply puts it back to 2. An
                // empty but successful reply keeps 3.
                if (isLoadMore && (it == null || it.code != "1")) {
                    page--
                }
                isSearch = false
                isLoadMore = false
                refreshLayout.finishLoadMore()
            }
        })
    }

    private fun setRefreshLayout() {
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        // Refresh is off, so paging only moves forward from the last search.
        refreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            page++
            mutableMapOf<String,Any>().also {
                it["data"] = SearchData(keyWord)
                it["pageIndex"] = page
                it["pageSize"] = size
                viewModel.getContentList(it)
            }
        }
    }

    override fun lazyLoad() {
    }

    private fun setClickEvent() {
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).let {
                it as VideoData
                ARouter.getInstance().build("/college/video/play/activity").withParcelable("videoData",it).withInt("type",2).navigation()
            }
        }
    }

    // Only resets the page and stores the keyword for later load-more requests; isLoadMore is left
    // unchanged.
    fun startSearch(keyWord:String){
        isSearch = true
        page = 1
        this.keyWord = keyWord
        mutableMapOf<String,Any>().also {
            it["data"] = SearchData(keyWord)
            it["pageIndex"] = page
            it["pageSize"] = size
            viewModel.getContentList(it)
        }
    }
}
