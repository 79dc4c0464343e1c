/*
 * Binds BusinessCheckData rows for a BaseQuickAdapter list whose row layout the caller supplies.
 * convert writes time, name and content into three text views and turns state into a status label
 * with its own color. It then styles the pass badge green or red from pass. Colors are resolved
 * through the adapter's context.
 */
package com.velvinia.treasure.main.ui.adapter.business.hcjl

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.hcjl.BusinessCheckData

class BusinessCheckAdapter(@LayoutRes layoutId: Int) :
    BaseQuickAdapter<BusinessCheckData, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: BusinessCheckData) {

        holder.setText(R.id.mTvTime, item.time)
        holder.setText(R.id.mTvShop, item.name)
        holder.setText(R.id.mTvCheck, item.content)

        // The label is made visible first because a recycled row may have been hidden by the else
        // branch below. States 1 to 3 rely on this reset to show again.
        holder.getView<TextView>(R.id.mTvState).visibility = View.VISIBLE
        // States 1, 2 and 3 each map to one fixed label with its own text color. Any other state,
        // such as 0, hides the label, so its old text stays unseen.
        when (item.state) {
            1 -> {
                holder.getView<TextView>(R.id.mTvState).text = "待处理"
                holder.getView<TextView>(R.id.mTvState)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_fe944a))
            }
            2 -> {
                holder.getView<TextView>(R.id.mTvState).text = "待审核"
                holder.getView<TextView>(R.id.mTvState)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_0052FE))
            }
            3 -> {
                holder.getView<TextView>(R.id.mTvState).text = "已审核"
                holder.getView<TextView>(R.id.mTvState)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_3cb371))
            }
            else -> {
                holder.getView<TextView>(R.id.mTvState).visibility = View.GONE
            }
        }

        // Only the background and text color follow pass. The badge's text is not set here, so
        // whatever the layout gives it stays the same for every row.
        if (item.pass) {
            holder.getView<TextView>(R.id.mTvPass)
                .setBackgroundResource(R.drawable.module_main_radius_stroke_green_4)
            holder.getView<TextView>(R.id.mTvPass)
                .setTextColor(ContextCompat.getColor(context, R.color.color_3cb371))
        } else {
            holder.getView<TextView>(R.id.mTvPass)
                .setBackgroundResource(R.drawable.module_main_radius_stroke_red_4)
            holder.getView<TextView>(R.id.mTvPass)
                .setTextColor(ContextCompat.getColor(context, R.color.color_f74d6a))
        }
    }


}
