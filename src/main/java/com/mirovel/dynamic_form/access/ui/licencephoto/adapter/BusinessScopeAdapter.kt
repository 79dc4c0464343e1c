/*
 * Binds OptionData rows as independent toggle buttons for a multi-choice list shown inside a
 * BusinessScopeLayout. convert writes each name and selection state and attaches a click listener.
 * A click flips the button, item.selected and the item's place in choosedList together, then shows
 * or hides llBusinessScope in the owning layout.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.licencephoto.view.BusinessScopeLayout
import com.mirovel.dynamic_form.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @description 经营范围自定义子级
 *
 */
class BusinessScopeAdapter(val dataList: MutableList<OptionData>, val layout: BusinessScopeLayout) :
    BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_layout_button_multi_df, dataList) {
    /**
     * Starts empty and changes only on clicks, so an item already marked selected when first bound
     * is not in it; deselecting such an item calls remove, which then finds nothing to remove.
     */
    var choosedList: MutableList<OptionData> = mutableListOf()

    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val button = helper.getView<ImageView>(R.id.button)

        helper.getView<TextView>(R.id.textView).text = item.name

        // Button state comes from item.selected, which clicks keep in step with the button and
        // choosedList.
        button.isSelected = item.selected

        setButtonClick(button, item, helper.absoluteAdapterPosition)

    }
    private fun setButtonClick(button: ImageView, item: OptionData, position: Int) {

        button.setOnClickListener {
            // The branch reads the button's state, which convert set from item.selected, so both
            // stay equal after the click.
            if (button.isSelected){
                button.isSelected = false
                item.selected = false
                choosedList.remove(item)
            }else{
                button.isSelected = true
                item.selected = true
                choosedList.add(item)
            }
            // Visibility follows whether any option is still selected.
            if (data.any { it.selected }){
                layout.findViewById<LinearLayout>(R.id.llBusinessScope).visibility= View.VISIBLE
            }else{
                layout.findViewById<LinearLayout>(R.id.llBusinessScope).visibility= View.GONE
            }
        }
    }
}
