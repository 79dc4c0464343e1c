package com.mirovel.dynamic_form.access.formbackshow.adapter

import android.widget.ImageView
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.FileData
import com.mirovel.dynamic_form.model.Props
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @describe 回显文件列表适配器
 */
class AdapterFormShowFile(val dataList: MutableList<Props>) : BaseQuickAdapter<Props, BaseViewHolder>(R.layout.item_rc_layout_form_show_file_df, dataList) {

    /**
     * 需要阅读，已阅读，需要签字，已签字
     */
    val statusList = listOf(
       R.drawable.dynamic_form_icon_qzj_wd,
        R.drawable.dynamic_form_icon_qzj_yd,
        R.drawable.dynamic_form_icon_qzj_wq,
        R.drawable.dynamic_form_icon_qzj_yq
    )

    override fun convert(helper: BaseViewHolder, item: Props) {

        val imageView = helper.getView<ImageView>(R.id.imageStatus)
        val textName = helper.getView<TextView>(R.id.textName)
        val file: FileData? = item.file
        // When file is null, the name text is cleared.
        textName.text = ""
        file?.apply {
            textName.text = name
        }

        // The checks run from strongest to weakest: signed, then read, then must sign, then must
        // read. A signed item shows the signed icon even if it is also read. When no flag is set,
        // the icon goes back to the layout's default.
        if(item.isAutograph){
            imageView.setImageResource(statusList[3])
        } else if(item.isRead){
            imageView.setImageResource(statusList[1])
        } else if(item.mustAutograph){
            imageView.setImageResource(statusList[2])
        } else if(item.mustRead){
            imageView.setImageResource(statusList[0])
        } else {
            imageView.setImageResource(R.drawable.dynamic_form_shape_default_pic)
        }
    }
}
