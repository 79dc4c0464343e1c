/*
 * Shows a vertically scrolling list of exam items filled with placeholder data as soon as the view
 * is set up. initView finds the RecyclerView, styles it, attaches a linear layout manager, a
 * spacing decoration and the adapter, then calls loadData, which hands a freshly built list to
 * that adapter; lazyLoad has an empty body.
 */
package com.velvinia.treasure.examination.ui

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.utils.decoration.LinearLayoutDecoration
import com.velvinia.treasure.examination.R
import com.velvinia.treasure.examination.adapter.ExamAdapter
import com.velvinia.treasure.examination.model.ExamBean

class ExamListFragment : BaseFragment<Any, Any>() {

    /**
     * Built on first access, which happens in initView when it is assigned to the RecyclerView.
     */
    private val mAdapter by lazy {
        ExamAdapter()
    }

    override fun getLayoutId() = R.layout.exam_list_with_refresh

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_items).apply {
            setBackgroundColor(Color.parseColor("#F8FAFB"))
        }.also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.addItemDecoration(
                LinearLayoutDecoration(
                    SizeUtils.dp2px(12f),
                    SizeUtils.dp2px(16f)
                )
            )
            it.adapter = mAdapter
        }

        loadData()
    }

    override fun lazyLoad() {
    }

    private fun loadData() {
        val items = ArrayList<ExamBean>()
        // The range 0..30 is inclusive, so the list holds 31 default ExamBean items.
        for (i in 0..30) {
            items.add(ExamBean())
        }

        mAdapter.submitList(items)
    }
}
