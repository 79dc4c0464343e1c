/*
 * Shows a fixed layout resource as a custom view: both constructors inflate it straight into this
 * RelativeLayout, and the XML attribute set is passed to the parent but otherwise unread.
 */
package com.mirovel.dynamic_form.access.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.mirovel.dynamic_form.R

class NoContentLayoutDynamicForm :RelativeLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot true makes this view the parent of the inflated content, so no addView call
        // is needed.
        LayoutInflater.from(context).inflate(R.layout.layout_no_content_df, this, true)
    }
}
