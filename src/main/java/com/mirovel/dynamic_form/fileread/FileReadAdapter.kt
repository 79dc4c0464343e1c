package com.mirovel.dynamic_form.fileread

import android.widget.ImageView
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.model.Props
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FileReadAdapter(val dataList: MutableList<Props>) : BaseQuickAdapter<Props, BaseViewHolder>(R.layout.item_rc_layout_file_read_df, dataList) {
    /**
     * Index use in convert: 0 must read, 1 read, 2 must sign, 3 signed.
     */
    val statusList = listOf(R.drawable.dynamic_form_icon_qzj_wd, R.drawable.dynamic_form_icon_qzj_yd,
            R.drawable.dynamic_form_icon_qzj_wq, R.drawable.dynamic_form_icon_qzj_yq)

    override fun convert(helper: BaseViewHolder, item: Props) {
        val imageStatus = helper.getView<ImageView>(R.id.imageStatus)
        val textName = helper.getView<TextView>(R.id.textName)

        if (item.file != null) {
            textName.text = item.file!!.name
        }

        // Checked in priority order, so a signed item shows the signed icon even if it is also
        // read. If no flag is set, the image goes back to the layout's default.
        if (item.isAutograph) {
            imageStatus.setImageResource(statusList[3])
        } else if (item.isRead) {
            imageStatus.setImageResource(statusList[1])
        } else if (item.mustAutograph) {
            imageStatus.setImageResource(statusList[2])
        } else if (item.mustRead) {
            imageStatus.setImageResource(statusList[0])
        } else {
            imageStatus.setImageResource(R.drawable.dynamic_form_shape_default_pic)
        }
    }
}
