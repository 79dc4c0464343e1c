/*
 * Shows an attached popup with a row of tabs for the top-level categories and, under it, a chip
 * flow for the children of the selected tab. The selection lives in the isSelected flags of the
 * ClassifyRankData objects passed to the constructor. The tab and chip listeners change those
 * flags in place. Each onShow clears isComplete and isReset and rebuilds the tabs, reselecting the
 * flagged category. The popup closes through Reset, Complete or a tap on the first tab, and
 * records which one happened in isReset or isComplete, with the last selected tab in tabPosition.
 */
package com.velvinia.treasure.module_mall.ui.xpopup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.androidkun.xtablayout.XTabLayout
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.treasure.module_mall.R
import com.velvinia.treasure.module_mall.model.ClassifyRankData
import com.velvinia.treasure.module_mall.utils.ServiceMallUtil
import com.lxj.xpopup.core.AttachPopupView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class ClassifyRankPopup : AttachPopupView {

    /**
     * Rebuilt on each call to setFlowLayoutAdapter for the category being shown.
     */
    private var mAdapter: TagAdapter<ClassifyRankData>? = null

    private val classifyList: List<ClassifyRankData>

    internal val mInflater: LayoutInflater

    /**
     * 是否是初次显示
     */
    private var isFirstShow = false

    /**
     * Index of the last tab selected; onShow does not reset it.
     */
    var tabPosition = 0

    /**
     * 是否完成选择
     */
    var isComplete = false

    /**
     * 是否已重置
     */
    var isReset = false

    constructor(mContext: Context, classifyList: List<ClassifyRankData>) : super(mContext) {
        this.classifyList = classifyList
        mInflater = LayoutInflater.from(mContext)
    }

    override fun getImplLayoutId() = R.layout.module_mall_xpopup_service_mall_list

    override fun onCreate() {
        super.onCreate()
        // Button listeners are attached once when the view is created, while the tabs are rebuilt
        // on every show.
        setClickEvent()
    }

    override fun onShow() {
        super.onShow()
        // Stays true until initTabLayout finishes, so selecting tab 0 while the tabs are being
        // built fills the chips instead of closing the popup.
        isFirstShow = true
        isComplete = false
        isReset = false
        initTabLayout()
    }

    /**
     * 重置
     * 完成
     */
    private fun setClickEvent() {
        findViewById<TextView>(R.id.textReset)
            .setOnClickListener {
                // Only the first match at each level is cleared. Example: if category 2 with child
                // 3 is flagged, both are cleared and child 0 of category 2 becomes flagged as the
                // default.
                classifyList.filter {
                    it.isSelected
                }.apply {
                    if (isNotEmpty()) {
                        this[0].isSelected = false
                        if (this[0].children?.isNotEmpty() == true) {
                            this[0].children!!.filter {
                                it.isSelected
                            }.apply {
                                if (isNotEmpty()) {
                                    this[0].isSelected = false
                                }
                            }
                            this[0].children?.get(0)?.isSelected = true
                        }
                    }
                }
                // Category 0 is flagged last, so it ends up selected even if it was just cleared;
                // this needs classifyList to have at least one entry.
                classifyList[0].isSelected = true
                isReset = true
                dismiss()
            }
        findViewById<TextView>(R.id.textComplete)
            .setOnClickListener {
                isComplete = true
                dismiss()
            }
    }

    private fun initTabLayout() {
        findViewById<XTabLayout>(R.id.tabLayout)
            .setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: XTabLayout.Tab) {

                }

                override fun onTabUnselected(tab: XTabLayout.Tab) {
                    (tab.customView as TextView).apply {
                        setTextColor(Color.parseColor("#666666"))
                        paint.isFakeBoldText = false
                        isSelected = false
                    }
                    val tabPosition = tab.position
                    // Clears the flag of the tab being left; onTabSelected flags the new one.
                    classifyList[tabPosition].isSelected = false
                }

                override fun onTabSelected(tab: XTabLayout.Tab) {
                    (tab.customView as TextView).apply {
                        setTextColor(Color.parseColor("#333333"))
                        paint.isFakeBoldText = true
                        isSelected = true
                    }
                    val tabPosition = tab.position
                    classifyList[tabPosition].isSelected = true
                    this@ClassifyRankPopup.tabPosition = tabPosition
                    /**
                     * 切到第一个选项时，标记重置并关闭弹窗
                     */
                    if (tabPosition == 0 && !isFirstShow) {
                        isReset = true
                        dismiss()
                    } else {
                        // Any other tab, or tab 0 while initTabLayout runs, shows that category's
                        // children as chips.
                        setFlowLayoutAdapter(classifyList[tabPosition])
                    }
                }

            })
        // Removing the old tabs first stops a second show from adding duplicates.
        findViewById<XTabLayout>(R.id.tabLayout).removeAllTabs()
        var isSelectedPosition = 0
        for (x in classifyList.indices) {
            val tab = findViewById<XTabLayout>(R.id.tabLayout).newTab()
            val name = classifyList[x].dataName
            ServiceMallUtil.setTabLayoutCustomView(tab, name, x, context)
            findViewById<XTabLayout>(R.id.tabLayout).addTab(tab)

            // The loop keeps the last flagged index, so flags on 1 and 3 select tab 3; with no
            // flags, tab 0 is selected.
            if (classifyList[x].isSelected) {
                isSelectedPosition = x
            }
        }
        findViewById<XTabLayout>(R.id.tabLayout).getTabAt(isSelectedPosition)?.select()
        // After this point, a tap on tab 0 resets the choice and dismisses the popup.
        isFirstShow = false
    }

    fun setFlowLayoutAdapter(classifyRankData: ClassifyRankData) {
        // Without children the flow layout gets an empty adapter, so no chips are shown.
        if (classifyRankData.children.isNullOrEmpty()) {
            // getView is never called because the list is empty.
            mAdapter = object : TagAdapter<ClassifyRankData>(emptyList<ClassifyRankData>()) {
                override fun getView(parent: FlowLayout, position: Int, t: ClassifyRankData): View =
                    View(context)
            }
            findViewById<TagFlowLayout>(R.id.flowLayout).adapter = mAdapter
            return
        }
        mAdapter = object : TagAdapter<ClassifyRankData>(classifyRankData.children) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                t: ClassifyRankData
            ): View {
                return (
                        mInflater.inflate(
                            R.layout.module_mall_layout_tg_flow_layout_textview,
                            findViewById<TagFlowLayout>(R.id.flowLayout), false
                        ) as TextView).apply {
                    text = t.dataName.toString()
                }
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                // Chip taps are written back into the child's flag, which the Reset handler and
                // the next adapter build read; the chip text is also sent as an analytics event.
                classifyRankData.children[position].isSelected = true
                val viewIt = view as TextView
                UmEventUtils.onEventById(
                    "level2ClassClick",
                    viewIt.text.toString()
                )
            }

            override fun unSelected(position: Int, view: View) {
                super.unSelected(position, view)
                classifyRankData.children[position].isSelected = false
            }
        }

        findViewById<TagFlowLayout>(R.id.flowLayout).adapter = mAdapter
        // Restores flagged children as checked chips, calling setSelectedList with one index for
        // each flagged child.
        for (y in classifyRankData.children.indices) {
            if (classifyRankData.children[y].isSelected) {
                mAdapter?.setSelectedList(y)
            }
        }
    }
}
