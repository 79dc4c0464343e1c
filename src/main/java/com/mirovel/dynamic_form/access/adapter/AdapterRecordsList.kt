/*
 * Binds filing record rows: a brand image, the name, a business-type line, the area name and a
 * coloured status label. The image falls back to a bundled default icon when brandUrl is empty and
 * is otherwise loaded through GlideUtil with the ONE_ONE option. stepStatus selects both the text
 * colour and the label, and statuses 1 and 5 share the pending label.
 */
package com.mirovel.dynamic_form.access.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.glide.GlideUtil
import com.mirovel.dynamic_form.model.records.RecordsListData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 备案列表adapter
 */
class AdapterRecordsList :
    BaseQuickAdapter<RecordsListData, BaseViewHolder>(R.layout.dynamic_form_item_rc_layout_records_list) {

    override fun convert(helper: BaseViewHolder, item: RecordsListData) {
        val roundImage = helper.getView<ImageView>(R.id.roundImage)
        val textName = helper.getView<TextView>(R.id.textName)
        val textYeTai = helper.getView<TextView>(R.id.textYeTai)
        val textAddress = helper.getView<TextView>(R.id.textAddress)
        val textStatus = helper.getView<TextView>(R.id.textStatus)

        // An empty brandUrl skips the image load. Setting the default resource also replaces any
        // image left in a reused row.
        if (item.brandUrl.isEmpty())
            roundImage.setImageResource(R.mipmap.dynamic_form_icon_default_brand)
        else GlideUtil.loadImage(context, item.brandUrl, roundImage, GlideUtil.ONE_ONE)

        textName.text = item.name
        textYeTai.text = "经营业态：" + item.tradeName
        textAddress.text = item.areaName

        // Each status sets colour and text together. Statuses 3, 4 and 6 share one colour but show
        // different labels: revoked, not passed and cancelled, as the comments mark them.
        when (item.stepStatus) {
            // 待审核
            1, 5 -> {
                textStatus.setTextColor(Color.parseColor("#FE944A"))
                textStatus.text = "备案待审核"
            }
            //通过
            2 -> {
                textStatus.setTextColor(Color.parseColor("#3CB371"))
                textStatus.text = "备案通过"
            }
            // 已撤销
            3 -> {
                textStatus.setTextColor(Color.parseColor("#F74D6A"))
                textStatus.text = "备案已撤销"
            }
            // 未通过
            4 -> {
                textStatus.setTextColor(Color.parseColor("#F74D6A"))
                textStatus.text = "备案不通过"
            }
            // 已取消
            6 -> {
                textStatus.setTextColor(Color.parseColor("#F74D6A"))
                textStatus.text = "备案已取消"
            }

        }
    }

}
