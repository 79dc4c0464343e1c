/*
 * Section header text for forms: vertically centred, with 16dp left padding, a fixed background
 * color and a full-width row 44dp high.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils

class FormDataTitleView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, def :Int = 0) : AppCompatTextView(context,attributeSet,def){
    init {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(SizeUtils.dp2px(16f),0,0,0)
        setBackgroundColor(Color.parseColor("#F7F9FD"))
        // These are plain ViewGroup params; the parent converts them to its own type when the view
        // is added.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f))
    }

}
