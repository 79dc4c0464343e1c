/*
 * Renders inspection records: the check time with its time-of-day part removed by UtilTime, the
 * supervising organization, and a result tag driven by checkType. A pass (1) selects the tag and
 * hides the notice line. A fail (2) deselects the tag and shows the rectification notice number.
 */
package com.mirovel.dynamic_form.access.adapter.inspect

import android.view.View
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.inspect.InspectListData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.utils.UtilTime

/**
 * 检查列表
 */
class AdapterInspectList :
    BaseQuickAdapter<InspectListData, BaseViewHolder>(R.layout.dynamic_form_item_rc_layout_inspect_list) {

    override fun convert(helper: BaseViewHolder, item: InspectListData) {
        val tvInspectTime = helper.getView<TextView>(R.id.tvInspectTime)
        val tvResult = helper.getView<TextView>(R.id.tvResult)
        val tvOrganization = helper.getView<TextView>(R.id.tvOrganization)
        val tvNotification = helper.getView<TextView>(R.id.tvNotification)

        tvInspectTime.text = "核查时间：" + UtilTime.removeHourMinuteSecond(item.updateTime)

        // 监管机构
        tvOrganization.text = "监管机构：" + item.organizationAddress

        // 检查类型 1:合格 2:不合格
        when (item.checkType) {
            // Each branch resets both the tag's selected state and the notice line's visibility,
            // so a row reused from the other outcome does not keep its old state.
            1 -> {
                tvResult.visibility = View.VISIBLE
                tvResult.isSelected = true
                tvResult.text = "合格"
                tvNotification.visibility = View.GONE
            }
            2 -> {
                tvResult.visibility = View.VISIBLE
                tvResult.isSelected = false
                tvResult.text = "不合格"
                tvNotification.visibility = View.VISIBLE
                // The notice line is filled only in this branch; the pass branch hides the line
                // instead of clearing its text.
                tvNotification.text = "整改通知书编号：" + item.noticeId
            }
        }

    }

}
