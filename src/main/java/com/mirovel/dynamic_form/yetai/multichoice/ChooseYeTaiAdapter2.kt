/*
 * Binds one row per entry at the current tree level: its name, a multi-select button whose
 * selected state mirrors isSelected, and a next-level arrow shown only when the entry has at least
 * one child. INVISIBLE rather than GONE keeps the arrow's space, so rows stay aligned. Each bind
 * also logs the entry's name.
 */
package com.mirovel.dynamic_form.yetai.multichoice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChooseYeTaiAdapter2(val dataList:List<YeTaiData>)
    :BaseQuickAdapter<YeTaiData, BaseViewHolder>(R.layout.item_rc_layout_ye_tai_multiple_button_df, dataList){
    override fun convert(helper: BaseViewHolder, item: YeTaiData) {
        val textView = helper.getView<TextView>(R.id.textView)
        val multipleButton = helper.getView<ImageView>(R.id.multipleButton)
        val chooseNext = helper.getView<ImageView>(R.id.clickNext)
        UtilLogger.logDebug("text: ${item.tradeName}")
        textView.text = item.tradeName
        if(item.isSelected){
            multipleButton.isSelected = true
        }else{
            multipleButton.isSelected = false
        }
        //判断数据有没有子项数据
        if(item.children != null && item.children.size > 0){
            chooseNext.visibility = View.VISIBLE
        }else{
            chooseNext.visibility = View.INVISIBLE
        }
    }
}
