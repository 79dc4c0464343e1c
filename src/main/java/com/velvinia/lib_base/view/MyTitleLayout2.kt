/*
 * A title bar that inflates a layout into itself, caches its right text, center title and right
 * icon views, and wires the back icon's click. The XML constructor then reads styled attributes to
 * set titles, colors, icons, boldness and which right-side control shows. A click on the back icon
 * runs the registered listener if there is one, otherwise it finishes the hosting Activity. A
 * listener can be registered at any time after construction, because the click handler reads the
 * field only when a click happens.
 */
package com.velvinia.lib_base.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.velvinia.lib_base.R

class MyTitleLayout2 : RelativeLayout {
    /**
     * These lateinit views are assigned in inflateView, which each constructor calls first, so
     * they are set before construction returns.
     */
    lateinit var centerTitleView: TextView
    lateinit var titleRight: TextView
    /**
     * This stays null until setBackClickEvent is called.
     */
    private var myOnClickListen: MyOnClickListen? = null
    lateinit var ivRightButton: ImageView

    /**
     * The code-only constructor applies no attributes, so every text, color and icon keeps the
     * inflated layout's own values.
     */
    constructor(context: Context) : super(context) {
        inflateView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateView(context)

        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.MyTitleLayout)

        val centerTitle = typedArray.getString(R.styleable.MyTitleLayout_center_title)
        val rightTitle = typedArray.getString(R.styleable.MyTitleLayout_right_title)
        // The boldness default is true, so the center title is bold unless the attribute is set to
        // false.
        val titleBold = typedArray.getBoolean(R.styleable.MyTitleLayout_is_bold, true)
        val isHideBack = typedArray.getBoolean(R.styleable.MyTitleLayout_is_hide_back, false)
        val isCenterIcon =
            typedArray.getBoolean(R.styleable.MyTitleLayout_is_center_icon, false)

        val backgroundColor = typedArray.getColor(R.styleable.MyTitleLayout_colorBg, Color.WHITE)
        val rightTitleColor = typedArray.getColor(
            R.styleable.MyTitleLayout_color_right_title,
            Color.parseColor("#0052FE")
        )
        val centerTitleColor = typedArray.getColor(
            R.styleable.MyTitleLayout_center_title_color,
            Color.parseColor("#333333")
        )
        val leftIcon = typedArray.getResourceId(
            R.styleable.MyTitleLayout_left_icon,
            R.mipmap.lib_base_icon_back
        )
        val rightIcon = typedArray.getResourceId(
            R.styleable.MyTitleLayout_right_icon,
            R.mipmap.lib_base_icon_more
        )

        // When this flag is set, the right text is hidden and the icon is shown with right_icon,
        // or with the default more icon. Otherwise the layout's own visibility stays.
        if (typedArray.getBoolean(R.styleable.MyTitleLayout_is_need_right_icon, false)) {
            findViewById<TextView>(R.id.rightTitle).visibility = View.GONE
            findViewById<ImageView>(R.id.ivRight).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivRight).setImageResource(rightIcon)
        }

        // The array is recycled only after its last read, because every value needed later is
        // already held in a local.
        typedArray.recycle()

        // getString returns null when the attribute is absent, and in that case the layout's text
        // is kept.
        centerTitle?.let {
            findViewById<TextView>(R.id.centerTitle).text = it
        }

        rightTitle?.let {
            findViewById<TextView>(R.id.rightTitle).text = it
        }

        if (titleBold) {
            val title = findViewById<TextView>(R.id.centerTitle)
            title.paint.isFakeBoldText = true
        }

        if (isHideBack) {
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
            findViewById<ImageView>(R.id.clickBack).visibility = View.INVISIBLE
        }
        findViewById<LinearLayout>(R.id.layout).setBackgroundColor(backgroundColor)
        findViewById<TextView>(R.id.rightTitle).setTextColor(rightTitleColor)
        // The left icon is applied even when the back icon is hidden.
        findViewById<ImageView>(R.id.clickBack).setImageResource(leftIcon)
        findViewById<TextView>(R.id.centerTitle).setTextColor(centerTitleColor)
    }

    private fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.lib_base_layout_title2, this, true)
        titleRight = findViewById(R.id.rightTitle)
        centerTitleView = findViewById(R.id.centerTitle)
        ivRightButton = findViewById(R.id.ivRight)

        // Doing this in inflateView gives both constructors the click handling.
        setClickEvent(context)
    }

    private fun setClickEvent(context: Context) {
        findViewById<ImageView>(R.id.clickBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The check runs per click, so a listener set after construction takes effect.
                // This fallback assumes the view's context is an Activity.
                if (myOnClickListen != null) {
                    myOnClickListen!!.onClick()
                } else {
                    // Without a custom handler, the back button closes the hosting activity
                    (getContext() as Activity).finish()
                }
            }
        })
    }

    /**
     * This has the same effect as setting centerTitleView.text directly.
     */
    fun setTitle(text: String) {
        findViewById<TextView>(R.id.centerTitle).text = text
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setBackClickEvent(myOnClickListen: MyOnClickListen) {
        this.myOnClickListen = myOnClickListen
    }


}
