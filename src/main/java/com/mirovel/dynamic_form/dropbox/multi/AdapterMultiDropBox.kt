/*
 * Binds one row of the multiple-choice list. The option name goes into the text view, and the
 * option's selected flag goes into the button's selected state, so flipping the flag and rebinding
 * the row redraws the button.
 */
package com.mirovel.dynamic_form.dropbox.multi

import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AdapterMultiDropBox(dataList: MutableList<OptionData>) :
    BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_multi_drop_box_df, dataList) {

    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val tvName = helper.getView<TextView>(R.id.textName)
        val ivButton = helper.getView<ImageView>(R.id.dropBoxButton)
        tvName.text = item.name
        // The flag is assigned on every bind, whether true or false, so a recycled row never keeps
        // the state of the option it showed before.
        ivButton.isSelected = item.selected
    }
}
