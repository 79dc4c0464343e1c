/*
 * Builds a title bar by inflating its layout into itself, bolding the title text and wiring the
 * back button during construction. The attribute constructor then reads title, right-hand text and
 * background colour from the layout XML and applies them to the inflated children. The back button
 * calls a listener registered through setBackClickEvent if one is set, otherwise it finishes the
 * hosting activity.
 */
package com.velvinia.treasure.manage.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvinia.treasure.manage.R

class TitleLayout : RelativeLayout {

    private var myOnClickListen: MyOnClickListen? = null

    /**
     * Set once in initView so callers can change the right-hand text directly.
     */
    var titleRight: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflation must run first, because the lookups below search the inflated children.
        initView(context)

        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.ModuleManageTitleLayout)
        val title = obtainStyledAttributes.getString(R.styleable.ModuleManageTitleLayout_top_title)
        val rightText =
            obtainStyledAttributes.getString(R.styleable.ModuleManageTitleLayout_text_right)
        val titleBg =
            obtainStyledAttributes.getColor(R.styleable.ModuleManageTitleLayout_colorBg, -0x1)
        // Every value is read before recycling, since the typed array must not be used afterwards.
        obtainStyledAttributes.recycle()
        if (title != null) {
            findViewById<TextView>(R.id.topTitle).text = title
        }
        if (rightText != null) {
            findViewById<TextView>(R.id.topRight).text = rightText
        }
        val view: ConstraintLayout = findViewById(R.id.layoutTitle)
        view.setBackgroundColor(titleBg)
    }


    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.module_manage_layout_title, this, true)

        titleRight = findViewById(R.id.topRight)
        // The back view must already be inflated here, so this call follows inflate.
        setClickEvent(context)
        val rawTitle = findViewById<TextView>(R.id.topTitle)
        val tp = rawTitle.paint
        tp.setFakeBoldText(true)
    }

    fun setTitle(title: String){
        findViewById<TextView>(R.id.topTitle).text = title
    }

    private fun setClickEvent(context: Context) {
        val rawBack = findViewById<ImageView>(R.id.clickBack)
        // The listener is read at click time, so setBackClickEvent works whenever it is called
        // after construction.
        rawBack.setOnClickListener {
            // Without a custom listener, the back button closes the hosting activity
            if (myOnClickListen != null) {
                myOnClickListen!!.onClick()
            } else {
                (this@TitleLayout.context as Activity).finish()
            }
        }
    }

    fun setBackClickEvent(listener: MyOnClickListen) {
        myOnClickListen = listener
    }

}
