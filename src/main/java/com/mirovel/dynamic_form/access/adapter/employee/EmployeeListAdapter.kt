/*
 * Shows employee rows with name, formatted phone, job position and a health-certificate image
 * loaded through GlideUtil. While binding, it writes the row's adapter position back into the data
 * item, so the item itself records where it is displayed.
 */
package com.mirovel.dynamic_form.access.adapter.employee

import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.glide.GlideUtil
import com.mirovel.dynamic_form.model.employee.EmployeeData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.utils.UtilCommon

/**
 * 员工信息列表
 */
class EmployeeListAdapter :
    BaseQuickAdapter<EmployeeData, BaseViewHolder>(R.layout.dynamic_form_item_rc_add_employee_list) {

    override fun convert(holder: BaseViewHolder, item: EmployeeData) {
        val textName = holder.getView<TextView>(R.id.textName)
        val textPhone = holder.getView<TextView>(R.id.textPhone)
        val textJob = holder.getView<TextView>(R.id.textJob)

        val roundImageView = holder.getView<ImageView>(R.id.roundImageView)
        val textPast = holder.getView<TextView>(R.id.textPast)

        // This changes the bound item so that code holding the item can find its row. The value is
        // refreshed only when the row is bound, so it is only as current as the last bind.
        item.position = holder.absoluteAdapterPosition

        textName.text = item.empName
        // A null empPhone is replaced with an empty string before dealPhone formats it.
        textPhone.text = UtilCommon.dealPhone(item.empPhone ?: "")
        textJob.text = item.empPosition

        GlideUtil.loadImage(context, item.healthCertificateUrl, roundImageView, GlideUtil.ONE_ONE)
    }
}
