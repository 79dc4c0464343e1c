/*
 * Replaces a tab's content with a centred, wrap-sized TextView that shows the given text in one
 * fixed grey, with 8dp of side padding.
 */
package com.velvinia.lib_base.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.androidkun.xtablayout.XTabLayout
import com.blankj.utilcode.util.ConvertUtils

/**
 * tab工具类
 */
object TabUtil {

    fun setTabLayoutCustomView(tab: XTabLayout.Tab, text: String, context: Context) {
        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // A single colour rather than a state list, so the text does not change colour when the
        // tab is selected.
        textView.setTextColor(Color.parseColor("#666666"))
        // Converts 8dp to pixels using the screen density, so the padding looks the same on every
        // display.
        val padding: Int = ConvertUtils.dp2px(8f)
        textView.setPadding(padding, 0, padding, 0)
        textView.text = text
        tab.customView = textView
    }
}
