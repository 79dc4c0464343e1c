/*
 * Shows one level of YeTaiData inside YeTaiSearchActivity1: either the search results or the
 * children of a picked item. A click marks only that row as selected and writes the item into the
 * last slot of the activity's choosedList. An item with children opens a new fragment of this type
 * over a copy of them, then refreshChoosedData(true, true) adds a placeholder slot and hides
 * confirm; a leaf calls refreshChoosedData() to show confirm. An empty list gets a
 * NoContentLayoutDynamicForm as its empty view.
 */
package com.mirovel.dynamic_form.yetai.singlechoice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.fragment.BaseFragment
import com.mirovel.dynamic_form.access.widget.NoContentLayoutDynamicForm
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * @Description: 单选列表Fragment
 */
class YeTaiSearchRadioListFragment(
    private val host: YeTaiSearchActivity1? = null,
    val dataList: MutableList<YeTaiData> = ArrayList()
) : BaseFragment() {

    // Rebuilt by the system with no arguments, the fragment takes its activity and shows no
    // results until the next search.
    val mActivity get() = host ?: requireActivity() as YeTaiSearchActivity1

    private val adapter = ChooseYeTaiAdapter1(dataList)

    override fun getLayoutId(): Int {
        return R.layout.fragment_radio_list_df
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initRecyclerView()
        setClickEvent()
    }

    private fun initRecyclerView() {
        // 创建一个线性布局管理器
        val manager = LinearLayoutManager(mActivity)

        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Checked only once, when the view is built; this fragment's list is not resized
        // afterwards, since clicks change only the isSelected flags.
        if (dataList.size > 0) {
            // 有数据时移除空布局
            if (adapter.hasEmptyView()) {
                adapter.removeEmptyView()
            }
        } else {
            activity?.let {
                adapter.setEmptyView(NoContentLayoutDynamicForm(it))
            }
        }
    }

    private fun setClickEvent() {
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = dataList[position]

                changeStatus(position)

                // 将每一级已选择的数据添加至集合中
                val size = mActivity.choosedList.size

                // For example, a first pick of A with children gives [A], and
                // refreshChoosedData(true, true) then makes it [A, placeholder]. A pick of B on
                // the next level replaces the placeholder, giving [A, B]. Another click on that
                // same level overwrites B again.
                if (size == 0) {
                    mActivity.choosedList.add(data)
                } else {
                    mActivity.choosedList[size - 1] = data
                }

                if (data.children != null && data.children!!.size > 0) {
                    // 加载下一级选择界面
                    mActivity.addFragment(YeTaiSearchRadioListFragment(mActivity, data.children!!.toMutableList()))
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
