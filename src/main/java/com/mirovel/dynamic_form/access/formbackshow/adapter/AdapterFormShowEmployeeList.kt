/*
 * Shows each EmployeeData item as one row of the employee list, with the name, a formatted phone
 * number, the position and an image. The base adapter calls convert every time a row is bound, so
 * each view is set again on every bind.
 */
package com.mirovel.dynamic_form.access.formbackshow.adapter

import android.widget.ImageView
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.glide.GlideUtil
import com.mirovel.dynamic_form.model.employee.EmployeeData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.utils.UtilCommon

/**
 * @describe 回显员工列表适配器
 */
class AdapterFormShowEmployeeList : BaseQuickAdapter<EmployeeData, BaseViewHolder>(R.layout.item_rc_layout_form_show_employee_list) {

    override fun convert(holder: BaseViewHolder, item: EmployeeData) {
        val textName = holder.getView<TextView>(R.id.textName)
        val textPhone = holder.getView<TextView>(R.id.textPhone)
        val textJob = holder.getView<TextView>(R.id.textJob)
        val imageHead = holder.getView<ImageView>(R.id.roundImageView)

        textName.text = item.empName
        // A null phone is turned into an empty string first, so dealPhone always gets a non-null
        // value.
        textPhone.text = UtilCommon.dealPhone(item.empPhone?:"")
        textJob.text = item.empPosition
        // The row image comes from healthCertificateUrl and is loaded with GlideUtil.ONE_ONE.
        GlideUtil.loadImage(context, item.healthCertificateUrl, imageHead,GlideUtil.ONE_ONE)
    }
}
