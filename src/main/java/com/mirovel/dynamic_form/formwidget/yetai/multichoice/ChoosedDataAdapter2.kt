/*
 * Lists the names of the chosen entries in the right-hand panel of ChooseYeTaiActivity2, which
 * passes in its choosedList. Adding and removing through this adapter change that list directly.
 */
package com.mirovel.dynamic_form.formwidget.yetai.multichoice

import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChoosedDataAdapter2(val dataList: MutableList<YeTaiData>):BaseQuickAdapter<YeTaiData, BaseViewHolder>(R.layout.item_rc_layout_ye_tai_left2_df,dataList) {

    override fun convert(helper: BaseViewHolder, item: YeTaiData) {
        val textView = helper.getView<TextView>(R.id.textView)
        textView.text = item.tradeName
    }
}
