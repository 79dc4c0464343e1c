/*
 * Inflates a fixed divider layout into itself from either constructor, with no data, title or form
 * value attached.
 */
package com.mirovel.dynamic_form.formwidget.divider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.mirovel.dynamic_form.R

/**
 * DES:分割线容器2
 */
class DividerLayout2 : RelativeLayout {

    constructor(context: Context) : super(context){
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context,attributeSet){
        initView(context)
    }

    /**
     * 初始化view
     */
    private fun initView(context: Context){
        // Passing this with attachToRoot true adds the inflated divider as this view's child, so
        // nothing else has to add it.
        LayoutInflater.from(context).inflate(R.layout.layout_divider2_df,this,true)
    }


}
