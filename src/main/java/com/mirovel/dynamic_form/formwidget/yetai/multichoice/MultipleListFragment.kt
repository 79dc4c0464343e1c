/*
 * Shows one level of the trade tree and turns row clicks into calls on ChooseYeTaiActivity2. pos
 * is the level's depth: the root is 0, and each arrow click opens a child fragment with pos + 1
 * over that entry's children. A check-button click flips both the row view and the entry's
 * isSelected, then adds the entry to or removes it from the activity's selection. The back bar is
 * shown only above the root and asks the activity to drop this level.
 */
package com.mirovel.dynamic_form.formwidget.yetai.multichoice

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.fragment.BaseFragment
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class MultipleListFragment(private val host: ChooseYeTaiActivity2? = null, val pos:Int = 0, val dataList: List<YeTaiData> = ArrayList()):BaseFragment() {

    // Rebuilt by the system with no arguments, the fragment takes its activity and shows an
    // empty level until the activity loads the list again.
    val mActivity get() = host ?: requireActivity() as ChooseYeTaiActivity2

    private val adapter = ChooseYeTaiAdapter2(dataList)

    override fun getLayoutId(): Int = R.layout.fragment_multiple_list_df

    override fun initViews(savedInstanceState: Bundle?) {
        initRecyclerView()
        setClickEvent()
    }

    override fun onResume() {
        super.onResume()
        if (pos > 0){
            // Shown only at deeper levels, so loadFragmentBack never gets pos 0.
            requireView().findViewById<ConstraintLayout>(R.id.layout).visibility = View.VISIBLE
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.layout).visibility = View.GONE
        }
    }

    private fun initRecyclerView(){
        val linearLayoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun setClickEvent(){
        adapter.addChildClickViewIds(R.id.multipleButton,R.id.clickNext)
        adapter.setOnItemChildClickListener(object :OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when(view.id){
                    R.id.multipleButton ->{
                        // Null when the row isn't on screen, in which case the click changes
                        // nothing.
                        val viewAtAdapter = adapter.getViewByPosition(position, R.id.multipleButton)
                        val data = dataList[position]
                        viewAtAdapter?.let {
                            if (viewAtAdapter.isSelected){
                                viewAtAdapter.isSelected = false
                                // isSelected lives on the shared entry, so returning to this level
                                // or rebinding the row shows the same state.
                                data.isSelected = false
                                mActivity.removeData(data)
                            }else{
                                viewAtAdapter.isSelected = true
                                data.isSelected = true
                                mActivity.addData(data)
                            }
                        }
                    }
                    R.id.clickNext ->{
                        val subDatas = dataList[position].children
                        subDatas?.let {
                            // toMutableList copies the list but not the entries, so selections
                            // made deeper stay on the same objects the parent level shows.
                            val newFragment = MultipleListFragment(mActivity, pos + 1, it.toMutableList())

                            mActivity.loadFragmentNext(newFragment)
                        }
                    }
                }
            }
        })

        requireView().findViewById<ConstraintLayout>(R.id.layout).setOnClickListener{
            // Removes this level from the activity's list and shows its parent.
            mActivity.loadFragmentBack(pos)
        }
    }
}
