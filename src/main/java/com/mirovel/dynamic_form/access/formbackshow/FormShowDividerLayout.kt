/*
 * Builds a divider row from a form item's Props. The layout is inflated and attached to this view,
 * and an empty title hides the title view instead of showing blank text.
 */
package com.mirovel.dynamic_form.access.formbackshow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.Props

/**
 * 回显分割线：显示分割线的标题，标题为空时只留分割线
 */
class FormShowDividerLayout(context: Context, data: Props) : RelativeLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_divider_df, this, true)
        val textTitle = findViewById<TextView>(R.id.textTitle)
        if (data.title.isEmpty()) textTitle.visibility = View.GONE else textTitle.text = data.title
    }
}
