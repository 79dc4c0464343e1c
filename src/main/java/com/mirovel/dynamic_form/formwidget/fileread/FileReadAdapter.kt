package com.mirovel.dynamic_form.formwidget.fileread

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.Props
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 阅读附件列表显示
 *
 * */
class FileReadAdapter(val dataList: MutableList<Props>) : BaseQuickAdapter<Props, BaseViewHolder>(
    R.layout.item_rc_layout_file_read_df, dataList) {


    /**
     * Order matters because convert indexes this list: 0 unread, 1 read, 2 unsigned, 3 signed.
     */
    val statusList = listOf(
        R.drawable.dynamic_form_icon_qzj_wd,//未读
        R.drawable.dynamic_form_icon_qzj_yd,//已读
        R.drawable.dynamic_form_icon_qzj_wq,//未签
        R.drawable.dynamic_form_icon_qzj_yq//已签
    )
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun convert(helper: BaseViewHolder, item: Props) {
        // Precedence is signed, then read, then must-sign, then must-read. If no flag is set, the
        // image goes back to the layout's default.
        val imageStatus = helper.getView<ImageView>(R.id.imageStatus)
        val textName = helper.getView<TextView>(R.id.textName)
        //文件名称
        item.file?.let {
            textName.text = it.name
        }
        // 读状态
        if (item.isAutograph){
            // 已签
            imageStatus.setImageResource(statusList[3])
        } else if (item.isRead){
            // 已读
            imageStatus.setImageResource(statusList[1])
        } else if (item.mustAutograph) {
            // 待签（未签）
            imageStatus.setImageResource(statusList[2])
        } else if(item.mustRead){
            // 待读（未读）
            imageStatus.setImageResource(statusList[0])
        } else {
            imageStatus.setImageResource(R.drawable.dynamic_form_shape_default_pic)
        }
    }


}
