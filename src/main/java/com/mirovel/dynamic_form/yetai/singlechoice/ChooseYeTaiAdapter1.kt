/*
 * Binds each YeTaiData row of a single-choice level: the trade name, the radio button's selected
 * state taken from item.isSelected, and whether the radio button or the next arrow is visible.
 */
package com.mirovel.dynamic_form.yetai.singlechoice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiData

class ChooseYeTaiAdapter1(val dataList: MutableList<YeTaiData>) :
    BaseQuickAdapter<YeTaiData, BaseViewHolder>(R.layout.item_rc_layout_ye_tai_radio_button_df, dataList) {

    override fun convert(helper: BaseViewHolder, item: YeTaiData) {
        val textView = helper.getView<TextView>(R.id.textView)
        val radioButton = helper.getView<ImageView>(R.id.radioButton)
        val clickNext = helper.getView<ImageView>(R.id.clickNext)

        UtilLogger.logDebug("text: ${item.tradeName}",)
        textView.text = item.tradeName

        // Set in both branches because rows are recycled and could otherwise keep an earlier row's
        // state.
        if (item.isSelected) {
            radioButton.isSelected = true
        } else {
            radioButton.isSelected = false
        }

        // Items with children show the "next" arrow instead of the radio button
        val children = item.children
        // A null or empty children list shows the radio button, while three children, for example,
        // show the arrow; INVISIBLE keeps the hidden view's space in the layout.
        if (children != null) {
            if (children.size > 0) {
                clickNext.visibility = View.VISIBLE
                radioButton.visibility = View.INVISIBLE
            } else {
                clickNext.visibility = View.INVISIBLE
                radioButton.visibility = View.VISIBLE
            }
        } else {
            clickNext.visibility = View.INVISIBLE
            radioButton.visibility = View.VISIBLE
        }
    }
}
