/*
 * Binds each review step of a record's approval flow into one row of a vertical timeline. convert
 * uses the row's adapter position for two things: it highlights the first step's dot, and it hides
 * the connecting line after the last step. It also sets a status badge from stepStatus and picks
 * one of two detail layouts based on the step name. Each branch sets visibility both ways, because
 * a row reused from another item keeps whatever state it was last given.
 */
package com.mirovel.dynamic_form.access.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.records.RecordsFlowData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 审核流程adapter
 */
class AdapterCheckFlow(val dataList: MutableList<RecordsFlowData>) :
    BaseQuickAdapter<RecordsFlowData, BaseViewHolder>(R.layout.dynamic_form_item_rc_layout_check_flow, dataList) {

    override fun convert(helper: BaseViewHolder, item: RecordsFlowData) {
        // This position drives both the first-row icon check and the last-row line check. For
        // example, with three steps, position 0 gets a selected dot and position 2 loses its line.
        val pos = helper.absoluteAdapterPosition
        val imagePoint = helper.getView<ImageView>(R.id.imagePoint)

        val textTitle = helper.getView<TextView>(R.id.textTitle)
        val textPassStatus = helper.getView<TextView>(R.id.textPassStatus)
        val textTime = helper.getView<TextView>(R.id.textTime)

        val layout1 = helper.getView<LinearLayout>(R.id.layout1)
        val layout2 = helper.getView<LinearLayout>(R.id.layout2)
        val layout3 = helper.getView<LinearLayout>(R.id.layout3)

        val textView1 = helper.getView<TextView>(R.id.textView1)
        val textView2 = helper.getView<TextView>(R.id.textView2)
        val textView3 = helper.getView<TextView>(R.id.textView3)

        val viewVertical = helper.getView<View>(R.id.viewVertical)

        //图标
        imagePoint.isSelected = pos == 0

        //标题
        textTitle.text = item.stepName

        //状态
        when (item.stepStatus) {
            //拒绝
            0 -> {
                // Status 0 shows the rejection badge. Visibility is set here because a reused row
                // may have had the badge hidden by the else branch.
                textPassStatus.text = "不通过"
                textPassStatus.setBackgroundResource(R.drawable.dynamic_form_shape_check_status_2)
                textPassStatus.setTextColor(Color.parseColor("#ffff4d4f"))
                textPassStatus.visibility = View.VISIBLE
            }
            //通过
            1 -> {
                textPassStatus.visibility = View.VISIBLE
                textPassStatus.text = "通过"
                textPassStatus.setBackgroundResource(R.drawable.dynamic_form_shape_check_status_1)
                textPassStatus.setTextColor(Color.parseColor("#ff3cb371"))
            }
            else -> {
                // Any status other than 0 or 1 hides the badge entirely.
                textPassStatus.visibility = View.GONE
            }
        }
        //时间
        textTime.text = item.createTime

        // A step whose name contains the submission marker shows only its operator, in layout1.
        // Every other step shows its operator and reason in layout2 and layout3, so all three
        // layouts are toggled on every bind.
        if (item.stepName.contains("提交备案")) {
            layout2.visibility = View.GONE
            layout3.visibility = View.GONE
            layout1.visibility = View.VISIBLE
            textView1.text = item.operator
        } else {
            layout3.visibility = View.VISIBLE
            layout2.visibility = View.VISIBLE
            layout1.visibility = View.GONE
            //理由
            textView3.text = item.propose
            //操作人
            textView2.text = item.operator
        }

        //垂直线
        if (pos == itemCount - 1)
            // INVISIBLE hides the line but keeps the space it takes in the layout, unlike GONE.
            viewVertical.visibility = View.INVISIBLE
        else viewVertical.visibility = View.VISIBLE

    }
}
