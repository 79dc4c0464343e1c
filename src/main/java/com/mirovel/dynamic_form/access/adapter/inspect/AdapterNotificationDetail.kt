/*
 * Shows rectification options as a tree. Each row shows a name and a selected-state icon. An
 * option with children nests another AdapterNotificationDetail in its own RecyclerView, laid out
 * in a two-column grid. The nesting repeats at each level until an option's children list is null
 * or empty.
 */
package com.mirovel.dynamic_form.access.adapter.inspect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.inspect.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 整改内容
 */
class AdapterNotificationDetail :
    BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.dynamic_form_item_rc_layout_notification_detail) {

    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val tvName = helper.getView<TextView>(R.id.tvName)
        val ivOptionIcon = helper.getView<ImageView>(R.id.ivOptionIcon)
        val rvChildren = helper.getView<RecyclerView>(R.id.rvChildren)

        tvName.text = item.name
        ivOptionIcon.isSelected = item.isSelected

        // The null-or-empty check ensures children is non-null for the !! below. Rows without
        // children hide the nested list.
        if (!item.children.isNullOrEmpty()) {
            rvChildren.visibility = View.VISIBLE
            initChildrenRecyclerView(rvChildren, item.children!!)
        } else {
            rvChildren.visibility = View.GONE
        }

    }

    /**
     * Each bind builds a new layout manager and adapter for the nested list, replacing whatever a
     * reused row had attached. The child adapter uses the same row layout, so grandchildren nest
     * again the same way.
     */
    private fun initChildrenRecyclerView(rvChildren: RecyclerView, optionList: List<OptionData>) {
        val layoutManager = GridLayoutManager(context, 2)
        val adapter = AdapterNotificationDetail()
        adapter.setList(optionList)
        rvChildren.layoutManager = layoutManager
        rvChildren.adapter = adapter
    }

}
