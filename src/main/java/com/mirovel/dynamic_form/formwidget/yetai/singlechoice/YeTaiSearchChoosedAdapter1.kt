/*
 * Binds each YeTaiData to a row: the name, a radio image whose selected state follows isSelected,
 * and a next arrow that replaces the radio for entries with children.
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
 * 业态搜索已经选中的数据适配器（单选）
 */
class YeTaiSearchChoosedAdapter1(val dataList: MutableList<YeTaiData>) : BaseQuickAdapter<YeTaiData, BaseViewHolder>(
    R.layout.item_rc_layout_ye_tai_radio_button_df, dataList) {
    override fun convert(helper: BaseViewHolder, item: YeTaiData) {
        val textView = helper.getView<TextView>(R.id.textView)
        val radioButton = helper.getView<ImageView>(R.id.radioButton)
        val clickNext = helper.getView<ImageView>(R.id.clickNext)

        textView.text = item.tradeName
        radioButton.isSelected = item.isSelected
        // Entries with children show the arrow instead of the radio. INVISIBLE keeps the unused
        // image's space, so the text sits in the same place on every row.
        if(item.children != null && item.children?.size!! > 0){
            clickNext.visibility = View.VISIBLE
            radioButton.visibility = View.INVISIBLE
        }else{
            clickNext.visibility = View.INVISIBLE
            radioButton.visibility = View.VISIBLE
        }
    }
}
