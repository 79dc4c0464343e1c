/*
 * Shows a list of BusinessLicenseSignData that binds only the title into the given layout. Type
 * and time are read by the other sign adapter and are ignored here.
 */
package com.velvinia.treasure.main.ui.adapter.business.yyzz.sign.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseSignData

/**
 *
 * Description:营业执照签收  签收
 */
class BusinessLicenseSignListAdapter(var layoutId : Int) :
    BaseQuickAdapter<BusinessLicenseSignData, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: BusinessLicenseSignData) {
        holder.setText(R.id.mTvTitle, item.title)

    }
}
