/*
 * Binds each OptionData row of the single-choice list: the option's name goes into the text view
 * and its selected flag becomes the image view's selected state, so a changed flag shows once that
 * row is rebound.
 */
package com.mirovel.dynamic_form.formwidget.dropbox.single

import android.widget.ImageView
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AdapterSingleDropBox : BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_single_drop_box_df) {
    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val textName = helper.getView<TextView>(R.id.textName)
        val dropBoxButton = helper.getView<ImageView>(R.id.dropBoxButton)

        textName.text = item.name
        dropBoxButton.isSelected = item.selected
    }

}
