/*
 * Title bar view with a bold centred title, a right-hand text and a back icon. Each constructor
 * inflates the layout first. The XML constructor then reads the title, the right text and the
 * background colour from its styled attributes and applies them to the inflated children. Tapping
 * back runs a listener given through setBackClickEvent or, when none is set, finishes the hosting
 * Activity.
 */
package com.mirovel.dynamic_form.access.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mirovel.dynamic_form.R

class TitleLayout : RelativeLayout {
    /**
     * Exposed so callers can style the right-hand text or listen on it directly; it is assigned as
     * soon as initView has inflated the layout.
     */
    var titleRight: TextView? = null
    private var myOnClickListen: MyOnClickListen? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        initView(context)
        // Runs after initView because the findViewById calls below need the inflated children.
        val attrs: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TitleLayout)
        val title: String? = attrs.getString(R.styleable.TitleLayout_top_title)
        val rightTitle: String? = attrs.getString(R.styleable.TitleLayout_text_right)
        // Defaults to white when the attribute is absent, so the background colour is always
        // overwritten.
        val bgColor: Int = attrs.getColor(R.styleable.TitleLayout_colorBg, Color.WHITE)
        // Recycled only after every value is read, because the TypedArray cannot be used
        // afterwards.
        attrs.recycle()
        if (title != null) {
            findViewById<TextView>(R.id.topTitle).text = title
        }
        if (rightTitle != null) {
            findViewById<TextView>(R.id.topRight).text = rightTitle
        }
        findViewById<ConstraintLayout>(R.id.layout).setBackgroundColor(bgColor)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_title_df, this, true)
        titleRight = findViewById<TextView>(R.id.topRight)
        setClickEvent(context)
        val centerTitle = findViewById<TextView>(R.id.topTitle)
        val tp = centerTitle.paint
        // Fake bold is applied by the paint, so it also covers any text set later through
        // setTitle.
        tp.isFakeBoldText = true
    }

    private fun setClickEvent(context: Context) {
        findViewById<ImageView>(R.id.clickBack).setOnClickListener {
            // The listener is read at click time, so setBackClickEvent can be called any time
            // after construction; without a listener, the view's context must be an Activity.
            if (myOnClickListen != null) {
                myOnClickListen!!.onClick()
            } else {
                (this@TitleLayout.context as Activity).finish()
            }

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

    /**
     * 设置回退按钮的点击事件,以覆盖默认点击事件
     * @param myOnClickListen MyOnClickListen
     */
    fun setBackClickEvent(myOnClickListen: MyOnClickListen) {
        // The parameter is non-null, so once a listener is set, the default finish behaviour
        // cannot be restored.
        this.myOnClickListen = myOnClickListen
    }

}
