/*
 * Hosts a drill-down single choice over a tree of trade entries: the list is fetched once, each
 * level is shown by a RadioListFragment in frameLayout, and the picks so far appear as a
 * breadcrumb in recyclerView. fragmentList and choosedList grow in step, so index i of each
 * belongs to level i. The fragment writes into choosedList and calls addFragment and
 * refreshChoosedData, while a breadcrumb tap trims both lists back. Confirming sets isComfirm and
 * finishes, and onDestroy then posts the result as a MessageYeTai on EventBus.
 */
package com.mirovel.dynamic_form.formwidget.yetai.singlechoice

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.formwidget.yetai.MessageYeTai
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiDataJson
import com.mirovel.dynamic_form.utils.UtilActivity
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.net.startHttpBackSting

import kotlinx.android.synthetic.main.activity_choose_ye_tai1_df.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * 业态--多级联动单选Activity
 * */
class ChooseYeTaiActivity1 : WhiteStatusBaseActivity() {
    /**
     * Set only by the confirm button; onDestroy reads it to choose between posting the pick and
     * posting an empty message.
     */
    private var isComfirm = false
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    private val dataList: MutableList<YeTaiData> = mutableListOf()
    /**
     * Public because RadioListFragment writes the current level's pick into its last slot.
     */
    val choosedList: MutableList<YeTaiData> = mutableListOf() //所选数据
    /**
     * Wraps choosedList itself, so changes to that list show after a replaceData call.
     */
    val adapter = ChoosedDataAdapter1(choosedList)
    private var isNeedAreaId = false
    private var areaId = ""
    /**
     * Raw response kept for the search screen; it stays empty unless the list had at least one
     * entry, and the search button checks exactly that.
     */
    private var yeTaiDataJsonStr = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_ye_tai1_df)
        initView()
        setClickEvent()
        UtilActivity.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isComfirm) {
            if(choosedList.size > 0){
                val size = choosedList.size
                val data =  choosedList[size - 1]
                // When the last entry's id is empty, the pick one level up is posted instead, and
                // only if there are at least two entries; e.g. [A, B, X] with X.id empty posts B.
                if(data.id.isNotEmpty()){
                    EventBus.getDefault().post(MessageYeTai(yetaiName = data.tradeName, yetaiId = data.id))
                }else{
                    if(size >= 2){
                        val data =  choosedList[size - 2]
                        EventBus.getDefault().post(MessageYeTai(yetaiName = data.tradeName, yetaiId = data.id))
                    }
                }
            }else{
                EventBus.getDefault().post(MessageYeTai())
            }
        } else if (!isChangingConfigurations) {
            EventBus.getDefault().post(MessageYeTai())
        }
        UtilActivity.removeActivity(this)
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        httpRequest();
    }

    override fun httpRequest() {
        MyNetUtil.netInterface.getTrade().startHttpBackSting(this::httpRequestSuccess, this::httpRequestFail)
        super.httpRequest()
    }

    override fun httpRequestSuccess(responseStr: String) {
        // The reply may arrive after the activity is gone; it returns early whenever isDestroy()
        // reports true.
        if(isDestroy()) return
        super.httpRequestSuccess(responseStr)
        val homeData = UtilJson.parseObject(responseStr, YeTaiDataJson::class.java)
        // Only code "1" with non-null data builds the first level; any other response leaves the
        // frame empty.
        if ("1" == homeData?.code) {
            if (homeData?.data != null) {
                dataList.addAll(homeData.data?.toMutableList()!!)
                // The root fragment gets dataList itself, and this is the one load with no
                // animation.
                val fragment = RadioListFragment(this, dataList)
                fragmentList.add(fragment)
                loadFragment(fragment)
                if(dataList.size>0){
                    yeTaiDataJsonStr = responseStr.toString()
                }
            }
        }
    }

    private fun setClickEvent() {
        adapter.setOnItemClickListener { _, _, position ->
            if(choosedList.size-1 > position){
                val size = choosedList.size-1;
                for(index in size downTo position + 1){
                    val data = choosedList[index]
                    // Clearing the flag matters because the same YeTaiData objects sit in the
                    // parent's children list, and a later fragment built from them would otherwise
                    // show a stale selection.
                    data.isSelected = false
                    choosedList.removeAt(index)
                    fragmentList.removeAt(index)
                    // The kept entry led to a deeper level, so no leaf is chosen and confirm stays
                    // hidden until one is.
                    titleLayout.titleRight?.visibility = View.INVISIBLE
                }
                adapter.replaceData(choosedList)
                loadFragment1(fragmentList[position])
            }
        }
        titleLayout.titleRight?.setOnClickListener {
            isComfirm = true
            finish()
        }

        layoutSearch.setOnClickListener {
            if(yeTaiDataJsonStr.length>0){
                startActivity<YeTaiSearchActivity1>(Pair("yeTaiDataJsonStr", yeTaiDataJsonStr))
            }else{
                Toast.makeText(this@ChooseYeTaiActivity1, "无业态数据", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 刷新所选
     * */
    fun refreshChoosedData(isNewFragment: Boolean = false, isNextRank: Boolean = false) {
        // isNewFragment appends an empty YeTaiData as the slot the next level's pick replaces;
        // isNextRank hides confirm because a parent, not a leaf, was just chosen.
        textChoose.visibility = View.GONE
        if (isNewFragment)  choosedList.add(YeTaiData())
        // Passing the list the adapter already wraps just refreshes it.
        adapter.replaceData(choosedList)
        if(!isNextRank){
            titleLayout.titleRight?.visibility = View.VISIBLE
        }else{
            titleLayout.titleRight?.visibility = View.INVISIBLE
        }
    }

    private fun loadFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, fragment)
        // commitAllowingStateLoss lets the transaction run even after state is saved, such as when
        // the network reply arrives while in the background, instead of throwing.
        transaction.commitAllowingStateLoss()
    }


    /**
     * Used when going back via the breadcrumb, sliding the opposite way to loadFragment2.
     */
    private fun loadFragment1(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.animator.fragment_slide_left_enter,
            R.animator.fragment_slide_right_exit,
            R.animator.fragment_slide_right_enter,
            R.animator.fragment_slide_left_exit
        )
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commitAllowingStateLoss()
    }

    private fun loadFragment2(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.animator.fragment_slide_right_enter,
            R.animator.fragment_slide_left_exit,
            R.animator.fragment_slide_left_enter,
            R.animator.fragment_slide_right_exit
        )
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Called by RadioListFragment when a picked entry has children; the new fragment's index
     * matches the slot refreshChoosedData then appends.
     */
    fun addFragment(fragment: Fragment){
        fragmentList.add(fragment)
        loadFragment2(fragment)
    }
}
