/*
 * Renders a list of EnterpriseData rows in a BaseQuickAdapter. The selected entry gets a blue
 * rounded background, blue name, highlighted icon and a visible status view. Every other entry
 * gets a white background, dark text, the normal icon and the status view removed. The selected
 * flag lives on each item; this adapter only reads it.
 */
package com.velvinia.treasure.mine.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.treasure.mine.R

class MineEnterpriseListAdapter :
    BaseQuickAdapter<EnterpriseData, BaseViewHolder>(R.layout.module_mine_item_enterprise) {

    override fun convert(holder: BaseViewHolder, item: EnterpriseData) {
        // Both branches set every styled view because row views are recycled. Leaving one out
        // would carry the previous row's look into this row.
        if (item.selected) {
            holder.getView<LinearLayout>(R.id.mContainer)
                .setBackground(ContextCompat.getDrawable(context, R.drawable.module_mine_radius_blue_8))
            holder.getView<TextView>(R.id.mTvName)
                .setTextColor(ContextCompat.getColor(context, R.color.color_0052FE))
            holder.getView<ImageView>(R.id.mImgIcon)
                .setImageResource(R.mipmap.module_main_dp_head_hig)
            holder.getView<View>(R.id.mImgStatus).visibility = View.VISIBLE
        } else {
            holder.getView<LinearLayout>(R.id.mContainer)
                .setBackground(ContextCompat.getDrawable(context, R.drawable.module_mine_radius_white_8))
            holder.getView<TextView>(R.id.mTvName)
                .setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            holder.getView<ImageView>(R.id.mImgIcon)
                .setImageResource(R.mipmap.module_main_dp_head_nor)
            // GONE rather than INVISIBLE, so the status view takes no space in unselected rows.
            holder.getView<View>(R.id.mImgStatus).visibility = View.GONE
        }
        // The name is set outside the branch because it does not depend on selection.
        holder.getView<TextView>(R.id.mTvName).text = item.entName
    }
}
