/*
 * Binds BusinessPermitData rows into the given layout by copying title, person and state into text
 * views. Unlike the small-certificate adapter, it never reads or shows an address.
 */
package com.velvinia.treasure.main.ui.adapter.business.xkz

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.xkz.BusinessPermitData

/**
 *
 * Description:经营许可 适配器
 */
class BusinessPermitAdapter(layoutRes: Int) :
    BaseQuickAdapter<BusinessPermitData, BaseViewHolder>(layoutRes) {
    /**
     * The layout must have mTvTitle, mTvPerson and mTvState; any other views in it are left
     * untouched.
     */
    override fun convert(holder: BaseViewHolder, item: BusinessPermitData) {
        holder.setText(R.id.mTvTitle, item.title)
        holder.setText(R.id.mTvPerson, item.person)
        holder.setText(R.id.mTvState, item.state)

    }
}
