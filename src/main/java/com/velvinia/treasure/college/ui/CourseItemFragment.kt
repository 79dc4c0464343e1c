/*
 * Shows a list of course entries filled with placeholder data. initView adds item spacing,
 * attaches the adapter and then submits thirty-one default CourseContentBean items.
 */
package com.velvinia.treasure.college.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.CourseItemAdapter
import com.velvinia.lib_base.utils.decoration.LinearLayoutDecoration
import com.velvinia.treasure.college.model.CourseContentBean

class CourseItemFragment : BaseFragment<Any, Any>() {
    private val mAdapter by lazy { CourseItemAdapter() }
    override fun getLayoutId(): Int {
        return R.layout.college_list_with_refresh
    }

    override fun initView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_items)
        // Spacing is given in dp and converted to pixels for the screen density: 15dp vertical and
        // 20dp horizontal, passed horizontal first.
        val verDecoration = SizeUtils.dp2px(15f)
        val horDecoration = SizeUtils.dp2px(20f)
        recyclerView.addItemDecoration(LinearLayoutDecoration(horDecoration, verDecoration))
        requireView().findViewById<RecyclerView>(R.id.rv_items).apply {
            adapter = mAdapter
        }
        loadData()

    }

    override fun lazyLoad() {

    }


    private fun loadData() {
        val list = mutableListOf<CourseContentBean>()
        // The range 0..30 is inclusive, so thirty-one items are submitted.
        for (i in 0..30) {
            list.add(CourseContentBean())
        }
        mAdapter.submitList(list)
    }


    companion object {

        private var instance: CourseItemFragment? = null

        /**
         * Each call builds a new fragment with an empty argument bundle; nothing is cached.
         */
        fun getInstance(): CourseItemFragment {
            return CourseItemFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }
}
