/*
 * Shows a centred light-grey spinner, 24dp in size, in a row whose height is forced to 48dp
 * whatever the parent asks for. The spinner animates only while the view is attached to a window:
 * attaching starts it and detaching stops it, so rows recycled off screen stop animating.
 */
package com.velvinia.treasure.college.adapter.section

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUILoadingView

class QDLoadingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val mLoadingView: QMUILoadingView

    init {
        mLoadingView = QMUILoadingView(
            context,
            QMUIDisplayHelper.dp2px(context, 24),
            Color.LTGRAY
        )
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        addView(mLoadingView, layoutParams)
    }

    /**
     * Only the height spec is replaced, with an exact 48dp; the width still follows the parent's
     * spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                QMUIDisplayHelper.dp2px(context, 48),
                MeasureSpec.EXACTLY
            )
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mLoadingView.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mLoadingView.stop()
    }
}
