/*
 * Shows a titled grid of tool entries, four per row, built either in code from a ToolDataGroup or
 * from XML with a styled title attribute. Both paths inflate the same layout, fill a shared list
 * that the adapter reads, bind the RecyclerView and then attach the item click handler. A click on
 * the first-group entry of type ELE opens a fixed web page in H5Activity. Any other click opens
 * the customer-service screen titled with the item's name, but only when the view's context is a
 * FragmentActivity.
 */
package com.velvinia.treasure.manage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.ui.webview.H5Activity
import com.velvinia.treasure.manage.MenuType
import com.velvinia.treasure.manage.R
import com.velvinia.treasure.manage.adapter.ToolLayoutAdapter
import com.velvinia.treasure.manage.model.ToolData
import com.velvinia.treasure.manage.model.ToolDataGroup
import com.velvinia.treasure.manage.ui.webview.ManageH5Activity
import com.meiqia.meiqiasdk.util.MyMQUtils

class ToolLayout : RelativeLayout {
    private var adapter: ToolLayoutAdapter? = null
    private val dataList = mutableListOf<ToolData>()
    /**
     * Only the programmatic constructor sets this; views inflated from XML keep 1.
     */
    private var relationType = 1

    constructor(context: Context, data: ToolDataGroup? = null,isToolBar: Boolean = false,relationType: Int = 1)
            : super(context) {
        this.relationType = relationType
        initView(context)
        // With a null group the view shows only the inflated layout, with no adapter and no click
        // handler.
        data?.apply {
            val title = findViewById<TextView>(R.id.textTitle)
            title.text = data.name
            dataList.addAll(data.list)
            initRecyclerView()
            setClickEvent()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet)
            : super(context, attributeSet) {
        initView(context)
        // The typed array is recycled right after the title is read. A missing attribute leaves
        // the layout's own title text in place.
        val array = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.ModuleManageToolLayout
        )
        val title = array.getString(R.styleable.ModuleManageToolLayout_Module_manage_tool_title)
        array.recycle()
        if (title != null) {
            val textTitle = findViewById<TextView>(R.id.textTitle)
            textTitle.text = title
        }
        initRecyclerView()
        setClickEvent()
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.module_manage_manage_fg_tool_layout, this, true)
    }

    private fun initRecyclerView() {
        // Each call makes a new adapter over the same dataList. With 4 spans, 10 entries lay out
        // as rows of 4, 4 and 2.
        adapter = ToolLayoutAdapter(dataList)
        val layoutManager = GridLayoutManager(context, 4)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    private fun setClickEvent() {
        adapter?.apply {
            // position indexes dataList directly, which matches because the adapter was built on
            // that same list.
            setOnItemClickListener { _, _, position ->
                val item = dataList[position]
                if (item.groupName == MenuType.GROUP_ONE && item.type == MenuType.ELE) {
                    H5Activity.launchActivity(
                        this@ToolLayout.context, "饿了么开店", "https://kaidian.ele.me/?origin=say")
                } else {
                    // When the context is not a FragmentActivity, a non-ELE click does nothing.
                    if (this@ToolLayout.context is FragmentActivity) {
                        MyMQUtils.skipMQUI(this@ToolLayout.context as FragmentActivity, item.name)
                    }
                }
            }
        }
    }

    private fun iconClickEvent(data: ToolData, url: String = "") {
        if (data.isOpen) {
            if (url.isNotEmpty()) {
                ManageH5Activity.launchActivity(context, data.name, url)
            }
        } else {
            ToastUtils.showShort("敬请期待！")
        }
    }

    /**
     * Entries are appended rather than replaced. Calling this with groups of 3 and then 5 items
     * shows 8 entries under the second title. The adapter and click listener are then rebuilt.
     */
    fun setData(toolDataGroup: ToolDataGroup) {
        val title = findViewById<TextView>(R.id.textTitle)
        title.text = toolDataGroup.name
        val list = toolDataGroup.list
        dataList.addAll(list)
        initRecyclerView()
        setClickEvent()
    }

    fun setTitle(text: String) {
        val textTitle = findViewById<TextView>(R.id.textTitle)
        textTitle.text = text
    }
}
