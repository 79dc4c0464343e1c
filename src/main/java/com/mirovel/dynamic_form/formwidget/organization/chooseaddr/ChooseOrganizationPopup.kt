/*
 * Shows a bottom sheet where the user picks an organization level by level, with one tab per
 * level, until rankNum levels are chosen. Each level keeps its items in its own list, and the
 * single adapter swaps between these lists as tabs are selected. Picking an item records it in
 * choosedList at that level's index, trims deeper choices and tabs, clears the next list, opens
 * the next tab and requests children by the picked orgId. Only the newest response fills a list,
 * and the popup closes once the last level is picked.
 */
package com.mirovel.dynamic_form.formwidget.organization.chooseaddr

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
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.net.startHttpBackSting
import com.lxj.xpopup.core.BottomPopupView

class ChooseOrganizationPopup(
    val mContext: Context,
    val rankNum: Int,
    val getAreaUrl: String
) : BottomPopupView(mContext) {

    /**
     * Index of the visible tab, set only by the tab listener; click handling, clearData,
     * changeDataStatus and refreshLastRank read it to pick a level list.
     */
    private var currentPos = 0

    // Level of the request whose response is being handled, and the number of the newest request.
    private var requestPos = 0
    private var requestSeq = 0

    /**
     * One list per level, 0 to 4; each is handed to the adapter as its data when its tab is shown.
     */
    private val dataList1: MutableList<OrganizationChildData> = mutableListOf()
    private val dataList2: MutableList<OrganizationChildData> = mutableListOf()
    private val dataList3: MutableList<OrganizationChildData> = mutableListOf()
    private val dataList4: MutableList<OrganizationChildData> = mutableListOf()
    private val dataList5: MutableList<OrganizationChildData> = mutableListOf()

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_layout_choose_address1_df
    }

    /**
     * Declared after dataList1, so initialization order guarantees that list exists when the
     * adapter is built.
     */
    private val adapter = ChooseOrganizationAdapter(dataList1)
    /**
     * Chosen path, one item per level at that level's index.
     */
    val choosedList = mutableListOf<OrganizationChildData>()

    override fun onCreate() {
        super.onCreate()
        changePopupHeight()
        initView()
        setClickEvent()
    }

    private fun changePopupHeight() {
        // Fixes the sheet at 70% of the app screen height, e.g. 1600 px gives 1120; the cast
        // throws unless the layout's parent uses FrameLayout params.
        val newHeight = (ScreenUtils.getAppScreenHeight() * 0.7).toInt()
        val layout = findViewById<ConstraintLayout>(R.id.layout)
        val params = layout.layoutParams as FrameLayout.LayoutParams
        params.height = newHeight
        findViewById<ConstraintLayout>(R.id.layout).layoutParams = params
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Builds the first level only on a fresh popup: one tab with the same text used for
        // unchosen levels, and a root request with an empty id if level 0 has no items yet.
        if (choosedList.size == 0) {
            addTab("请选择")
            if (dataList1.size == 0) {
                httpRequest("")
            }
        }
    }

    private fun addTab(str: String) {
        val newTab = findViewById<XTabLayout>(R.id.tabLayout).newTab()
        newTab.text = str
        findViewById<XTabLayout>(R.id.tabLayout).addTab(newTab)
    }

    private fun setClickEvent() {
        findViewById<XTabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
                override fun onTabReselected(p0: XTabLayout.Tab?) {
                }

                override fun onTabUnselected(p0: XTabLayout.Tab?) {
                }

                // User taps and the code's select() call both land here, so currentPos follows the
                // visible tab before the next click is handled.
                override fun onTabSelected(p0: XTabLayout.Tab?) {
                    p0?.let {
                        currentPos = p0.position

                        when (currentPos) {
                            0 -> {
                                adapter.setNewData(dataList1)
                            }
                            1 -> {
                                adapter.setNewData(dataList2)
                            }
                            2 -> {
                                adapter.setNewData(dataList3)
                            }
                            3 -> {
                                adapter.setNewData(dataList4)
                            }
                            4 -> {
                                adapter.setNewData(dataList5)
                            }
                        }
                    }
                }
            })

        findViewById<ImageView>(R.id.clickClose).setOnClickListener {
            this.dismiss()
        }

        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as OrganizationChildData

            // Clears the old mark in this level's list before marking the clicked item, keeping
            // one selected item per level; the row is updated directly because no rebind is
            // requested.
            changeDataStatus()
            item.isSelected = true
            val view = adapter.getViewByPosition(position, R.id.textView)
            view?.isSelected = true

            // Reselecting a chosen level replaces its entry and drops deeper ones, e.g. with
            // entries for levels 0 to 2 and a pick at level 1, index 1 is replaced and index 2
            // removed; otherwise the item is appended.
            if (currentPos <= choosedList.size - 1) {
                choosedList[currentPos] = item
                // Removes from the end backwards so each index is still valid when reached.
                for (i in choosedList.size - 1 downTo currentPos + 1) {
                    choosedList.removeAt(i)
                }
            } else {
                choosedList.add(item)
            }
            val tabAt = findViewById<XTabLayout>(R.id.tabLayout).getTabAt(currentPos)
            tabAt?.text = item.organizationName

            // Picking at the last required level ends the selection instead of loading children.
            if (currentPos == rankNum - 1) {
                refreshLastRank()
                dismiss()
            } else {
                // tabCount here is the last tab's index; e.g. four tabs and a pick at level 1
                // rename tab 2 and remove tab 3, while no tab after the current one means a new
                // tab is added.
                val tabCount = findViewById<XTabLayout>(R.id.tabLayout).tabCount - 1
                if (tabCount <= currentPos) {
                    addTab("请选择")
                } else {
                    findViewById<XTabLayout>(R.id.tabLayout).getTabAt(
                        currentPos + 1
                    )?.text = "请选择"

                    if (tabCount >= currentPos + 2) {
                        for (i in tabCount downTo currentPos + 2) {
                            findViewById<XTabLayout>(R.id.tabLayout).removeTabAt(i)
                        }
                    }
                }
                // Empties the next level's list first because responses are appended with addAll,
                // so old children would otherwise stay beside the new ones.
                clearData()
                // Selecting the tab moves currentPos to the next level through the listener before
                // the request starts. The response is stored in the list of the level that was
                // open when the request started.
                findViewById<XTabLayout>(R.id.tabLayout).getTabAt(currentPos + 1)?.select()
                httpRequest(item.orgId)
            }
        }

        findViewById<TextView>(R.id.clickFeed).setOnClickListener {
        }
    }


    private fun httpRequest(id: String) {
        // Captured now because currentPos follows the visible tab and may change before the
        // response arrives.
        val level = currentPos
        // Each call takes a new number, so an earlier request's response is ignored, e.g. picks
        // sent as seq 2 and then 3 leave only the seq 3 response applied.
        val seq = ++requestSeq
        startHttpBackSting(MyNetUtil.netInterface.getOrganization(id), { response ->
            if (seq == requestSeq) {
                requestPos = level
                httpRequestSuccess(response)
            }
        }, {
            // Failures are reported only for the newest request and only while the popup is open.
            if (seq == requestSeq && !isDismiss) {
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun httpRequestSuccess(result: String) {
        // A response arriving after the popup closes leaves the lists and adapter untouched.
        if (isDismiss) {
            return
        }
        val jsonObj = UtilJson.parseObject(result, OrganizationDataJson::class.java)
        // Code 1 counts as success; the data is appended to the requesting level's list, and the
        // adapter is refreshed only when that level is on screen.
        if (jsonObj?.code == 1) {
            jsonObj?.apply {
                data?.let {
                    when (requestPos) {
                        0 -> {
                            dataList1.addAll(it)
                            if (requestPos == currentPos) {
                                adapter.setNewData(dataList1)
                                adapter.replaceData(dataList1)
                            }
                        }
                        1 -> {
                            dataList2.addAll(it)
                            if (requestPos == currentPos) {
                                adapter.setNewData(dataList2)
                                adapter.replaceData(dataList2)
                            }
                        }
                        2 -> {
                            dataList3.addAll(it)
                            if (requestPos == currentPos) {
                                adapter.setNewData(dataList3)
                                adapter.replaceData(dataList3)
                            }

                        }
                        3 -> {
                            dataList4.addAll(it)
                            if (requestPos == currentPos) {
                                adapter.setNewData(dataList4)
                                adapter.replaceData(dataList4)
                            }
                        }
                        4 -> {
                            dataList5.addAll(it)
                            if (requestPos == currentPos) {
                                adapter.setNewData(dataList5)
                                adapter.replaceData(dataList5)
                            }
                        }
                    }
                }
            }
        } else {
            // Any other code shows the server message when it is non-empty, else a fixed toast
            // text.
            val message = UtilJson.getMessage(result)
            if (message.isNotEmpty()) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(mContext, "数据解析错误", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Rebinds the current level's list so the newly set isSelected flags show before the popup
     * closes.
     */
    private fun refreshLastRank() {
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
        // Targets the level after currentPos, so level 0 is never cleared here.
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

    private fun changeDataStatus() {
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
     * Collects selected items first, then unselects them, leaving no item in the list selected; an
     * empty list changes nothing.
     */
    private fun filterData(dataList: List<OrganizationChildData>) {
        val selectedList = mutableListOf<OrganizationChildData>()
        for (item in dataList) {
            if (item.isSelected) {
                selectedList.add(item)
            }
        }
        if (selectedList.isNotEmpty()) {
            for (item in selectedList) {
                item.isSelected = false
            }
        }
    }
}
