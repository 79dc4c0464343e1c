/*
 * Binds each OptionData to a grid cell holding an image toggle and a label, and keeps every item
 * the user turns on in choosedList. A tap flips three things together: the button's selected
 * state, the item's selected flag and the item's place in the list.
 */
package com.mirovel.dynamic_form.button.multi

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ButtonMultiAdapter(val dataList: List<OptionData>): BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_layout_button_multi_df, dataList) {
    /**
     * Items turned on, in tap order. Binding never adds to it, so ButtonMultiLayout seeds it with
     * the options that start out selected.
     */
    var choosedList: MutableList<OptionData> = mutableListOf()

    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val button = helper.getView<ImageView>(R.id.button)
        val buttonName = helper.getView<TextView>(R.id.textView)

        buttonName.text = item.name
        if (item.selected) {
            button.isSelected = true
        } else {
            button.isSelected = false
        }

        setButtonClick(button, item)
    }

    /**
     * 点击事件设置
     */
    private fun setButtonClick(button: ImageView, item: OptionData) {
        // The listener is set again on every bind because rows are recycled, and the closure must
        // point at the item the row now shows.
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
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
        })
    }
}
