/*
 * Shows a RecyclerView list filled with 31 default ShareBean items that are built locally when the
 * view is initialised. The companion's getInstance makes a new fragment on every call, with an
 * empty argument Bundle. It records that fragment in a static reference, which onDestroy clears
 * only while it still points at that same fragment.
 */
package com.velvinia.treasure.college.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.StarShareAdapter
import com.velvinia.lib_base.utils.decoration.LinearLayoutDecoration
import com.velvinia.treasure.college.model.CollegeCategory

class StarShareItemFragment : BaseFragment<Any, Any>() {
    companion object {
        /**
         * Holds at most one fragment, the one created most recently by getInstance.
         */
        private var instance: StarShareItemFragment? = null

        fun getInstance(): StarShareItemFragment {
            val fragment = StarShareItemFragment()
            val args = Bundle()
            fragment.arguments = args

            // Overwrites the stored reference, so it points at the most recently created
            // fragment until that fragment is destroyed.
            fragment.also { instance = it }
            return fragment
        }
    }

    private val mAdapter: StarShareAdapter by lazy {
        StarShareAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.college_list_with_refresh
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_items).addItemDecoration(LinearLayoutDecoration(25, 15))
        requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = mAdapter

        // Data is filled in synchronously right after the adapter is attached, so the list appears
        // on first layout.
        loadData()
    }

    override fun lazyLoad() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older fragment from clearing a newer one's reference: create
        // A, then create B (instance = B), then destroy A, and instance stays B.
        if (instance === this) instance = null
    }

    private fun loadData() {
        val list = arrayListOf<CollegeCategory.ShareBean>()

        // The range 0..30 is inclusive, so the loop adds 31 items.
        for (i in 0..30) {
            val item = CollegeCategory.ShareBean()
            list.add(item)
        }
        mAdapter.submitList(list)
    }

}
