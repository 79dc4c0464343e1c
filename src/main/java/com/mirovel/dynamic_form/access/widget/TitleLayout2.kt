/*
 * Title bar variant with a bold centred title, a back icon that always finishes the hosting
 * Activity, and an extra "more" icon. The XML constructor reads only the title attribute, after
 * initView has inflated the layout. The more icon gets its listener and becomes visible through
 * setClickListern. hiddenClickMore makes it invisible again.
 */
package com.mirovel.dynamic_form.access.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.utils.UtilLogger

/**
 * 标题右边多一个`更多`图标
 */
class TitleLayout2: RelativeLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        initView(context)
        // Must follow initView so the topTitle lookup finds the inflated child.
        val attrs: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TitleLayout2)
        val title: String? = attrs.getString(R.styleable.TitleLayout2_top_title2)
        attrs.recycle()
        if (title != null) {
            findViewById<TextView>(R.id.topTitle).text = title
        }
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_title2_dynamic_form_df, this, true)
        setClickEvent(context)
        val centerTitle = findViewById<TextView>(R.id.topTitle)
        val tp = centerTitle.paint
        tp.isFakeBoldText = true
    }


    private fun setClickEvent(context: Context) {
        // No override hook exists here, so every tap finishes the Activity; the view's context
        // must be an Activity.
        findViewById<ImageView>(R.id.clickBack).setOnClickListener {
            (this@TitleLayout2.context as Activity).finish()
        }

    }

    /**
     * 设置更多图标的点击事件
     * @param onclikListen MyOnClickListen
     */
    fun setClickListern(onclikListen: MyOnClickListen){
        // Logs whether the more icon was already visible before this call forces it visible.
        UtilLogger.logDebug("clickMore.visibility: "+(findViewById<ImageView>(R.id.clickMore).visibility==View.VISIBLE))
        findViewById<ImageView>(R.id.clickMore).setVisibility(View.VISIBLE)
        // Each call replaces the earlier listener, so only the most recent callback runs.
        findViewById<ImageView>(R.id.clickMore).setOnClickListener {
            onclikListen.onClick()
        }
    }


    /**
     * 设置居中的标题
     * @param text String
     */
    fun setTitle(text: String) {
        val centerTitle = findViewById<TextView>(R.id.topTitle)
        centerTitle.text = text
    }

    fun hiddenClickMore(){
        // INVISIBLE keeps the icon's space in the layout, unlike GONE, and the listener set
        // earlier stays attached.
        findViewById<ImageView>(R.id.clickMore).setVisibility(INVISIBLE)
    }
}
