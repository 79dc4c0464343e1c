/*
 * Binds one row of the single-choice list, putting the option name into the text view and its
 * selected flag into the button's selected state. This adapter starts with no data, and the
 * activity supplies the list later through setList.
 */
package com.mirovel.dynamic_form.dropbox.single

import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AdapterSingleDropBox() :
    BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_single_drop_box_df) {

    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val tvName = helper.getView<TextView>(R.id.textName)
        val ivButton = helper.getView<ImageView>(R.id.dropBoxButton)
        tvName.text = item.name
        ivButton.isSelected = item.selected
    }
}
