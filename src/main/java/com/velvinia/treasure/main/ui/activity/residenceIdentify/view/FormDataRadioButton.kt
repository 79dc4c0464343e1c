/*
 * Radio button styled like the form check box: shared radio selector drawable, full row width, a
 * 16dp left margin, 4dp left padding and 12dp top and bottom padding.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import com.blankj.utilcode.util.SizeUtils
import com.velvinia.treasure.main.R

class FormDataRadioButton  constructor(context: Context) : AppCompatRadioButton(context) {

    init {
        setButtonDrawable(R.drawable.selector_radio)
        // These params suit a vertical parent; FormDataRadioGroupView replaces them with equal
        // values when it adds the button.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(SizeUtils.dp2px(16f),0,0,0)
        setLayoutParams(layoutParams)
        setPadding(SizeUtils.dp2px(4f),SizeUtils.dp2px(12f),0,SizeUtils.dp2px(12f))
    }
}
