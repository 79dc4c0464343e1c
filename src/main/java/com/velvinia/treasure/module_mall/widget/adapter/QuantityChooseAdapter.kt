/*
 * Binds each quantity option into a reusable spec-choice row, showing the quantity followed
 * directly by its unit and marking the row selected from the item's chosen flag.
 */
package com.velvinia.treasure.module_mall.widget.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.module_mall.R
import com.velvinia.treasure.module_mall.model.QuantitySpecData

class QuantityChooseAdapter: BaseQuickAdapter<QuantitySpecData, BaseViewHolder>(R.layout.module_mall_item_rc_spec_choose) {
    override fun convert(holder: BaseViewHolder, item: QuantitySpecData) {
        holder.getView<TextView>(R.id.textName).apply {
            // No separator is inserted, so a quantity of 5 with unit "kg" would read "5kg".
            text = "${item.quantity}${item.unit}"
            isSelected = item.isChoosed
        }
    }
}
