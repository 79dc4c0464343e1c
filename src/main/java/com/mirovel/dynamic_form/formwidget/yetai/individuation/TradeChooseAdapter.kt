/*
 * Binds one row of a single level: the name, a radio mark taken from isSelected, and either the
 * radio or a next arrow.
 */
package com.mirovel.dynamic_form.formwidget.yetai.individuation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TradeChooseAdapter(val dataList: MutableList<YeTaiData>) : BaseQuickAdapter<YeTaiData, BaseViewHolder>(R.layout.item_rc_layout_ye_tai_radio_button_df, dataList) {
    override fun convert(helper: BaseViewHolder, item: YeTaiData) {
        val textView = helper.getView<TextView>(R.id.textView)
        val radioButton = helper.getView<ImageView>(R.id.radioButton)
        val clickNext = helper.getView<ImageView>(R.id.clickNext)
        textView.text = item.tradeName
        radioButton.isSelected = item.isSelected

        // Items with children show only the arrow; leaves show only the radio. A tap on an arrow
        // row still selects the item, which RadioListFragment then follows into the next level.
        if (item.children != null && item.children.isNotEmpty()) {
            clickNext.visibility = View.VISIBLE
            radioButton.visibility = View.GONE
        } else {
            clickNext.visibility = View.GONE
            radioButton.visibility = View.VISIBLE
        }

    }


}
