/*
 * Binds OptionData rows as single-choice buttons inside a MainYeTaiLayout and switches which of
 * three sub-layouts is visible. convert mirrors item.selected onto each button and stores the
 * selected row in choosedData. A click on an unselected button clears the previous choice through
 * changeDataStatus, then marks the clicked row. Every click then shows the sub-layout matching the
 * clicked position and hides the other two.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.licencephoto.mainyetai.MainYeTaiCanteenLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.mainyetai.MainYeTaiSellLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.mainyetai.MainYeTaiServeLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.MainYeTaiLayout
import com.mirovel.dynamic_form.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @description 经营场所：主营业态单表项级
 *
 */
class MainYeTaiAdapter(val dataList: MutableList<OptionData>, val layout: MainYeTaiLayout) :
    BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.item_rc_layout_button_single_df, dataList) {

    /**
     * Written when a selected row is bound and when a click makes a new choice; binding an
     * unselected row leaves it unchanged.
     */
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
            if (!button.isSelected) {
                button.isSelected = true
                choosedData = item

                // Must run before item.selected is set; otherwise the loop would clear the row
                // just chosen.
                changeDataStatus()

                item.selected = true
            }

            // Positions map in order to layoutSell, layoutServe and layoutCanteen; for example
            // tapping position 1 shows layoutServe and hides the other two, while a position of 3
            // or more changes no visibility.
            when (position) {
                0 -> {
                    layout.findViewById<MainYeTaiSellLayout>(R.id.layoutSell).visibility= View.VISIBLE
                    layout.findViewById<MainYeTaiServeLayout>(R.id.layoutServe).visibility= View.GONE
                    layout.findViewById<MainYeTaiCanteenLayout>(R.id.layoutCanteen).visibility= View.GONE
                }
                1 -> {
                    layout.findViewById<MainYeTaiServeLayout>(R.id.layoutServe).visibility= View.VISIBLE
                    layout.findViewById<MainYeTaiSellLayout>(R.id.layoutSell).visibility= View.GONE
                    layout.findViewById<MainYeTaiCanteenLayout>(R.id.layoutCanteen).visibility= View.GONE
                }
                2 -> {
                    layout.findViewById<MainYeTaiCanteenLayout>(R.id.layoutCanteen).visibility= View.VISIBLE
                    layout.findViewById<MainYeTaiSellLayout>(R.id.layoutSell).visibility= View.GONE
                    layout.findViewById<MainYeTaiServeLayout>(R.id.layoutServe).visibility= View.GONE
                }
            }
        }
    }

    /**
     * 处理选择数据
     */
    private fun changeDataStatus() {
        // Unselects each selected row and hands it to setData, which refreshes that row so its
        // button redraws unselected.
        dataList.indices.forEach {
            val data = dataList[it]
            if (data.selected) {
                data.selected = false
                setData(it, data)
            }
        }
    }
}
