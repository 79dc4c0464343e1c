/*
 * An empty-state view that inflates a layout holding a hint TextView. The hint comes either from
 * the code constructor's argument or from the content property, which reads and writes that
 * TextView directly.
 */
package com.velvinia.lib_base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.velvinia.lib_base.R

class NoContentLayout : RelativeLayout {
    /**
     * Only the code constructor sets this, so an XML-inflated view leaves it empty.
     */
    private var hintContent = ""

    /**
     * The property initializer runs before this body, so the assigned hint is in place when
     * initView reads it.
     */
    constructor(context: Context, hintContent: String = "") : super(context) {
        this.hintContent = hintContent
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.lib_base_layout_no_content, this, true)
        // An empty hint keeps the layout's default text.
        if (hintContent.isNotEmpty()) {
            findViewById<TextView>(R.id.tvHintContent).apply {
                text = hintContent
            }
        }
    }

    /**
     * There is no backing field, so the getter returns whatever text the TextView currently shows,
     * whether it came from the constructor or the setter.
     */
    var content: String
        get() = findViewById<TextView>(R.id.tvHintContent).text.toString()
        set(content) {
            findViewById<TextView>(R.id.tvHintContent).text = content
        }


}
