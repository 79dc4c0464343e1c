/*
 * Adds a drag rule to a RecyclerView that sits in VideoPlayActivity. The rule applies only when
 * the activity's mode is 2 and its current video is non-null with isPractice not true. In that
 * state, ACTION_DOWN stores the finger's y in clickY, and each later ACTION_MOVE is measured
 * against it. An upward drag calls showPracticePopup and consumes the event. A zero-distance move
 * is also consumed. Downward moves, other actions and every other state go to the normal
 * RecyclerView dispatch.
 */
package com.velvinia.treasure.college.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.velvinia.treasure.college.ui.activity.VideoPlayActivity

class MyRecyclerView : RecyclerView {
    /**
     * Y of the most recent ACTION_DOWN, and the baseline for each ACTION_MOVE. It stays 0 until
     * the first DOWN arrives.
     */
    private var clickY: Float = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The view's context is cast directly to VideoPlayActivity, so this view must be inflated
        // with that activity as its context.
        val activity = context as VideoPlayActivity

        if (activity.mode == 2) {
            if (activity.currentVideo == null) {
                return super.dispatchTouchEvent(ev);
            }
            if (activity.currentVideo!!.isPractice == true) {
                return super.dispatchTouchEvent(ev);
            }
            // A null event skips the drag logic and goes straight to the superclass.
            val motionY = ev?.y ?: return super.dispatchTouchEvent(ev)
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.i("dispatchTouchEvent滑动的距离：MotionEvent.ACTION_DOWN")
                    clickY = motionY
                    return super.dispatchTouchEvent(ev);
                }
                MotionEvent.ACTION_MOVE -> {
                    // Negative means the finger moved up. For example, DOWN at 500 and MOVE at 420
                    // give -80, which shows the popup. MOVE at 560 gives +60, which scrolls
                    // normally.
                    val distance = motionY - clickY
                    if (distance < 0) {
                        LogUtils.i("dispatchTouchEvent滑动的距离小于0：$distance")
                        // This runs on every upward MOVE event of the gesture, not once per drag.
                        activity.showPracticePopup()
                        // Returning true without calling super consumes the event, so the list
                        // does not scroll and its children do not see it.
                        return true
                    } else if (distance > 0) {
                        LogUtils.i("dispatchTouchEvent滑动的距离大于0：$distance")
                        return super.dispatchTouchEvent(ev);
                    } else {
                        LogUtils.i("dispatchTouchEvent滑动的距离等于0：$distance")
                        // A move with no vertical change is consumed as well, so only strictly
                        // downward moves reach the list.
                        return true
                    }
                }
                else -> {
                    return super.dispatchTouchEvent(ev);
                }
            }
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

}
