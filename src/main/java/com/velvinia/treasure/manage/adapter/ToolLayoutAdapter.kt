/*
 * Binds each ToolData to one list row that shows its name beside an icon. The icon is loaded from
 * a URL through GlideUtil when one is set. Otherwise it comes from the local drawable resourceId,
 * in colour when the tool is open and greyed out when it is not.
 */
package com.velvinia.treasure.manage.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.treasure.manage.R
import com.velvinia.treasure.manage.model.ToolData

class ToolLayoutAdapter(val dataList: MutableList<ToolData>) :
    BaseQuickAdapter<ToolData, BaseViewHolder>(
        R.layout.module_manage_item_rc_tool_layout, dataList
    ) {

    /**
     * Runs for every row as it is bound, so each branch must set both the icon and the text
     * colour, or a reused row keeps stale values.
     */
    override fun convert(helper: BaseViewHolder, item: ToolData) {
        val textView = helper.getView<TextView>(R.id.textView)
        val imageView = helper.getView<ImageView>(R.id.imageView)
        textView.text = item.name
        // A non-empty icon URL wins: resourceId and isOpen are then not read, and the text
        // takes the main colour.
        if (!item.icon.isNullOrEmpty()) {
            GlideUtil.loadImage(context, item.icon, imageView)
            textView.setTextColor(context.resources.getColor(R.color.module_manage_font_main_color1))
        } else {
            if (item.isOpen) {
                imageView.setImageResource(item.resourceId)
                textView.setTextColor(context.resources.getColor(R.color.module_manage_font_main_color1))
            } else {
                // A closed tool keeps its own drawable but shows it through GlideUtil's grey
                // loader, so open and closed tools differ only in colour.
                textView.setTextColor(context.resources.getColor(R.color.module_manage_color_grey))
                GlideUtil.loadImageGrey(context, item.resourceId, imageView)
            }
        }
    }
}
