/*
 * Lists businesses with name, legal representative and address, plus an apply button. The button's
 * label depends on the adapter's type. The button is enabled only while that row's checkbox is
 * ticked.
 */
package com.velvinia.treasure.moudle_electronic_certificate.adapter

import android.widget.CheckBox

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.moudle_electronic_certificate.R
import com.velvinia.treasure.moudle_electronic_certificate.model.BusinessBean

/**
 * A type of 0 labels the button as applying for an electronic business licence. Any other value
 * labels it as applying for an electronic food business permit.
 */
class BusinessAdapter(var type: Int) :
    BaseQuickAdapter<BusinessBean, BaseViewHolder>(R.layout.electronic_item_business) {
    override fun convert(holder: BaseViewHolder, item: BusinessBean) {
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_owner, "法定代表人：${item.owner}")
            .setText(R.id.tv_address, item.address)
            .setText(
                R.id.btn_apply, if (type == 0) "申领营业执照电子版" else "申领食品经营许可证电子版"
            )
        // The tick is not kept in BusinessBean, so every bind starts unticked with the button
        // disabled. A recycled row therefore never shows another row's state.
        holder.getView<CheckBox>(R.id.cb_item)?.isChecked = false
        holder.getView<AppCompatTextView>(R.id.btn_apply).isEnabled = false
        // The listener is replaced on each bind and only toggles this holder's button.
        holder.getView<CheckBox>(R.id.cb_item)
            ?.setOnCheckedChangeListener { buttonView, isChecked ->
                holder.getView<AppCompatTextView>(R.id.btn_apply).isEnabled = isChecked
            }
    }
}
