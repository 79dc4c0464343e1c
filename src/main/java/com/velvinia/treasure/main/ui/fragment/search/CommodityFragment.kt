/*
 * Shows mall search results with paging. startSearch is called from outside the fragment and
 * requests page 1. The load-more listener requests the next page with the same keyword. Both
 * requests go through CommodityViewModel, and a single LiveData observer handles every reply. The
 * flags isSearch and isLoadMore tell that observer whether to replace the list, append to it, mark
 * that there is no more data, or show the empty state. Tapping an item opens the mall detail route
 * with that item's id.
 */
package com.velvinia.treasure.main.ui.fragment.search

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.model.mall.EntrustServiceData
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.ui.adapter.mall.MallListAdapter
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.viewmodel.search.CommodityViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CommodityFragment : BaseFragment<Any,Any>() {


    private val viewModel: CommodityViewModel by viewModels()

    private val adapter = MallListAdapter()

    /**
     * Set only by the load-more listener, and cleared on every path through the observer.
     */
    private var isLoadMore = false

    /**
     * Set by startSearch so that the next successful reply replaces the list instead of adding to
     * it.
     */
    private var isSearch = false

    /**
     * Kept so that load-more pages go on querying the last searched word.
     */
    private var keyWord = ""

    /**
     * Sent as pageSize on every request.
     */
    private val size = 20

    //页码
    private var page:Int = 1



    override fun getLayoutId(): Int = R.layout.module_main_fragment_commodity

    override fun initView() {

        setViewModelObserve()

        initRecycleView()

        setRefreshLayout()

        setClickEvent()
    }

    override fun lazyLoad() {
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rvCommodity).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rvCommodity).adapter = adapter
    }

    private fun setViewModelObserve() {
        // result is a Kotlin Result. A failure gives a null response, which skips straight to the
        // cleanup at the end.
        viewModel.mallListLiveData.observe(this, Observer { result ->
            val response = result.getOrNull()
            if (response != null) {
                if (response.code == "1") {
                    //数据内容 响应返回
                    if (isSearch) {
                        //如果是第一次请求数据,需要修改状态值
                        if (response.data != null && response.data!!.data != null && response.data!!.data!!.isNotEmpty()) {
                            //刷新商品列表
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .setEnableLoadMore(true)
                            // A new search turns load-more back on and clears a previous "no more
                            // data" state, so a list that ran out earlier can page again.
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
                            adapter.setList(response.data!!.data)

                            requireView().findViewById<TextView>(R.id.tvCommodityNoContent).visibility = View.GONE
                            isSearch = false
                            isLoadMore = false
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                            // Returning here skips the shared cleanup below, so the flags are
                            // reset and load-more is finished just above.
                            return@Observer
                        }
                    }
                    //判断是否为加载更多
                    if (isLoadMore) {
                        //判断请求结果是否有数据，有数据就进行添加数据
                        if (response.data != null && response.data!!.data != null && response.data!!.data!!.isNotEmpty()) {
                            //加载更多商品列表
                            adapter.addData(response.data!!.data!!)
                            isSearch = false
                            isLoadMore = false
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                            return@Observer
                        }
                    }
                    // A load-more reply with an empty list falls past the append branch and ends
                    // up here.
                    if (isLoadMore) {
                        if (response.data != null && response.data!!.data != null && response.data!!.data!!.isEmpty()) {
                            //没有更多数据
                            isLoadMore = false
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
                            isSearch = false
                            isLoadMore = false
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                            return@Observer
                        }
                    }
                    //数据为空的情况
                    requireView().findViewById<TextView>(R.id.tvCommodityNoContent).visibility = View.VISIBLE
                    // This point is reached when no branch above returned. Examples are a search
                    // that found no items, or a reply that came while neither flag was set. In
                    // that case the list is emptied and the no-content text is shown.
                    adapter.setList(listOf()) //列表数据 加载为空；
                }
            }
            //结束刷新
            if (isLoadMore && (response == null || response.code != "1")) {
                // A failed load-more undoes the page increment so the next attempt asks for the
                // same page. For example, page 2 becomes 3, the request fails, and page goes back
                // to 2.
                page -= 1
            }
            isSearch = false
            isLoadMore = false
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        })
    }

    /*****
     * 刷新上拉加载更多
     */
    private fun setRefreshLayout() {
        // Pull-to-refresh is off, so new data only comes from startSearch and load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            //加载更多
            isLoadMore = true
            // The page number is raised before the request is sent, and the observer rolls it back
            // if the request fails.
            page += 1
            val map = mutableMapOf("categoryOne" to "",
                "categoryTwo" to "",
                "searchText" to keyWord,
                "pageIndex" to page,
                "pageSize" to size
            )
            //加载更多
            viewModel.getMallList(map)
        }
    }

    private fun setClickEvent() {
        // Each item is cast to EntrustServiceData, so a different item type in the adapter would
        // throw here.
        adapter.setOnItemClickListener{ _, _, position ->
            val item = adapter.getItem(position) as EntrustServiceData
            ARouter.getInstance().build("/mall/mall/detail")
                .withInt("id", item.id).navigation()
        }
    }

    /*****
     * 搜索数据
     * @param keyWord 搜索关键
     */
    fun startSearch(keyWord: String) {
        isSearch = true
        // A new search always starts again from page 1.
        page = 1
        this.keyWord = keyWord
        val map = mutableMapOf("categoryOne" to "",
            "categoryTwo" to "",
            "searchText" to keyWord,
            "pageIndex" to page,
            "pageSize" to size
            )
        //商城列表
        viewModel.getMallList(map)
    }
}
