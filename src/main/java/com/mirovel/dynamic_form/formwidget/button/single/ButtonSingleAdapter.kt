/*
 * Binds options to a grid of buttons where at most one stays selected, tracked in `choosedData`. A
 * tap on an unselected button makes it the choice, clears every other `selected` flag through
 * `changeDataStatus` and rebinds those rows. Tapping the chosen button again does nothing.
 */
package com.mirovel.dynamic_form.formwidget.button.single

import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ButtonSingleAdapter(val dataList : MutableList<OptionData>) : BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_layout_button_single_df,dataList) {

    var choosedData : OptionData? = null


    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val button: ImageView = helper.getView(R.id.button)
        val text: TextView = helper.getView(R.id.textView)
        text.text = item.name
        if (item.selected) {
            button.isSelected = true
            // Binding a preselected option records it, so `choosedData` reflects `Props` only once
            // that row has been bound.
            choosedData = item
        } else {
            button.isSelected = false
        }
        setButtonClick(button, item)
    }

    private fun setButtonClick(button : ImageView, item : OptionData) {
        button.setOnClickListener {
            if(!button.isSelected){
                button.isSelected = true
                choosedData = item
                changeDataStatus()
                // This is set after `changeDataStatus`; set earlier, the clearing loop would also
                // unset this item and rebind its row as unselected.
                item.selected = true
            }
        }
    }

    private fun changeDataStatus(){
        for (i in 0 until dataList.size) {
            val data = dataList[i]
            if(data.selected){
                data.selected = false
                // `setData` replaces the item at index i and rebinds that row, so its button turns
                // unselected.
                setData(i,data)
            }
        }
    }

}
