/*
 * Fills each BusinessPermitData row of a list, using the layout passed in, with its title, person,
 * address and state as text. The layout must contain all four text view ids.
 */
package com.velvinia.treasure.main.ui.adapter.business.sxba

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.xkz.BusinessPermitData

/**
 *
 * Description:小证业务 适配器
 */
class BusinessSmallAdapter(layoutRes: Int) :
    BaseQuickAdapter<BusinessPermitData, BaseViewHolder>(layoutRes) {
    /**
     * Binds all four text fields, including address, on every bind, so a recycled row never keeps
     * the values of the item it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: BusinessPermitData) {
        holder.setText(R.id.mTvTitle, item.title)
        holder.setText(R.id.mTvPerson, item.person)
        holder.setText(R.id.mTvAddress, item.address)
        holder.setText(R.id.mTvState, item.state)

    }
}
