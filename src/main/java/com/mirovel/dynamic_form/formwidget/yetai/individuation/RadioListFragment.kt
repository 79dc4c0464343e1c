/*
 * Shows one level of the trade tree as a single-choice list. A tap marks only that item selected
 * and writes it into the host's last choosedList slot. If the item has children, the fragment
 * pushes a child fragment and a new empty slot. A leaf instead lets the host show confirm. Built
 * through the no-argument constructor, the list is empty and the host is null, so taps do nothing.
 */
package com.mirovel.dynamic_form.formwidget.yetai.individuation

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.fragment.BaseFragment
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData

class RadioListFragment : BaseFragment {


    constructor() : super()
    private var dataList: MutableList<YeTaiData>
    private var mActivity: IndividuationYeTaiActivity? = null

    constructor(mActivity: IndividuationYeTaiActivity, dataList: MutableList<YeTaiData>) : this() {
        this.mActivity = mActivity
        this.dataList = dataList
    }

    /**
     * Runs before the two-argument constructor's body, which then replaces this empty list.
     */
    init {
        dataList = mutableListOf<YeTaiData>()
    }

    private lateinit var adapter: TradeChooseAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_radio_list_df
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initRecyclerView()
        //监听事件
        setClickEvent()

    }

    private fun initRecyclerView() {
        adapter = TradeChooseAdapter(dataList)
        val manager = LinearLayoutManager(mActivity)
        //声明LayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun setClickEvent() {
        adapter.setOnItemClickListener { mAdapter, view, position ->
            val hostActivity = mActivity
            if (hostActivity != null) {
                val data = dataList[position]
                changeStatus(position)
                // The list is empty only on the first pick at the top level. Later the last slot
                // belongs to this level, so picks replace it. Example: [A, empty slot] becomes [A,
                // B].
                val size = hostActivity.choosedList.size
                if (size == 0) {
                    hostActivity.choosedList.add(data)
                } else {
                    hostActivity.choosedList[size - 1] = data
                }
                if (data.children != null && data.children.isNotEmpty()) {
                    // The child gets its own list copy, but the YeTaiData objects and their
                    // isSelected flags are shared.
                    val fragment = RadioListFragment(hostActivity, data.children.toMutableList())
                    hostActivity.addFragment(fragment)
                    hostActivity.refreshChoosedData(true, true)
                } else {
                    hostActivity.refreshChoosedData(false, false)//已经是最后一级
                }
            }
        }

    }

    private fun changeStatus(position: Int) {
        for (data in dataList)
            data.isSelected = false
        dataList[position].isSelected = true
        adapter.replaceData(dataList)
    }
}
