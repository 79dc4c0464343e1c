/*
 * Builds a section header row in code: a light-grey horizontal bar, 56dp high, with a title that
 * takes all the width left over and a square arrow at the end, as wide as the header is high.
 * render sets the title text and turns the arrow to match the fold state. arrowView is public so
 * the list adapter can attach its fold click handler.
 */
package com.velvinia.treasure.college.adapter.section

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.velvinia.treasure.college.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class QDSectionHeaderView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Declared before the init block, so it is already set when init sizes the arrow from it;
     * moving it below init would size the arrow with 0.
     */
    private val headerHeight: Int = QMUIDisplayHelper.dp2px(this.context, 56)
    private val mTitleTv: TextView
    val arrowView: ImageView

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.parseColor("#F7F7F7"))

        val padding = QMUIDisplayHelper.dp2px(context, 24)
        // 标题
        mTitleTv = TextView(this.context)
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mTitleTv.setTextColor(Color.parseColor("#333333"))
        mTitleTv.setPadding(padding, 0, padding, 0)
        // Width 0 with weight 1 makes the title fill whatever space the fixed-size arrow leaves.
        var layoutParams: LayoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        addView(mTitleTv, layoutParams)

        // 箭头
        arrowView = AppCompatImageView(context!!)
        arrowView.setImageResource(R.mipmap.icon_down)
        arrowView.scaleType = ImageView.ScaleType.CENTER
        layoutParams = LayoutParams(headerHeight, headerHeight)
        addView(arrowView, layoutParams)
    }

    fun render(header: SectionHeader, isFold: Boolean) {
        mTitleTv.text = header.text
        // A folded section shows the icon as drawn; an unfolded one turns it upside down by 180
        // degrees.
        arrowView.rotation = if (isFold) 0F else 180F
    }

    /**
     * The height is fixed at headerHeight, even though the layout params set in init ask for
     * WRAP_CONTENT.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                headerHeight,
                MeasureSpec.EXACTLY
            )
        )
    }
}
