/*
 * A plain divider view that inflates its fixed layout from either constructor and holds no data or
 * form value.
 */
package com.mirovel.dynamic_form.divider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.mirovel.dynamic_form.R

class DividerLayout2: RelativeLayout{


    constructor(context: Context):super(context){
        initView(context)
    }

    constructor(context: Context,attributeSet: AttributeSet):super(context,attributeSet){
        initView(context)
    }



    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_divider2_df, this, true)
    }



}
