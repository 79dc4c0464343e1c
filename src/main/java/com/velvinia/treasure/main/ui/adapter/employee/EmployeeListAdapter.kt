/*
 * Fills each employee row of a fixed layout with name, phone and position, plus a health
 * certificate state label and image. The label is shown only for one state code, and the image is
 * handed to GlideUtil with the adapter's context.
 */
package com.velvinia.treasure.main.ui.adapter.employee

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.employee.EmployeeListData

/**
 * The layout is fixed here rather than passed in, so every caller gets the same row layout.
 */
class EmployeeListAdapter : BaseQuickAdapter<EmployeeListData, BaseViewHolder>(R.layout.module_main_item_rc_employee_list) {
    override fun convert(holder: BaseViewHolder, item: EmployeeListData) {
        val textName: TextView = holder.getView<TextView>(R.id.textName)
        val textPhone = holder.getView<TextView>(R.id.textPhone)
        val textJob = holder.getView<TextView>(R.id.textJob)
        val health = holder.getView<ImageView>(R.id.roundImageView)
        val textPast = holder.getView<TextView>(R.id.textPast)
        textName.text = item.empName
        textPhone.text = item.empPhone
        textJob.text = item.empPosition

        // The label is filled for every row, but it is visible only when healthCertificateState is
        // 0. Any other value, for example 1, hides it.
        textPast.text = item.healthCertificateStateString
        //预留是否过期提示
        textPast.visibility = if (item.healthCertificateState != 0) View.GONE else View.VISIBLE
        GlideUtil.loadSimple(
            context,
            item.healthCertificateUrl,
            health
        )
        health.setOnClickListener {
        }
    }
}
