/*
 * Disables a button and counts down on it, then restores its text and enables it again. countdown
 * saves the view and its text, and onStop cancels the timer and resets. reset is shared by the
 * timer's finish and by onStop, so both paths end the same way.
 */
package com.velvinia.lib_base.utils

import android.os.CountDownTimer
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 获取验证码按钮的倒计时：倒计时期间按钮不可点并显示剩余秒数，结束或页面停止后恢复原文字。
 * 加为页面的生命周期观察者，页面 onStop 时自动停止。
 */
class CountDownUtils private constructor() : LifecycleObserver {

    private var timer: CountDownTimer? = null
    private var textView: TextView? = null
    private var originText: CharSequence? = null

    /**
     * @param total 总时长（毫秒），例如 61000
     * @param step 间隔（毫秒），例如 1000
     */
    fun countdown(textView: TextView, total: Long, step: Long) {
        // Ends any running countdown first, so a new call restores the previous button before
        // taking over.
        onStop()
        this.textView = textView
        originText = textView.text
        textView.isEnabled = false
        timer = object : CountDownTimer(total, step) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, rounded down: 60999 ms shows "60s".
                textView.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                reset()
            }
        }.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        timer?.cancel()
        reset()
    }

    private fun reset() {
        timer = null
        textView?.let {
            it.isEnabled = true
            it.text = originText ?: "获取验证码"
        }
        textView = null
        originText = null
    }

    companion object {
        /**
         * 每次返回新的实例，每个页面有自己的倒计时。
         */
        @JvmStatic
        fun getInstance(): CountDownUtils = CountDownUtils()
    }
}
