/*
 * Lists licence applications, one row per item, each showing its application time and application
 * number after fixed label prefixes.
 */
package com.mirovel.dynamic_form.access.adapter

import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.LicenceListData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 许可证列表
 */
class AdapterLicenceList :
    BaseQuickAdapter<LicenceListData, BaseViewHolder>(R.layout.dynamic_form_item_rc_layout_licence_list) {

    override fun convert(helper: BaseViewHolder, item: LicenceListData) {
        val textTime = helper.getView<TextView>(R.id.textTime)
        val textNum = helper.getView<TextView>(R.id.textNum)
        val textStatus = helper.getView<TextView>(R.id.textStatus)

        // The labels are joined to the values here rather than in the layout, so each view holds
        // the combined text.
        textTime.text = "申办时间：" + item.createTime
        textNum.text = "申请号：" + item.applyId
    }

}
