/*
 * Builds a centered, wrap-content TextView and installs it as the custom view of an XTabLayout
 * tab, styling tab 0 as bold with one text color and every other tab with another color plus a
 * selector drawable.
 */
package com.velvinia.treasure.module_mall.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.androidkun.xtablayout.XTabLayout
import com.blankj.utilcode.util.ConvertUtils
import com.velvinia.treasure.module_mall.R

/**
 * 自定义Tab
 */
object ServiceMallUtil {
    fun setTabLayoutCustomView(tab: XTabLayout.Tab, text: String, position: Int, context: Context) {
        val tvTitle = TextView(context)
        tvTitle.gravity = Gravity.CENTER
        tvTitle.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only position 0 gets fake-bold text and no drawable; positions 1, 2 and later get the
        // selector drawable in the right slot of the compound drawables (left, top, right,
        // bottom).
        if (position == 0) {
            tvTitle.setTextColor(Color.parseColor("#333333"))
            tvTitle.paint.isFakeBoldText = true
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                context.resources.getDrawable(R.drawable.module_mall_selector_service_mall_list, null), null
            )
            tvTitle.setTextColor(Color.parseColor("#666666"))
        }
        // dp2px converts 8dp to pixels for the screen density; the vertical padding stays zero.
        val padding = ConvertUtils.dp2px(8f)
        tvTitle.setPadding(padding, 0, padding, 0)
        tvTitle.text = text
        tab.customView = tvTitle

    }
}
