/*
 * Binds each Props in dataList to a row that shows its file name and a status icon. convert clears
 * the name and then fills it from file when present. It picks the icon by checking signed, read,
 * must-sign and must-read in that order, and falls back to a default shape.
 */
package com.mirovel.dynamic_form.access.formbackshow

import android.widget.ImageView
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.model.Props
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AdapterFormShowFile(val dataList: MutableList<Props>) :
        BaseQuickAdapter<Props, BaseViewHolder>(
                R.layout.item_rc_layout_form_show_file_df,
                dataList
        ) {
    /**
     * convert reads positions 0 to 3 directly, so reordering or shortening this list changes or
     * breaks the icons.
     */
    val statusList = listOf(
        R.drawable.dynamic_form_icon_qzj_wd,
        R.drawable.dynamic_form_icon_qzj_yd,
        R.drawable.dynamic_form_icon_qzj_wq,
        R.drawable.dynamic_form_icon_qzj_yq
    )

    override fun convert(helper: BaseViewHolder, item: Props) {
        val imageStatus = helper.getView<ImageView>(R.id.imageStatus)
        val textName = helper.getView<TextView>(R.id.textName)
        // Cleared first so a recycled holder does not keep the previous item's name when file is
        // null.
        textName.text = ""
        item.file?.let {
            textName.text = it.name
        }

        // Order matters here: an item that is signed and also has mustRead shows index 3, not 0.
        if (item.isAutograph) {
            // 已签
            imageStatus.setImageResource(statusList[3])
        } else if (item.isRead) {
            // 已读
            imageStatus.setImageResource(statusList[1])
        } else if (item.mustAutograph) {
            // 未签
            imageStatus.setImageResource(statusList[2])

        } else if (item.mustRead) {
            // 未读
            imageStatus.setImageResource(statusList[0])
        } else {
            imageStatus.setImageResource(R.drawable.dynamic_form_shape_default_pic)
        }
    }
}
