/*
 * Shows one level of a YeTaiData tree as a single-choice list inside ChooseYeTaiActivity1. A click
 * marks only that row as selected and writes the item into the last slot of the activity's
 * choosedList. If the item has children, it opens a new instance of this fragment over a copy of
 * them through addFragment and then calls refreshChoosedData(true, true); a leaf item calls
 * refreshChoosedData() with its defaults. The adapter and the click handler share dataList, so
 * positions reported by the adapter index straight into it.
 */
package com.mirovel.dynamic_form.yetai.singlechoice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.fragment.BaseFragment
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * @Description: 单选列表Fragment
 */
class RadioListFragment(
    private val host: ChooseYeTaiActivity1? = null,
    val dataList: MutableList<YeTaiData> = ArrayList()
) : BaseFragment() {

    // Rebuilt by the system with no arguments, the fragment takes its activity and shows an
    // empty level until the activity loads the list again.
    val mActivity get() = host ?: requireActivity() as ChooseYeTaiActivity1

    private val adapter = ChooseYeTaiAdapter1(dataList)

    override fun getLayoutId(): Int {
        return R.layout.fragment_radio_list_df
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initRecyclerView()
        setClickEvent()
    }

    /**
     * Needs the fragment's view, so it must run after the view is created; view!! throws
     * otherwise.
     */
    private fun initRecyclerView() {
        // 创建一个线性布局管理器
        val manager = LinearLayoutManager(mActivity)

        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun setClickEvent() {
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = dataList[position]

                changeStatus(position)

                // 将每一级已选择的数据添加至集合中
                val size = mActivity.choosedList.size

                // The first pick adds to an empty list, and every later pick overwrites the last
                // entry. Clicking another row at the same level therefore replaces the earlier
                // choice instead of adding a second one.
                if (size == 0) {
                    mActivity.choosedList.add(data)
                } else {
                    mActivity.choosedList[size - 1] = data
                }

                if (data.children != null && data.children!!.size > 0) {
                    // 加载下一级选择界面
                    mActivity.addFragment(RadioListFragment(mActivity, data.children!!.toMutableList()))
                    // 为下一级添加一个空的占位数据，并隐藏确定按钮
                    mActivity.refreshChoosedData(true, true)
                } else {
                    mActivity.refreshChoosedData()
                }
            }
        })
    }

    /**
     * 改变选择状态
     *
     * @param position 点击项的位置
     */
    private fun changeStatus(position: Int) {
        for (itemData in dataList) {
            itemData.isSelected = false
        }

        dataList[position].isSelected = true

        adapter.replaceData(dataList)
    }

}
