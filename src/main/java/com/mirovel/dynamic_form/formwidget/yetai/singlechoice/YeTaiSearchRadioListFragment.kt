/*
 * Shows one level of YeTaiData as a single-choice list and reports each tap to the hosting
 * YeTaiSearchActivity1. A tap marks only that row as selected and writes the entry into the last
 * slot of the activity's choosedList. When the entry has children, the fragment asks the activity
 * to push a new fragment built from a copy of those children. The empty view is chosen once, when
 * the views are built, from the size of dataList at that moment.
 */
package com.mirovel.dynamic_form.formwidget.yetai.singlechoice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.fragment.BaseFragment
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velvinia.lib_base.view.NoContentLayout

/**
 * 业态搜索的单选功能列表（单选）
 */
class YeTaiSearchRadioListFragment(
    private val host: YeTaiSearchActivity1? = null,
    val dataList: MutableList<YeTaiData> = ArrayList()
) :
    BaseFragment() {

    // Rebuilt by the system with no arguments, the fragment takes its activity and shows no
    // results until the next search.
    val mActivity get() = host ?: requireActivity() as YeTaiSearchActivity1
    /** 复用 adapter 实例 */
    private val adapter = ChooseYeTaiAdapter1(dataList)

    override fun getLayoutId(): Int {
        return R.layout.fragment_radio_list_df
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initRecyclerView()
        setClickEvent()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<View>(R.id.recyclerView)
            .run { (this as RecyclerView).layoutManager = layoutManager }
        requireView().findViewById<View>(R.id.recyclerView)
            .run { (this as RecyclerView).setAdapter(adapter) }

        // dataList is the same list the adapter was built with, so its size here is the number of
        // rows shown.
        if (dataList.size > 0) {
            if (adapter.hasEmptyView()) {
                adapter.removeEmptyView()
            }
        } else {
            activity?.let {
                adapter.setEmptyView(NoContentLayout(it))
            }
        }
    }

    private fun setClickEvent() {
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val itemData = dataList[position]
                changeStatus(position)
                // choosedIndex is 0 only on the first tap after the page opens; every later tap
                // overwrites the last slot. Example: tapping Food (with children) gives [Food,
                // blank]. Tapping Rice then gives [Food, Rice], and tapping Noodles after that
                // gives [Food, Noodles].
                val choosedIndex = mActivity.choosedList.size
                if(choosedIndex == 0){
                    mActivity.choosedList.add(itemData)
                }else{
                    mActivity.choosedList.set(choosedIndex - 1, itemData)
                }
                // Passing true, true adds the blank slot for the new level and hides the confirm
                // button until a leaf is tapped.
                if (itemData.children != null && itemData.children!!.size > 0){
                    mActivity.addFragment(
                        YeTaiSearchRadioListFragment(
                            mActivity,
                            itemData.children!!.toMutableList()
                        )
                    )
                    // 传递true是因为做一个fragment的栈插入了
                    mActivity.refreshChoosedData(true, true)
                }else{
                    // A leaf was picked, so the confirm button is shown again.
                    mActivity.refreshChoosedData()
                }

            }
        })
    }

    /** 改变单个item的状态值 */
    private fun changeStatus(position: Int) {
        // The YeTaiData objects are shared with the activity's lists, because toMutableList copies
        // only the list and not its elements. So isSelected stays set on them across later
        // searches.
        dataList.forEach {
            it.isSelected = false
        }
        val item = dataList[position]
        item.isSelected = true
        // Redraws every row, so the radio of the previously selected entry is cleared.
        adapter.replaceData(dataList)

    }
}
