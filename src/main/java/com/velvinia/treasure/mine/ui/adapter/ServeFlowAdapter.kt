/*
 * Renders service progress entries as a vertical timeline, each row holding a dot, a title, a
 * description and a connecting line. The holder's position decides the decoration: the first row
 * gets a selected dot and the last row hides its connecting line. Node 0 shows a fixed title with
 * userDesc, and nodes 1 and 2 show nodeDesc with createTime.
 */
package com.velvinia.treasure.mine.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.myorder.ServeFlowData

class ServeFlowAdapter : BaseQuickAdapter<ServeFlowData, BaseViewHolder>(R.layout.module_mine_item_rc_serve_flow) {
    override fun convert(helper: BaseViewHolder, item: ServeFlowData) {
        // absoluteAdapterPosition counts from the start of the adapter, and both the first-dot
        // check and the last-line check compare against it.
        val position = helper.absoluteAdapterPosition
        val imagePoint = helper.getView<ImageView>(R.id.imagePoint)
        val textTitle = helper.getView<TextView>(R.id.textTitle)
        val textDescribe = helper.getView<TextView>(R.id.textDescribe)
        val viewVertical = helper.getView<View>(R.id.viewVertical)

        //第一项选中圆点
        imagePoint.isSelected = position == 0
        when (item.node) {
            0 -> {//未开始
                textTitle.text = "服务未开始"
                textDescribe.text = item.userDesc
            }
            1, 2 -> {
                textTitle.text = item.nodeDesc
                textDescribe.text = item.createTime
            }
        }
        //最后一项隐藏垂直的线
        if (position == itemCount - 1) {
            viewVertical.visibility = View.GONE
        } else {
            viewVertical.visibility = View.VISIBLE
        }
    }
}
