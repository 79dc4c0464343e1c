/*
 * Binds IconData items into the food safe grid item layout, so that each row shows the item's name
 * and an icon.
 */
package com.velvinia.treasure.main.ui.adapter.main

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.main.IconData

class FoodSafeManagementAdapter :
    BaseQuickAdapter<IconData, BaseViewHolder>(R.layout.module_main_fragment_main_food_safe_item_rc) {
    /**
     * A non-empty icon string is loaded through GlideUtil. An empty one falls back to the drawable
     * resource in img, so icon "" with img set shows that local resource.
     */
    override fun convert(helper: BaseViewHolder, item: IconData) {
        val tvName = helper.getView<TextView>(R.id.tvName)
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        tvName.text = item.name
        if (item.icon.isNotEmpty()) {
            GlideUtil.loadImage(context, item.icon, ivIcon)
        } else {
            ivIcon.setImageResource(item.img)
        }
    }
}
