/*
 * Shows a toast centred on screen, with a fixed background, white 15-size text and a short or long
 * duration.
 */
package com.velvinia.lib_base.utils

import android.graphics.Color
import android.view.Gravity

import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.R

/**
 * toast工具类
 */
object MyToastUtils {

    /**
     * 中间
     */
    fun showStrCenter(str: String?, isLong: Boolean) {
        val toastUtils = ToastUtils.make()
        // Combining both centre flags with zero offsets puts the toast in the exact middle of the
        // screen.
        toastUtils.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
        toastUtils.setBgResource(R.drawable.lib_base_shape_toast_bg)
        toastUtils.setTextColor(Color.parseColor("#ffffff"))
        toastUtils.setTextSize(15)
        toastUtils.setDurationIsLong(isLong)
        toastUtils.show(str)
    }
}
