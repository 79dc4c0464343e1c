/*
 * Binds options to a grid of image toggles where at most one stays selected, and remembers that
 * one in choosedData. Tapping an unselected button clears every selected flag, refreshing those
 * rows, and then marks the tapped item.
 */
package com.mirovel.dynamic_form.button.single

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ButtonSingleAdapter(
    val dataList: List<OptionData>
): BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_layout_button_single_df, dataList) {
    /**
     * This is set by a tap, or when a row whose item is already selected gets bound. A preselected
     * option therefore counts only after its row has been shown.
     */
    var choosedData: OptionData? = null

    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val button = helper.getView<ImageView>(R.id.button)
        val buttonName = helper.getView<TextView>(R.id.textView)

        buttonName.text = item.name
        if (item.selected) {
            button.isSelected = true
            choosedData = item
        } else {
            button.isSelected = false
        }

        setButtonClick(button, item)
    }

    private fun setButtonClick(button: ImageView, item: OptionData) {
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Tapping the selected button does nothing, so the choice can be changed but never
                // removed.
                if (!button.isSelected) {
                    button.isSelected = true
                    choosedData = item
                    changeDataStatus()
                    // The tapped item is flagged only after changeDataStatus runs, because that
                    // call clears every flag it finds set.
                    item.selected = true
                }
            }
        })
    }

    /**
     * 改变其他按钮状态为未选择
     */
    private fun changeDataStatus() {
        val size = dataList.size
        for (index in 0 until size) {
            val data = dataList[index]
            if (data.selected) {
                data.selected = false
                this.setData(index, data)
            }
        }
    }
}
