/*
 * Binds each OrganizationChildData to a single-text row, showing its organizationName and turning
 * its isSelected flag into view selection plus fake-bold text.
 */
package com.mirovel.dynamic_form.formwidget.organization.chooseaddr

import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChooseOrganizationAdapter(val dataList: MutableList<OrganizationChildData>) :
    BaseQuickAdapter<OrganizationChildData, BaseViewHolder>(
        R.layout.item_rc_layout_choose_address_df,
        dataList
    ) {

    override fun convert(helper: BaseViewHolder, item: OrganizationChildData) {

        val textView = helper.getView<TextView>(R.id.textView)
        textView.text = item.organizationName
        // Both branches set the state explicitly, because a recycled row may still carry the
        // selected look of the item bound before it.
        if (item.isSelected) {
            textView.isSelected = true
            val paint = textView.paint
            paint.isFakeBoldText = true
        } else {
            textView.isSelected = false
            val paint = textView.paint
            paint.isFakeBoldText = false
        }
    }
}
