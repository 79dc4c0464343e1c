/*
 * Shows one row per OptionData, with a toggle button, an amount text and plus/minus images, and
 * keeps the items the user has toggled on in choosedList. convert draws each row from the item's
 * fields and then attaches new listeners. The toggle listener updates the row's views,
 * item.selected and choosedList together. The plus/minus listeners change item.amount only while
 * the row is selected, so the counts are stored on the OptionData objects in dataList.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.adapter

import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 拟招收教职工和学生数字框布局的适配器
 */
class StudentAmountAdapter(val dataList: MutableList<OptionData>) :
    BaseQuickAdapter<OptionData, BaseViewHolder>(R.layout.dynamic_form_item_rc_student_amount, dataList) {

    /**
     * 已选择的 item
     */
    var choosedList:MutableList<OptionData> = mutableListOf()

    override fun convert(helper: BaseViewHolder, item: OptionData) {
        val button = helper.getView<TextView>(R.id.button)
        val imageJian = helper.getView<ImageView>(R.id.imageJian)
        val imageJia = helper.getView<ImageView>(R.id.imageJia)
        val textAmount = helper.getView<TextView>(R.id.textAmount)
        button.text = item.name
        textAmount.text = item.amount.toString()

        // On bind, the button's selected state is taken from item.selected. Clicks change the
        // view state, item.selected and choosedList.
        if(item.selected){
            button.isSelected = true
        }else{
            button.isSelected = false
        }
        // The plus and minus images copy the button's selected flag, and their listeners check
        // this flag before they change the amount.
        imageJia.isSelected = item.selected
        imageJian.isSelected = item.selected

        // 设置选中按钮点击事件
        setButtonClick(button, item, imageJia, imageJian)
        // 加减数量点击事件
        setJiaJianButtonClick(imageJia, imageJian, textAmount, item)

    }

    /**
     * 设置选中按钮点击事件
     */
    private fun setButtonClick(
        button: TextView,
        item: OptionData,
        imageJia: ImageView,
        imageJian: ImageView
    ) {
        // setOnClickListener replaces the listener set on an earlier bind, so the lambda always
        // works on the item now bound to this recycled holder. choosedList is not rebuilt from
        // item.selected when a row is bound, so it holds only the items the user has toggled on.
        button.setOnClickListener {
            if (button.isSelected) {
                button.isSelected = false
                item.selected = false
                choosedList.remove(item)
                imageJia.isSelected = false
                imageJian.isSelected = false
            } else {
                button.isSelected = true
                item.selected = true
                choosedList.add(item)
                imageJia.isSelected = true
                imageJian.isSelected = true
            }
        }
    }

    /**
     * 加减数量点击事件
     */
    private fun setJiaJianButtonClick(
        imageJia: ImageView,
        imageJian: ImageView,
        textAmount: TextView,
        item: OptionData
    ) {
        imageJia.setOnClickListener {
            if (imageJia.isSelected) {
                item.amount = item.amount + 1
                textAmount.text = item.amount.toString()
            }
        }

        imageJian.setOnClickListener {
            // The decrement stops at zero: an amount of 1 becomes 0, and a further click leaves it
            // at 0. The increment at 84 has no upper limit.
            if(imageJian.isSelected && item.amount > 0){
                item.amount = item.amount - 1
                textAmount.text = item.amount.toString()
            }
        }
    }

}
