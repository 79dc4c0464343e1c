/*
 * Draws one row of a YeTaiData list: its tradeName and a radio image whose selected state follows
 * the item's isSelected. Depending on whether the item has children, the row shows either
 * clickNext or the radio image.
 */
package com.mirovel.dynamic_form.yetai.singlechoice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class YeTaiSearchChoosedAdapter1(val dataList: MutableList<YeTaiData>) :
    BaseQuickAdapter<YeTaiData, BaseViewHolder>(R.layout.item_rc_layout_ye_tai_radio_button_df, dataList) {
    override fun convert(helper: BaseViewHolder, item: YeTaiData) {
        val textView: TextView = helper.getView(R.id.textView)
        val radioButton: ImageView = helper.getView(R.id.radioButton)
        val clickNext: ImageView = helper.getView(R.id.clickNext)

        // Logs on every bind, so each scroll or refresh writes one debug line per row shown.
        UtilLogger.logDebug("text: ${item.tradeName}")

        textView.text = item.tradeName

        if (item.isSelected) {
            radioButton.isSelected = true
        } else {
            radioButton.isSelected = false
        }

        // 判断是否存在下一级
        if (item.children != null && item.children!!.size > 0) {
            clickNext.visibility = View.VISIBLE
            radioButton.visibility = View.INVISIBLE
        } else {
            clickNext.visibility = View.INVISIBLE
            radioButton.visibility = View.VISIBLE
        }

    }

}
