/*
 * Inflates a two-text row layout into this RelativeLayout. XML attributes can set both texts, the
 * right text's colour and fake bold. The one-argument constructor only inflates, and setTextRight
 * changes the right text later.
 */
package com.velvinia.treasure.mine.widget.myorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.velvinia.treasure.mine.R

class CommonLayout : RelativeLayout {
    constructor(context: Context) : super(context) {
        inflateView(context)
    }

    /**
     * Inflation happens first so that textLeft and textRight exist before the attributes are
     * applied to them.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateView(context)
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.MyOrderCommonLayout)
        val leftContent = array.getString(R.styleable.MyOrderCommonLayout_left_content)
        val rightContent = array.getString(R.styleable.MyOrderCommonLayout_right_content)
        val isBold = array.getBoolean(R.styleable.MyOrderCommonLayout_is_bold, false)
        // Falls back to the module colour resource when right_color is absent.
        val rightColor =
            array.getColor(
                R.styleable.MyOrderCommonLayout_right_color,
                context.resources.getColor(R.color.module_mine_my_order_color2)
            )
        // Recycled only after every attribute has been read, since the typed array can't be used
        // afterwards.
        array.recycle()
        // A missing attribute keeps whatever text the inflated layout already defines.
        leftContent?.let {
            findViewById<TextView>(R.id.textLeft).text = it
        }
        rightContent?.let {
            findViewById<TextView>(R.id.textRight).text = it
        }
        findViewById<TextView>(R.id.textRight).setTextColor(rightColor)
        // When is_bold is false, nothing is set, so the right text keeps the paint's existing
        // weight.
        if (isBold) {
            findViewById<TextView>(R.id.textRight).paint.isFakeBoldText = true
        }
    }

    private fun inflateView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.module_mine_my_order_common_layout, this, true)
    }

    fun setTextRight(text: String) {
        findViewById<TextView>(R.id.textRight).text = text
    }

}
