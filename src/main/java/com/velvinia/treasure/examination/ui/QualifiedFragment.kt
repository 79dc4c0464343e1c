/*
 * Lays out qualification items in a two-column grid filled with placeholder data during view
 * setup. initView pads and tints the RecyclerView, attaches a two-span grid layout manager with a
 * matching grid decoration and the adapter, then calls loadData to submit the items; lazyLoad has
 * an empty body.
 */
package com.velvinia.treasure.examination.ui

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.utils.decoration.GridItemDecoration
import com.velvinia.treasure.examination.R
import com.velvinia.treasure.examination.adapter.QualifiedAdapter
import com.velvinia.treasure.examination.model.QualifiedBean

class QualifiedFragment : BaseFragment<Any, Any>() {

    private val mAdapter by lazy {
        QualifiedAdapter()
    }

    override fun getLayoutId() = R.layout.exam_list_with_refresh

    override fun initView() {

        requireView().findViewById<RecyclerView>(R.id.rv_items).apply {
            // Equal 16dp padding on all four sides of the list.
            setPadding(SizeUtils.dp2px(16f), SizeUtils.dp2px(16f), SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))
            setBackgroundColor(Color.parseColor("#F8FAFB"))
        }.also {
            // The span count here and the first argument to GridItemDecoration are both 2; change
            // them together so spacing matches the columns.
            it.layoutManager = GridLayoutManager(requireContext(), 2)
            it.addItemDecoration(
                GridItemDecoration(2, SizeUtils.dp2px(12f), false)
            )
            it.adapter = mAdapter
        }


        loadData()
    }

    override fun lazyLoad() {
    }

    private fun loadData() {
        val items = ArrayList<QualifiedBean>()
        // Inclusive range, so 21 default QualifiedBean items fill 11 grid rows, the last with one
        // cell.
        for (i in 0..20) {
            items.add(QualifiedBean())
        }

        mAdapter.submitList(items)
    }
}
