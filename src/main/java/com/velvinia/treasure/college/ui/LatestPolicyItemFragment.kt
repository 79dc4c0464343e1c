/*
 * Shows a list of thirty-one default LatestPolicyBean items and keeps the most recent fragment
 * made by getInstance in a companion field.
 */
package com.velvinia.treasure.college.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.LatestPolicyAdapter
import com.velvinia.treasure.college.model.LatestPolicyBean

/**
 * Create this fragment through getInstance; the public constructor lets the system re-create it.
 */
class LatestPolicyItemFragment : BaseFragment<Any, Any>() {
    private val mAdapter by lazy { LatestPolicyAdapter() }
    override fun getLayoutId(): Int {
       return R.layout.college_list_with_refresh
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_items).apply {
            adapter=mAdapter
        }
        loadData()

    }

    override fun lazyLoad() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored reference only when it still points at this fragment, so destroying an
        // older fragment does not drop a newer one.
        if (instance === this) instance = null
    }

    private fun loadData(){
        val list= mutableListOf<LatestPolicyBean>()
        for(i in 0..30){
            list.add(LatestPolicyBean())
        }
        mAdapter.submitList(list)
    }

    companion object{

        private var instance:LatestPolicyItemFragment? = null

        fun getInstance(): LatestPolicyItemFragment {
           instance = LatestPolicyItemFragment().apply {
               arguments = Bundle().apply {
               }
           }
            // instance is a mutable property, so Kotlin cannot smart-cast it to non-null here, and
            // the explicit cast is needed.
            return instance as LatestPolicyItemFragment
        }
    }
}
