/*
 * Shows a list of insurance items. The constructor index chooses the adapter's display mode, and
 * that index is kept across recreation through the saved-instance Bundle. initView sets the mode,
 * adds a header for index 0 only, attaches the adapter and fills it with three default InsureData
 * entries.
 */
package com.velvinia.treasure.main.ui.fragment.insure

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.insure.InsureData
import com.velvinia.treasure.main.ui.adapter.insure.InsureListAdapter

/**
 * 保险列表fragment
 *
 */
class InsureFragment(var index: Int = 0) : BaseFragment<Any, Any>() {

    /**
     * When the framework recreates the fragment it uses the no-argument constructor, so index
     * would fall back to 0. Restoring "insure_index" here brings back the real tab before initView
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { index = it.getInt("insure_index", index) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with onCreate: the key must match "insure_index" there.
        outState.putInt("insure_index", index)
    }

    /**
     * 列表数据 Adapter
     */
    private val mAdapter: InsureListAdapter by lazy {
        // Created on first use, so initView is the first place it gets built, and every later
        // access reuses the same adapter with its header.
        InsureListAdapter(R.layout.module_main_item_insure)
    }

    override fun getLayoutId(): Int = R.layout.module_main_fragment_insure

    override fun initView() {
        // index picks the adapter's display mode. Only tab 0 gets the list header. An index
        // outside 0..3 leaves index unset.
        when(index) {
            0 -> {
                mAdapter.index = 0
                //头部
                val headerView = View.inflate(activity, R.layout.module_main_header_insure_list, null)
                // The header is added only for tab 0, so the other tabs show the bare list.
                mAdapter.addHeaderView(headerView)
            }
            1 -> {
                mAdapter.index = 1
            }
            2 -> {
                mAdapter.index = 2
            }
            3 -> {
                mAdapter.index = 3
            }
        }

        //设置 RecycleView 布局样式
        requireView().findViewById<RecyclerView>(R.id.mRecycleView).layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.mRecycleView).adapter = mAdapter

        //测试数据
        mAdapter.data.add(InsureData())
        mAdapter.data.add(InsureData())
        mAdapter.data.add(InsureData())
        mAdapter.notifyDataSetChanged()
    }

    override fun lazyLoad() {

    }

}
