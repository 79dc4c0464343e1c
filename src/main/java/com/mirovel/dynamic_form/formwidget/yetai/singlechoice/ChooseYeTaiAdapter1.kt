/*
 * Binds one level's entries for RadioListFragment: each row shows tradeName and either a radio
 * mark reflecting isSelected, for entries without children, or a next arrow, for entries that lead
 * to another level.
 */
package com.mirovel.dynamic_form.formwidget.yetai.singlechoice

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 业态Adapter
 * */
class ChooseYeTaiAdapter1(val dataList: MutableList<YeTaiData>) : BaseQuickAdapter<YeTaiData, BaseViewHolder>(
    R.layout.item_rc_layout_ye_tai_radio_button_df, dataList
) {

    override fun convert(helper: BaseViewHolder, item: YeTaiData) {
        val textView = helper.getView<TextView>(R.id.textView)
        val radioButton = helper.getView<ImageView>(R.id.radioButton)
        val clickNext = helper.getView<ImageView>(R.id.clickNext)
        textView.text = item.tradeName
        radioButton.isSelected = item.isSelected

        // An empty children list counts as a leaf, the same as null, so it gets the radio.
        if(item.children != null && item.children?.size!! > 0){
            clickNext.visibility = View.VISIBLE
            radioButton.visibility = View.INVISIBLE
        }else{
            clickNext.visibility = View.INVISIBLE
            radioButton.visibility = View.VISIBLE
        }
    }
}
