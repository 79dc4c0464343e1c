/*
 * Shows one level of the trade tree as a single-choice list and pushes each tap into the host
 * activity. A tap highlights that entry and writes it into the last slot of the activity's
 * choosedList. It then either opens a new RadioListFragment for the entry's children through
 * addFragment or, for a leaf, refreshes the breadcrumb so confirm shows.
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

/**
 * 单选列表
 * */
class RadioListFragment(private val host: ChooseYeTaiActivity1? = null, val dataList: MutableList<YeTaiData> = ArrayList()) :
    BaseFragment() {

    // Rebuilt by the system with no arguments, the fragment takes its activity and shows an
    // empty level until the activity loads the list again.
    val mActivity get() = host ?: requireActivity() as ChooseYeTaiActivity1
    /**
     * The adapter wraps dataList itself, so flag changes made in changeStatus show after
     * replaceData.
     */
    private val adapter: ChooseYeTaiAdapter1 = ChooseYeTaiAdapter1(dataList)
    override fun getLayoutId(): Int {
        return R.layout.fragment_radio_list_df
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initRecyclerView()
        setClickEvent()
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }


    private fun setClickEvent() {
        adapter.setOnItemClickListener(object: OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = dataList[position]
                changeStatus(position)
                val size = mActivity.choosedList.size
                if(size == 0){
                    // 如果是0 加入列表
                    mActivity.choosedList.add(data)
                }else{
                    // 如果已经有数据 null --> 替换选中的数据
                    mActivity.choosedList.set(size - 1, data)
                }
                // 查询 position 下一个的数据有没有
                if(data.children != null && data.children?.size!! > 0){
                    // toMutableList copies the list but not the entries, so selection flags set in
                    // the child level stay on the shared YeTaiData objects.
                    mActivity.addFragment(RadioListFragment(mActivity, data.children!!.toMutableList()))
                    // true, true appends an empty slot for the child level's pick and keeps
                    // confirm hidden.
                    mActivity.refreshChoosedData(true, true)
                }else{
                    //刷新
                    mActivity.refreshChoosedData()
                }
            }
        })
    }

    /**
     * Clears every flag at this level before setting one, so at most one entry per level is
     * highlighted.
     */
    private fun changeStatus(position: Int) {
        for (data in dataList) {
            data.isSelected = false
        }
        dataList[position].isSelected = true
        adapter.replaceData(dataList)
    }
}
