/*
 * Binds OptionData rows as single-choice buttons inside a SingleButtonOtherLayout, where the last
 * row opens a free-text field. convert mirrors item.selected onto each button and stores the
 * selected row in choosedData. Clicking an unselected button clears the previous choice through
 * changeDataStatus and marks the clicked row. Every click then updates editLayout's visibility.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.licencephoto.view.SingleButtonOtherLayout
import com.mirovel.dynamic_form.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @description 自定义其他（单项级）
 *
 */
class SingleButtonOtherAdapter(val dataList: MutableList<OptionData>, val layout: SingleButtonOtherLayout) :
    BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_layout_button_single_df, dataList) {

    var choosedData: OptionData? = null

    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val button = helper.getView<ImageView>(R.id.button)

        helper.getView<TextView>(R.id.textView).text = item.name

        if (item.selected) {
            button.isSelected = true
            choosedData = item
        } else {
            button.isSelected = false
        }
        setButtonClick(button, item, helper.absoluteAdapterPosition)
    }

    private fun setButtonClick(button: ImageView, item: OptionData, position: Int) {
        button.setOnClickListener {
            // A click on the already chosen button skips this block, so the selection stays and
            // choosedData is not changed.
            if (!button.isSelected) {
                button.isSelected = true
                choosedData = item

                changeDataStatus()

                item.selected = true
            }
            // The last option is "other"; editLayout shows only while it is chosen, and a click
            // on any other option hides it.
            if (position==dataList.size - 1 && button.isSelected){
                layout.findViewById<FrameLayout>(R.id.editLayout).visibility = View.VISIBLE
            }else{
                layout.findViewById<FrameLayout>(R.id.editLayout).visibility = View.GONE
            }
        }
    }

    /**
     * 处理选择数据
     */
    private fun changeDataStatus() {
        // Unselects each selected row before the clicked one is marked and passes it to setData so
        // that row redraws unselected.
        dataList.indices.forEach {
            val data = dataList[it]
            if (data.selected) {
                data.selected = false
                setData(it, data)
            }
        }
    }
}
