/*
 * Shows one level of a tree of YeTaiData items as a checkable list and lets the user step down
 * into an item's children. Ticking a row flips the row's button and the item's isSelected flag
 * together, and mirrors the change into the host activity through addData or removeData. The next
 * arrow builds a new fragment one level deeper (pos + 1) over the item's children and hands it to
 * the activity's loadFragmentNext. The back layout calls loadFragmentBack with this fragment's own
 * pos. Both the list setup and the click wiring use requireView, so they can only run once the
 * fragment has its view.
 */
package com.mirovel.dynamic_form.yetai.multichoice

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.fragment.BaseFragment
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiData

class MultipleListFragment(
    private val host: ChooseYeTaiActivity2? = null,
    val pos: Int = 0,
    val dataList: MutableList<YeTaiData> = ArrayList()
) : BaseFragment() {

    // Rebuilt by the system with no arguments, the fragment takes its activity and shows an
    // empty level until the activity loads the list again.
    val mActivity get() = host ?: requireActivity() as ChooseYeTaiActivity2

    /**
     * Built once from the constructor's dataList, which the click handler also indexes by row
     * position i, so adapter rows and dataList entries must stay in the same order.
     */
    private val adapter: ChooseYeTaiAdapter2 = ChooseYeTaiAdapter2(dataList)

    override fun getLayoutId(): Int {
        return R.layout.fragment_multiple_list_df
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initRecyclerView()
        setClickEvent()
    }

    override fun onResume() {
        super.onResume()
        // Level 0 is the top of the tree and has nothing above it, so the back layout is hidden
        // there; for example, pos 2 shows it.
        if (pos > 0) {
            requireView().findViewById<ConstraintLayout>(R.id.layout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout).visibility = View.GONE
        }
    }

    private fun initRecyclerView(){
        val linearLayoutManager  = LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun setClickEvent(){

        adapter.addChildClickViewIds(R.id.multipleButton,R.id.clickNext)

        adapter.setOnItemChildClickListener { adapter, view, i ->
            when(view.id){
                R.id.multipleButton->{
                    UtilLogger.logDebug("点击选择框：$i")
                    // The row view can be null when that position is not currently laid out, and
                    // then neither the item nor the activity's selection changes.
                    val imageView = adapter.getViewByPosition(i,R.id.multipleButton)
                    val item = dataList[i]
                    if (imageView != null) {
                        // The button's current selected state decides the direction of the toggle,
                        // and item.isSelected and the activity's data are then set to match it.
                        if (imageView.isSelected) {
                            imageView.isSelected = false
                            item.isSelected = false
                            mActivity.removeData(item)
                        } else {
                            imageView.isSelected = true
                            item.isSelected = true
                            mActivity.addData(item)
                        }
                    }
                }
                R.id.clickNext->{
                    // A null children list opens nothing, but a non-null empty list still opens an
                    // empty level.
                    val children = dataList[i].children
                    if (children != null) {
                        // Open the next level with the children of the clicked item
                        val fragment = MultipleListFragment(mActivity, pos + 1, children.toMutableList())
                        mActivity.loadFragmentNext(fragment)
                    }
                }
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.layout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mActivity.loadFragmentBack(pos)
            }
        })
    }


}
