/*
 * Binds the column of chosen levels in IndividuationYeTaiActivity. Each row shows one chosen name
 * and is marked selected unless the name still contains the 请选择 prompt text. The view1 and view2
 * connectors are hidden above the first row and below the last, so the rows read as one chain.
 */
package com.mirovel.dynamic_form.formwidget.yetai.individuation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChoosedDataAdapter(val dataList: MutableList<YeTaiData>) : BaseQuickAdapter<YeTaiData, BaseViewHolder>(R.layout.item_rc_layout_ye_tai_left1_df, dataList) {
    override fun convert(helper: BaseViewHolder, item: YeTaiData) {
        val position = helper.adapterPosition
        val textView = helper.getView<TextView>(R.id.textView)
        val imageView = helper.getView<ImageView>(R.id.imageView)

        val view1 = helper.getView<View>(R.id.view1)
        val view2 = helper.getView<View>(R.id.view2)

        textView.text = item.tradeName
        if (item.tradeName.contains("请选择")) {
            imageView.isSelected = false
            textView.isSelected = false
        } else {
            imageView.isSelected = true
            textView.isSelected = true
        }


        // With three rows, row 0 hides view1, row 2 hides view2, and row 1 shows both.
        if (position == 0) {
            view1.visibility = View.INVISIBLE
        } else {
            view1.visibility = View.VISIBLE
        }

        // dataList is the list given at construction, which the activity changes in place, so its
        // size is the current row count.
        if (position == dataList.size - 1) {
            view2.visibility = View.INVISIBLE
        } else {
            view2.visibility = View.VISIBLE
        }

    }


}
