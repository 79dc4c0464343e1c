/*
 * Binds BusinessLicenseSignData rows by setting the title directly. The type and time are each
 * placed into a format string taken from the string resources, so the wording around each value
 * lives in resources, not in code.
 */
package com.velvinia.treasure.main.ui.adapter.business.yyzz.sign

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseSignData

class BusinessLicenseSignAdapter(var layoutId : Int) :
    BaseQuickAdapter<BusinessLicenseSignData, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: BusinessLicenseSignData) {
        holder.setText(R.id.mTvTitle, item.title)
        // The template is read from resources on every bind. String.format puts item.type where
        // the template's placeholder is; if the template has no placeholder, the value is dropped.
        val string1 = context.resources.getString(R.string.module_main_item_business_license_sign_type)
        holder.setText(R.id.mTvType, String.format(string1,item.type))
        val string2 = context.resources.getString(R.string.module_main_item_business_license_sign_time)
        holder.setText(R.id.mTvTime, String.format(string2, item.time))

    }
}
