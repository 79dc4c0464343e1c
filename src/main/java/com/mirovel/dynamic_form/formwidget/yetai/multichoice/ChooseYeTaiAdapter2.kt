/*
 * Binds one row per trade entry at the current level: its name, a check button whose state comes
 * from the entry's isSelected, and an arrow shown only when the entry has children.
 * MultipleListFragment handles clicks on the button and the arrow.
 */
package com.mirovel.dynamic_form.formwidget.yetai.multichoice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChooseYeTaiAdapter2(val dataList: List<YeTaiData>):
    BaseQuickAdapter<YeTaiData,BaseViewHolder>(R.layout.item_rc_layout_ye_tai_multiple_button_df,dataList as MutableList<YeTaiData>) {

    override fun convert(helper: BaseViewHolder, item: YeTaiData) {
        val textView = helper.getView<TextView>(R.id.textView)
        val multipleButton = helper.getView<ImageView>(R.id.multipleButton)
        val clickNext = helper.getView<ImageView>(R.id.clickNext)
        textView.text = item.tradeName
        // Read from the data, so a recycled row shows the right state.
        multipleButton.isSelected = item.isSelected

        if (item.children != null && item.children!!.size > 0){
            clickNext.visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the arrow's space, so names stay lined up.
            clickNext.visibility = View.INVISIBLE
        }
    }
}
