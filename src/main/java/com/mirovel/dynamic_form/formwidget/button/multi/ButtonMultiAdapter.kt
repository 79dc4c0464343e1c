/*
 * Binds each option to a row with a selectable button and its name, and keeps `choosedList` in
 * step with taps. A tap flips three things together: the button's selected state, the option's
 * `selected` flag and its membership in `choosedList`. Binding only reads the flag, so the owner
 * must seed `choosedList` with the options that are already selected.
 */
package com.mirovel.dynamic_form.formwidget.button.multi

import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ButtonMultiAdapter(val dataList : MutableList<OptionData>) : BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_layout_button_multi_df,dataList) {

    /**
     * Holds the chosen options in the order they were added, first the seeded ones, then taps.
     * `ButtonMultiLayout.getValues` reads this list.
     */
    var choosedList : MutableList<OptionData> = ArrayList()


    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val button: ImageView = helper.getView(R.id.button)
        val text: TextView = helper.getView(R.id.textView)
        text.text = item.name
        if (item.selected) {
            button.setSelected(true)
        } else {
            button.setSelected(false)
        }
        setButtonClick(button, item)
    }

    private fun setButtonClick(button : ImageView, item : OptionData) {
        button.setOnClickListener {
            if (button.isSelected) {
                button.isSelected = false
                item.selected = false
                choosedList.remove(item)
            } else {
                button.isSelected = true
                item.selected = true
                choosedList.add(item)
            }
        }
    }


}
