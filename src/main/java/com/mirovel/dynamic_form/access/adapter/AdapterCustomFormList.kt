/*
 * Lists self-built form entries, showing each entry's createTime in the time view and its operator
 * in the name view.
 */
package com.mirovel.dynamic_form.access.adapter

import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.dailyroutine.CustomFormListData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 自建表单列表
 */
class AdapterCustomFormList :
    BaseQuickAdapter<CustomFormListData, BaseViewHolder>(R.layout.dynamic_form_item_rc_layout_custom_form_list) {

    /**
     * No list is passed to the constructor, so rows appear only after data is supplied to the
     * adapter.
     */
    override fun convert(helper: BaseViewHolder, item: CustomFormListData) {
        val textTime = helper.getView<TextView>(R.id.textTime)
        val textName = helper.getView<TextView>(R.id.textName)

        textTime.text = item.createTime
        textName.text = item.operator
    }


}
