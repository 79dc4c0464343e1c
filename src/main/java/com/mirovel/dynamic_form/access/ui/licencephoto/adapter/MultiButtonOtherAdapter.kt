/*
 * Binds OptionData rows as independent toggle buttons inside a MultiButtonOtherLayout, where the
 * last row stands for a free-text option. A click flips the button, copies the new state into
 * item.selected and adds or removes the item in choosedList. Only clicks on the last row change
 * editLayout's visibility.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.licencephoto.view.MultiButtonOtherLayout
import com.mirovel.dynamic_form.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MultiButtonOtherAdapter(val dataList: MutableList<OptionData>, val  layout:MultiButtonOtherLayout) :
    BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_layout_button_multi_df, dataList) {

    /**
     * Starts empty and changes only on clicks, so rows selected before binding are missing from it
     * until toggled off and on again.
     */
    var choosedList: MutableList<OptionData> = mutableListOf()

    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val button = helper.getView<ImageView>(R.id.button)

        helper.getView<TextView>(R.id.textView).text = item.name

        // Button state comes from item.selected; clicks change the button, choosedList
        // and item.selected together.
        button.isSelected = item.selected

        setButtonClick(button, item, helper.absoluteAdapterPosition)
    }

    private fun setButtonClick(button: ImageView, item: OptionData, position: Int) {

        button.setOnClickListener {
            if (button.isSelected) {
                button.isSelected=false
                choosedList.remove(item)
            } else {
                button.isSelected=true
                choosedList.add(item)
            }
            // Copied after the toggle so the model matches the button the next time convert
            // rebinds this row.
            item.selected = button.isSelected
            // the last option is "other": show its input field while selected
            if (position==dataList.size - 1){
                if (button.isSelected){
                    layout.findViewById<FrameLayout>(R.id.editLayout).visibility = View.VISIBLE
                }else{
                    layout.findViewById<FrameLayout>(R.id.editLayout).visibility = View.GONE
                }
            }
        }
    }

}
