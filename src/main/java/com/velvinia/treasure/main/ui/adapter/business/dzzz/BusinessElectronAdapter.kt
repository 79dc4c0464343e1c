/*
 * Binds BusinessElectronData rows for a BaseQuickAdapter list whose row layout the caller passes
 * in. convert writes the name and shop text. It then picks the head icon and card background from
 * state and shows the overdue marker only when overdue is true.
 */
package com.velvinia.treasure.main.ui.adapter.business.dzzz

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.electron.BusinessElectronData

class BusinessElectronAdapter(@LayoutRes layoutId: Int) :
    BaseQuickAdapter<BusinessElectronData, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: BusinessElectronData) {

        holder.setText(R.id.mTvName, item.name)
        holder.setText(R.id.mTvShop, item.shop)

        // Each branch sets both the icon and the background, so a recycled row keeps nothing from
        // its previous item. States 1 and 2 get their own pair. Any other value, such as 0 or 3,
        // reuses head icon 2 with the third background.
        when (item.state) {
            1 -> {
                holder.getView<ImageView>(R.id.mImgIcon)
                    .setImageResource(R.mipmap.module_main_head_zz_1)
                holder.getView<LinearLayout>(R.id.mContainer)
                    .setBackgroundResource(R.mipmap.module_main_images_dzzz_1)
            }
            2 -> {
                holder.getView<ImageView>(R.id.mImgIcon)
                    .setImageResource(R.mipmap.module_main_head_zz_2)
                holder.getView<LinearLayout>(R.id.mContainer)
                    .setBackgroundResource(R.mipmap.module_main_images_dzzz_2)
            }
            else -> {
                holder.getView<ImageView>(R.id.mImgIcon)
                    .setImageResource(R.mipmap.module_main_head_zz_2)
                holder.getView<LinearLayout>(R.id.mContainer)
                    .setBackgroundResource(R.mipmap.module_main_images_dzzz_3)
            }
        }

        // Both branches set visibility because rows are reused. Setting only VISIBLE would leave
        // the marker showing on a recycled row whose item is not overdue.
        if (item.overdue) {
            holder.getView<ImageView>(R.id.mImgState).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.mImgState).visibility = View.GONE
        }

    }


}
