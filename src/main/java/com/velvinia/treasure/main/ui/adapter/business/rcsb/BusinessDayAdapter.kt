/*
 * Binds BusinessCultivateData rows for a BaseQuickAdapter list with a caller-supplied layout. It
 * writes only the item's person into mTvName and its time into mTvTime, with no state-dependent
 * styling.
 */
package com.velvinia.treasure.main.ui.adapter.business.rcsb

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.cultivate.BusinessCultivateData

class BusinessDayAdapter(@LayoutRes layoutId: Int) :
    BaseQuickAdapter<BusinessCultivateData, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: BusinessCultivateData) {

        holder.setText(R.id.mTvName, item.person)
        holder.setText(R.id.mTvTime, item.time)

    }


}
