/*
 * Binds each goods spec into the shared spec-choice row, labelling it by its spec type and
 * reflecting whether it is chosen.
 */
package com.velvinia.treasure.module_mall.widget.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.utils.servicemall.OrderPayUtil
import com.velvinia.treasure.module_mall.R
import com.velvinia.treasure.module_mall.model.AppGoodsSpecVO

class SpecChooseAdapter: BaseQuickAdapter<AppGoodsSpecVO, BaseViewHolder>(R.layout.module_mall_item_rc_spec_choose) {
    override fun convert(holder: BaseViewHolder, item: AppGoodsSpecVO) {
        holder.getView<TextView>(R.id.textName).apply {
            // The label comes from OrderPayUtil's mapping of the spec type, not from a field on
            // the item.
            text = OrderPayUtil.getPlatformName(item.specType)
            // Set on every bind because rows are recycled, so a row never keeps another item's
            // selected look.
            isSelected = item.isChoosed
        }
    }
}
