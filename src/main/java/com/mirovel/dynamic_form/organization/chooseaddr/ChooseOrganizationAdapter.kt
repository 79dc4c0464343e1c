/*
 * Binds each organization entry to one text row, showing the name selected and fake-bold only when
 * the entry's flag is exactly true.
 */
package com.mirovel.dynamic_form.organization.chooseaddr

import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @todo 选择地址
 */

class ChooseOrganizationAdapter(val dataList: MutableList<OrganizationChildData>) :
    BaseQuickAdapter<OrganizationChildData, BaseViewHolder>(
        R.layout.item_rc_layout_choose_address_df,
        dataList
    ) {

    override fun convert(helper: BaseViewHolder, item: OrganizationChildData) {
        val textView = helper.getView<TextView>(R.id.textView)
        textView.text = item.organizationName
        // Null counts as unselected; both branches set the state because recycled rows keep the
        // previous entry's styling.
        if (item.isSelected == true) {
            textView.isSelected = true
            textView.paint.isFakeBoldText = true
        } else {
            textView.isSelected = false
            textView.paint.isFakeBoldText = false
        }
    }
}
