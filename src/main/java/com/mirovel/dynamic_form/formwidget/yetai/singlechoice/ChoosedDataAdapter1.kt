/*
 * Draws the breadcrumb of picks held in the activity's choosedList, highlighting real picks and
 * showing view1 and view2 by row position.
 */
package com.mirovel.dynamic_form.formwidget.yetai.singlechoice

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChoosedDataAdapter1(val dataList: MutableList<YeTaiData>) : BaseQuickAdapter<YeTaiData, BaseViewHolder>(
    R.layout.item_rc_layout_ye_tai_left1_df, dataList
) {

    override fun convert(helper: BaseViewHolder, item: YeTaiData) {
        val position = helper.adapterPosition
        val textView = helper.getView<TextView>(R.id.textView)
        val imageView = helper.getView<ImageView>(R.id.imageView)
        val view1 = helper.getView<View>(R.id.view1)
        val view2 = helper.getView<View>(R.id.view2)
        textView.text = item.tradeName
        // A tradeName containing the prompt text 请选择 is drawn unhighlighted; any other name is
        // highlighted.
        if (item.tradeName.contains("请选择")) {
            imageView.isSelected = false
            textView.isSelected = false
        } else {
            imageView.isSelected = true
            textView.isSelected = true
        }
        // view1 is hidden on the first row and view2 on the last; with three rows, row 0 hides
        // view1, row 2 hides view2 and row 1 shows both, while a single row hides both.
        if (position == 0) {
            view1.visibility = View.INVISIBLE
        } else {
            view1.visibility = View.VISIBLE
        }
        if (position == dataList.size - 1) {
            view2.visibility = View.INVISIBLE
        } else {
            view2.visibility = View.VISIBLE
        }

    }
}
