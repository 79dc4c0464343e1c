/*
 * Binds each OptionData to one row of the multi-select list: the name fills the text view and the
 * selected flag sets the image's selected state. Flipping the flag and rebinding the row is what
 * changes the image.
 */
package com.mirovel.dynamic_form.formwidget.dropbox.multi

import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AdapterMultiDropBox(dataList: MutableList<OptionData>) : BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_multi_drop_box_df, dataList) {
    /**
     * Runs whenever a row is bound, including after the activity writes a toggled item back with
     * setData.
     */
    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val txt = helper.getView<TextView>(R.id.textName)
        val img = helper.getView<ImageView>(R.id.dropBoxButton)
        txt.text = item.name
        img.isSelected = item.selected
    }
}
