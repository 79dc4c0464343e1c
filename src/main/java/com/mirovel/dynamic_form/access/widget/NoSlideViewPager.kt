/*
 * ViewPager whose page does not follow swipes; code changes it through currentItem.
 */
package com.mirovel.dynamic_form.access.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 不能左右滑动的ViewPager，只能通过 currentItem 切换页面
 */
class NoSlideViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * Returning false from both handlers means the pager neither takes a drag from its children
     * nor consumes one itself.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}
