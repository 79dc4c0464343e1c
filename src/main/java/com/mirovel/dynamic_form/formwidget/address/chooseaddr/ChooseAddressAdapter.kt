/*
 * Binds each AddressData to one row layout, showing its name and marking it selected and bold when
 * its flag is set.
 */
package com.mirovel.dynamic_form.formwidget.address.chooseaddr

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirovel.dynamic_form.R

class ChooseAddressAdapter(val dataList: MutableList<AddressData>) :
    BaseQuickAdapter<AddressData, BaseViewHolder>(
         R.layout.item_rc_layout_choose_address_df, dataList
    ) {
    override fun convert(helper: BaseViewHolder, item: AddressData) {

        helper.getView<TextView>(R.id.textView).apply {
            text = item.name
            // Both branches reset state explicitly because recycled row views keep the selection
            // and bold styling of earlier items.
            if(item.isSelected){
                isSelected = true
                paint.isFakeBoldText = true
            }else{
                isSelected = false
                paint.isFakeBoldText = false
            }
        }
    }
}
