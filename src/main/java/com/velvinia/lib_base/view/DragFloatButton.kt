/*
 * Moves an image view around its parent by touch. ACTION_DOWN records where the finger and the
 * view start; ACTION_MOVE turns travel beyond the touch slop into a drag and moves the view by the
 * finger's offset, clamped inside the parent; ACTION_UP either animates x to an edge or calls
 * performClick. isDrag carries the drag-or-click decision from MOVE through to UP.
 */
package com.velvinia.lib_base.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView

/**
 * A floating button that can be dragged around its parent. A touch that moves less than the
 * touch slop is a click; after a drag the button slides to the nearer side edge and no click
 * is fired.
 */
class DragFloatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Distance in pixels the finger may travel before a press counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f
    private var isDrag = false

    init {
        isClickable = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a View parent there are no bounds to clamp to, so the default handling applies.
        val parentView = parent as? View ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDrag = false
                // Raw coordinates are relative to the screen, so they stay steady while the view
                // moves under the finger; event.x would shift with every move.
                downRawX = event.rawX
                downRawY = event.rawY
                startX = x
                startY = y
                isPressed = true
                // Returning true on DOWN keeps the MOVE and UP events of this gesture coming to
                // this view.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!isDrag && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    isDrag = true
                    // Ends the press highlight once the gesture becomes a drag.
                    isPressed = false
                }
                if (isDrag) {
                    // The range is clamped at 0 because coerceIn throws when its maximum is below
                    // its minimum, which happens when the button is wider than its parent; with
                    // parent 1080 and button 160, x stays within 0..920.
                    x = (startX + dx).coerceIn(0f, (parentView.width - width).toFloat().coerceAtLeast(0f))
                    y = (startY + dy).coerceIn(0f, (parentView.height - height).toFloat().coerceAtLeast(0f))
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                isPressed = false
                // The centre is compared with the parent's midline: with parent 1080, button 160
                // and x 400, the centre is 480 < 540, so the button goes to 0. Only x is animated;
                // y stays where the drag left it.
                if (isDrag) {
                    // Slide to the nearer side edge.
                    val targetX = if (x + width / 2f < parentView.width / 2f) 0f
                    else (parentView.width - width).toFloat().coerceAtLeast(0f)
                    animate().x(targetX).setDuration(200).start()
                } else {
                    // Click listeners fire only for a press that never passed the slop.
                    performClick()
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
