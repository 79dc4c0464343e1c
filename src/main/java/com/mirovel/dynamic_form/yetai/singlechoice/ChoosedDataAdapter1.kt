/*
 * Binds each already chosen level to a row in the left-hand list. Each row shows the item's
 * tradeName and marks its text and icon as selected unless the name contains "请选择". It also hides
 * view1 on the first row and view2 on the last, so neither view shows past the ends of the list.
 */
package com.mirovel.dynamic_form.yetai.singlechoice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description: 左边已选分类
 */
class ChoosedDataAdapter1(val dataList: MutableList<YeTaiData>) :
    BaseQuickAdapter<YeTaiData, BaseViewHolder>(R.layout.item_rc_layout_ye_tai_left1_df, dataList) {
    override fun convert(helper: BaseViewHolder, item: YeTaiData) {
        val position = helper.adapterPosition

        val textView: TextView = helper.getView(R.id.textView)
        val imageView: ImageView = helper.getView(R.id.imageView)
        val view1: View = helper.getView(R.id.view1)
        val view2: View = helper.getView(R.id.view2)

        textView.text = item.tradeName

        // Rows whose name contains this text are drawn with text and icon unselected; every other
        // row is drawn selected.
        if (item.tradeName.contains("请选择")) {
            imageView.isSelected = false
            textView.isSelected = false
        } else {
            imageView.isSelected = true
            textView.isSelected = true
        }

        if (position == 0) {
            view1.visibility = View.INVISIBLE
        } else {
            view1.visibility = View.VISIBLE
        }

        // The row is compared with dataList.size - 1, so on a one-row list both view1 and view2
        // are hidden.
        if (position == dataList.size - 1) {
            view2.visibility = View.INVISIBLE
        } else {
            view2.visibility = View.VISIBLE
        }

    }

}
