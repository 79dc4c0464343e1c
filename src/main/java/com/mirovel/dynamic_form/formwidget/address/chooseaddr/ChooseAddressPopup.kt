/*
 * Shows a bottom popup where the user picks an address one level at a time, up to rankNum levels,
 * and each level has its own tab and option list. Opening the popup loads the top level. Tapping
 * an item records it in choosedList, renames that level's tab to the item's name, opens a tab for
 * the next level and requests that level's children by the item's id. Each response is appended to
 * the list of the level that was current when its request was sent, and it is shown only if the
 * user is still on that level. Picking at the last level dismisses the popup, and dismissing
 * before every level is chosen resets the popup to the first level.
 */
package com.mirovel.dynamic_form.formwidget.address.chooseaddr

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidkun.xtablayout.XTabLayout
import com.blankj.utilcode.util.ScreenUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.net.startHttpBackSting
import com.lxj.xpopup.core.BottomPopupView

class ChooseAddressPopup(
    val mContext: Context,
    private val rankNum: Int, //需要选择的层级
    val getAreaUrl: String
) : BottomPopupView(mContext) {

    //当前选择的层级
    private var currentPos = 0
    /**
     * Option lists for levels 0 to 4. Every when block below maps currentPos or requestPos onto
     * only these five lists.
     */
    private val dataList1 = ArrayList<AddressData>()
    private val dataList2 = ArrayList<AddressData>()
    private val dataList3 = ArrayList<AddressData>()
    private val dataList4 = ArrayList<AddressData>()
    private val dataList5 = ArrayList<AddressData>()
    /**
     * Starts bound to the level-0 list. Tab switches rebind it to another level's list with
     * setNewData.
     */
    private val adapter = ChooseAddressAdapter(dataList1)
    //请求发出时所在的层级
    private var requestPos = 0
    /**
     * Index i holds the choice made at level i, so its size is the number of levels chosen so far.
     * The selection counts as complete only when the size equals rankNum.
     */
    val choosedList: MutableList<AddressData> = mutableListOf() //用来存储最终地址层级

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_layout_choose_address1_df
    }

    override fun onCreate() {
        super.onCreate()
        changePopupHeight()
        initView()
        setClickEvent()
    }

    private fun changePopupHeight() {
        // Sets the popup to 70% of the app screen height, for example 1400 px on a 2000 px screen.
        val realHeight = (ScreenUtils.getAppScreenHeight() * 0.7).toInt()
        findViewById<ConstraintLayout>(R.id.layout).layoutParams.height = realHeight
    }


    override fun onDismiss() {
        super.onDismiss()
        //如果用户没有选到想要的层级，就把之前选择的清空，下次弹出重新选择
        if (choosedList.size != rankNum) {
            // Only the level-0 selection flags are cleared here. Deeper lists are emptied by
            // clearData before they are filled again.
            choosedList.clear()
            currentPos = 0
            filterData(dataList1)
            findViewById<XTabLayout>(R.id.tabLayout).removeAllTabs()
            addTab("请选择")
        }
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager= linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        //说明是重置数据
        if (choosedList.size == 0) {
            addTab("请选择")
            // The top level is fetched with an empty id, and only while its list is still empty,
            // so the loaded data is reused.
            if (dataList1.size == 0) {
                httpRequest("")
            }
        }
    }

    private fun addTab(tabText: String) {
        val tab = findViewById<XTabLayout>(R.id.tabLayout).newTab()
        tab.text = tabText
        findViewById<XTabLayout>(R.id.tabLayout).addTab(tab)
    }

    private fun setClickEvent() {
        findViewById<XTabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                //当切换到不同的tab，就显示对应的数据
                tab?.apply {
                    // currentPos follows the tab index, so going back to an earlier tab makes
                    // later clicks act on that level.
                    currentPos = position
                    when (currentPos) {
                        0 -> adapter.setNewData(dataList1)
                        1 -> adapter.setNewData(dataList2)
                        2 -> adapter.setNewData(dataList3)
                        3 -> adapter.setNewData(dataList4)
                        4 -> adapter.setNewData(dataList5)
                    }
                }
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {
            }
        })
        findViewById<ImageView>(R.id.clickClose).setOnClickListener { dismiss() }
        adapter.setOnItemClickListener { adapter, _, position ->
            //拿到当前点击的item对应的数据
            val addressData = adapter.getItem(position) as AddressData
            //如果已经选中过的item，重新选中需要将其他item恢复为未选中
            changeDataStatus()
            addressData.isSelected = true
            // The row view is marked at once if getViewByPosition finds it, and it is skipped when
            // the result is null.
            adapter.getViewByPosition(position, R.id.textView)?.isSelected = true
            // True when this level was already chosen, which happens when the user goes back to an
            // earlier tab. For example, with choosedList [province, city, district], picking a new
            // city at level 1 stores it at index 1 and drops index 2, which leaves [province,
            // newCity].
            if (currentPos <= choosedList.size - 1) {
                choosedList[currentPos] = addressData
                //如果选中了中间的数据，则将它后面的数据也删除
                if (choosedList.size - 1 >= currentPos + 1) {
                    // Removing from the end downward keeps the lower indices valid while the list
                    // shrinks.
                    for (i in choosedList.size - 1 downTo currentPos + 1) {
                        choosedList.removeAt(i)
                    }
                }
            } else {
                choosedList.add(addressData)
            }
            findViewById<XTabLayout>(R.id.tabLayout).getTabAt(currentPos)?.text = addressData.name
            //如果是最后一层，选择后就刷新数据，然后消失页面
            if (currentPos == rankNum - 1) {
                //选择后消失
                refreshLastRank()
                dismiss()
            } else {
                //如果没有下一层tab就添加下一层
                val tabCount = findViewById<XTabLayout>(R.id.tabLayout).tabCount - 1
                // tabCount is the index of the last tab. For example, with tabs for levels 0 to 3
                // it is 3. At currentPos 1, the tab at index 2 is reset to the prompt and the tab
                // at index 3 is removed, so exactly one tab follows the current one.
                if (tabCount <= currentPos) {
                    addTab("请选择")
                } else {
                    findViewById<XTabLayout>(R.id.tabLayout).getTabAt(currentPos + 1)?.text = "请选择"
                    //如果不是倒数第二层，向下的部分都取消
                    if (tabCount >= currentPos + 2) {
                        for (i in tabCount downTo currentPos + 2) {
                            // Tabs are removed from the highest index down, so the indices still
                            // to be removed do not shift.
                            findViewById<XTabLayout>(R.id.tabLayout).removeTabAt(i)
                        }
                    }
                }
                // The order matters. The next level's list is emptied, then its tab is selected so
                // that currentPos moves to it, then its children are requested. The response is
                // stored by the level that was current when the request was made, so it appends
                // into that freshly cleared list.
                clearData()
                findViewById<XTabLayout>(R.id.tabLayout).getTabAt(currentPos + 1)?.select()
                httpRequest(addressData.id)
            }
        }
        findViewById<TextView>(R.id.clickFeed).setOnClickListener {
            //意见反馈
        }
    }

    private fun httpRequest(id: String) {
        // The level is captured before the reply arrives, because the reply must go to the tab
        // selected just before this call, even if the user switches tabs while waiting.
        val pos = currentPos
        startHttpBackSting(
            MyNetUtil.netInterface.getArea(id),
            { resp ->
                requestPos = pos
                httpRequestSuccess(
                    resp
                )
            },
            {
                //fail
                if (!isDismiss) {
                    // The failure toast appears only while the popup is still showing.
                    Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun httpRequestSuccess(responseStr: String) {
        //报错时用户快速销毁页面，导致空引用异常
        if (isDismiss) {
            return
        }
        val json = UtilJson.parseObject(responseStr, AddressDataJson::class.java)
        // A code of "1" marks success. A null data field leaves every list unchanged.
        if (json != null && json.code == "1") {
            json.data?.let {
                when (requestPos) {
                    0 -> dataList1.addAll(it)
                    1 -> dataList2.addAll(it)
                    2 -> dataList3.addAll(it)
                    3 -> dataList4.addAll(it)
                    4 -> dataList5.addAll(it)
                }
                // If the user has switched to another tab in the meantime, the data is kept for
                // when that tab is shown again but is not displayed now.
                if (requestPos == currentPos) {
                    refreshLastRank()
                }
            }
        } else {
            // Falls back to a fixed parse-error text when the response carries no message.
            val message = UtilJson.getMessage(responseStr)
            if (message.isNotEmpty()) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(mContext, "数据解析错误", Toast.LENGTH_SHORT).show()
            }
        }
    }

    //刷新已经选中的最后一层
    private fun refreshLastRank() {
        // Rebinds the adapter to the current level's list. It runs after a reply for the level
        // being viewed and before dismissing at the last level.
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

    private fun clearData() {
        // Empties the next level's list, so the coming reply is not appended to options loaded for
        // an earlier pick. Level 0 is never cleared here, and nothing is cleared when currentPos
        // is 4.
        when (currentPos + 1) {
            1 -> dataList2.clear()
            2 -> dataList3.clear()
            3 -> dataList4.clear()
            4 -> dataList5.clear()
        }
    }

    private fun changeDataStatus() {
        when (currentPos) {
            0 -> filterData(dataList1)
            1 -> filterData(dataList2)
            2 -> filterData(dataList3)
            3 -> filterData(dataList4)
            4 -> filterData(dataList5)
        }
    }

    /**
     * Clears isSelected on every item of the given list. Selected items are gathered first, and
     * then each one is unset. An empty list changes nothing.
     */
    private fun filterData(dataList: List<AddressData>) {
        val selectedData = ArrayList<AddressData>()
        for (data in dataList) {
            if (data.isSelected) {
                selectedData.add(data)
            }
        }
        if (selectedData.isNotEmpty()) {
            for (data in selectedData) {
                data.isSelected = false
            }
        }
    }
}
