/*
 * Shows a bottom sheet where the user drills down an organization tree one level at a time, with
 * one tab and one cached child list per level for up to five levels. Picking a row clears the
 * other selections in that level and stores the pick in choosedList at the tab's index. It then
 * drops deeper picks and tabs, empties the next level's list, moves to the next tab and fetches
 * that level's children by the pick's orgId. Each response goes to the list of the level it was
 * requested for and is dropped if a newer request was sent meanwhile. Picking at level rankNum - 1
 * ends the flow and closes the sheet.
 */
package com.mirovel.dynamic_form.organization.chooseaddr

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidkun.xtablayout.XTabLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.network.FuelUtil
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.lxj.xpopup.core.BottomPopupView

/**
 * @todo 选择组织单元popupwindow
 */

class ChooseOrganizationPopup(
    val mContext: Context,
    val rankNum: Int,  //共可以选择的组织单元行政层级
    val getAreaUrl: String
) :
    BottomPopupView(mContext) {
    /**
     * One adapter is shared by all levels; setNewData switches which level list it displays,
     * starting with dataList1.
     */
    private val adapter: ChooseOrganizationAdapter

    /**
     * These hold cached children for levels 0 to 4, indexed by tab position; responses append to
     * them, so a level's list is cleared before it is fetched again.
     */
    private val dataList1 = mutableListOf<OrganizationChildData>()
    private val dataList2 = mutableListOf<OrganizationChildData>()
    private val dataList3 = mutableListOf<OrganizationChildData>()
    private val dataList4 = mutableListOf<OrganizationChildData>()
    private val dataList5 = mutableListOf<OrganizationChildData>()

    //已经选择的各层级数据
    val choosedList = mutableListOf<OrganizationChildData>()

    //当前选择的层级位置,初始为0
    private var currentPos = 0

    // Level the latest request was sent for, and the sequence number of that request.
    private var requestPos = 0
    /**
     * Incremented for each request; a response whose captured number no longer matches is ignored.
     */
    private var requestSeq = 0


    init {
        adapter = ChooseOrganizationAdapter(dataList1) // 第一层级数据
    }

    override fun getImplLayoutId() = R.layout.xpopup_layout_choose_address1_df

    override fun onCreate() {
        super.onCreate()
        changePopupHeight()
        initView()
        setClickEvent()
    }

    /**
     *  设置窗口高度
     */
    private fun changePopupHeight() {
        // Example: an app screen height of 2000 px gives a 1400 px sheet.
        val height = (ScreenUtils.getAppScreenHeight() * 0.7).toInt()
        val layout = findViewById<ConstraintLayout>(R.id.layout)
        // The cast requires the root layout's parent to hand out FrameLayout.LayoutParams.
        val lp = layout.layoutParams as FrameLayout.LayoutParams
        lp.height = height
        findViewById<ConstraintLayout>(R.id.layout).layoutParams = lp
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * @todo 初始化view
     */
    private fun initView() {
        val layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        //如果尚未选择任何数据，则添加tab并请求第一层级数据
        if (choosedList.size == 0) {
            addTab("请选择")
            if (dataList1.size == 0) {
                httpRequest("")  //请求第一层级的数据
            }
        }
    }

    /**
     * @todo 新增tab
     */
    private fun addTab(tabName: String) {
        val tab = findViewById<XTabLayout>(R.id.tabLayout).newTab()
        tab.text = tabName
        findViewById<XTabLayout>(R.id.tabLayout).addTab(tab)
    }

    /**
     * 设置点击事件
     */
    private fun setClickEvent() {
        //点击切换层级
        findViewById<XTabLayout>(R.id.tabLayout).addOnTabSelectedListener(
            object : XTabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: XTabLayout.Tab?) {
                    if (tab != null) {
                        // The tab position is the level index; positions above 4 leave the
                        // adapter's list unchanged.
                        currentPos = tab.position
                        UtilLogger.logDebug("onTabSelected position: $currentPos")
                        when (currentPos) {
                            0 -> {
                                adapter.setNewData((dataList1))
                            }
                            1 -> {
                                adapter.setNewData((dataList2))
                            }
                            2 -> {
                                adapter.setNewData((dataList3))
                            }
                            3 -> {
                                adapter.setNewData((dataList4))
                            }
                            4 -> {
                                adapter.setNewData((dataList5))
                            }
                        }
                    }
                }

                override fun onTabReselected(tab: XTabLayout.Tab?) {
                    /* no-op */
                }

                override fun onTabUnselected(tab: XTabLayout.Tab?) {
                    /* no-op */
                }
            }
        )
        findViewById<ImageView>(R.id.clickClose).setOnClickListener {
            dismiss()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as OrganizationChildData //获取点击的数据
            // Earlier picks at this level are unflagged first, so at most one row per level
            // carries the selected flag.
            changeDataStatus()
            data.isSelected = true //设置当前这个数据为选中状态
            // Sets the state on the bound view directly so the tapped row's view turns selected at
            // once.
            adapter.getViewByPosition(position, R.id.textView)?.isSelected = true
            //修改choosedList的值，如果当前位置大于choosedList的TAB个数，则直接添加，否则替换
            if (currentPos > choosedList.size - 1) {
                choosedList.add(data)
            } else {
                choosedList[currentPos] = data
                //修改了数据信息后，大于当前位置的集合需要移除数据
                for (i in choosedList.size - 1 downTo currentPos + 1) {
                    choosedList.removeAt(i)
                }
            }

            //更新TAB的文字
            findViewById<XTabLayout>(R.id.tabLayout).getTabAt(currentPos)?.text = data.organizationName

            //如果当前位置为rankNum-1,则需要刷新最新tab对应的数据，并关闭页面
            if (currentPos == rankNum - 1) {
                //刷新最新tab对应的数据
                refreshLastRank()
                this@ChooseOrganizationPopup.dismiss()
            }
            //如果当前位置小于rankNum-1,说明还未选择好
            else {
                // tabCount here is the index of the last tab. Example: three tabs give 2; at
                // currentPos 2 a new tab is appended, while at currentPos 0 tab 1 is renamed and
                // tab 2 is removed.
                val tabCount = findViewById<XTabLayout>(R.id.tabLayout).tabCount - 1
                if (tabCount <= currentPos) {
                    addTab("请选择")
                } else {//清除当前位置+1之后的数据
                    findViewById<XTabLayout>(R.id.tabLayout).getTabAt(currentPos + 1)?.text = "请选择" //将下级tab更新为请选择
                    for (i in tabCount downTo currentPos + 2) {
                        UtilLogger.logDebug("清除tab的位置：$i")
                        findViewById<XTabLayout>(R.id.tabLayout).removeTabAt(i)
                    }
                }
                // Empties only the next level's list, which the coming response refills.
                clearData()
                // Selecting the next tab moves currentPos to the child level through the tab
                // listener and shows its emptied list; httpRequest then records that level as
                // requestPos, so this order matters.
                findViewById<XTabLayout>(R.id.tabLayout).getTabAt(currentPos + 1)?.select()
                httpRequest(data.orgId)
            }
        }

        findViewById<TextView>(R.id.clickFeed).setOnClickListener { //点击调整反馈
        }
    }

    /**
     * 获取组织单元数据
     * @param id 上级orgId
     */
    private fun httpRequest(id: String) {
        UtilLogger.logDebug("currentPos: $currentPos")
        val paramMap = listOf("orgId" to id)
        // Captured at send time because the user may switch tabs before the response arrives.
        requestPos = currentPos
        // Each call gets a fresh number that the success callback compares with requestSeq, so
        // only the latest request's data is applied; failures are not filtered this way and always
        // show a toast.
        val seq = ++requestSeq

        FuelUtil.fuelGetRequest(context,getAreaUrl, { responseStr: String ->
            if (seq == requestSeq) httpRequestSuccess(responseStr)
        }, {
            ToastUtils.showShort("请求数据失败")
        }, paramMap)
    }

    private fun httpRequestSuccess(responseStr: String) {
        val addressData = UtilJson.parseObject(responseStr, OrganizationDataJson::class.java)
        // Success needs a parsed object with code 1, and a null data field then changes nothing;
        // otherwise the response's message is shown, or a generic parse-error toast if it has
        // none.
        if (addressData != null && addressData.code == 1) {
            addressData.data?.let {
                // The target list is chosen by the level the request was sent for, not by
                // currentPos when the response arrives.
                when (requestPos) {
                    // Each branch appends the data to its level's list but refreshes the adapter
                    // only if the user is still on that level.
                    0 -> {
                        //添加到列表中
                        dataList1.addAll(it)
                        if (currentPos == 0) {
                            adapter.setNewData(dataList1)
                            adapter.replaceData(dataList1)
                        }
                        UtilLogger.logDebug("dataList1: $dataList1")
                    }
                    1 -> {
                        //添加到列表中
                        dataList2.addAll(it)
                        if (currentPos == 1) {
                            adapter.setNewData(dataList2)
                            adapter.replaceData(dataList2)
                        }
                    }
                    2 -> {
                        //添加到列表中
                        dataList3.addAll(it)
                        if (currentPos == 2) {
                            adapter.setNewData(dataList3)
                            adapter.replaceData(dataList3)
                        }
                    }
                    3 -> {
                        //添加到列表中
                        dataList4.addAll(it)
                        if (currentPos == 3) {
                            adapter.setNewData(dataList4)
                            adapter.replaceData(dataList4)
                        }
                    }
                    4 -> {
                        //添加到列表中
                        dataList5.addAll(it)
                        if (currentPos == 4) {
                            adapter.setNewData(dataList5)
                            adapter.replaceData(dataList5)
                        }
                    }
                }
            }
        } else {
            val msg = UtilJson.getMessage(responseStr)
            if (msg.isNotEmpty()) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(mContext, "数据解析错误", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * 刷新最新tab对应的数据
     */
    private fun refreshLastRank() {
        // Rebinds the current level's list so the flags just changed by the final pick are drawn
        // before the sheet closes.
        when (currentPos) {
            0 -> {
                adapter.replaceData(dataList1)
            }
            1 -> {
                adapter.replaceData(dataList2)
            }
            2 -> {
                adapter.replaceData(dataList3)
            }
            3 -> {
                adapter.replaceData(dataList4)
            }
            4 -> {
                adapter.replaceData(dataList5)
            }
        }
    }


    /**
     * @todo 清除当前元素后的数据
     */
    private fun clearData() {
        // Only the list one level below currentPos is cleared; at currentPos 4 no branch matches
        // and nothing is cleared.
        when (currentPos + 1) {
            1 -> {
                dataList2.clear()
            }
            2 -> {
                dataList3.clear()
            }
            3 -> {
                dataList4.clear()
            }
            4 -> {
                dataList5.clear()
            }
        }
    }

    // 取消当前层级中所有数据的选中状态
    private fun changeDataStatus() {
        // Positions outside 0 to 4 match no branch and leave every flag untouched.
        when (currentPos) {
            0 -> {
                filterData(dataList1)
            }
            1 -> {
                filterData(dataList2)
            }
            2 -> {
                filterData(dataList3)
            }
            3 -> {
                filterData(dataList4)
            }
            4 -> {
                filterData(dataList5)
            }
        }
    }

    /**
     * Each entry flagged true is set back to false; null flags stay null, and an empty list is a
     * no-op.
     */
    private fun filterData(dataList: MutableList<OrganizationChildData>) {
        val selectedList = dataList.filter { it.isSelected == true }
        if (selectedList.isNotEmpty()) {
            selectedList.forEach {
                it.isSelected = false
            }
        }
    }

}
