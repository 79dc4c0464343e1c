/*
 * Wraps a label inside a card as a bottom action button whose clicks only count while both views
 * are selected. Both constructors inflate the layout first, and the XML one then applies an
 * optional text_click attribute as the label. Callers toggle the selected look with
 * setSelectedStatus and register a MyOnClickListen with setClickListern.
 */
package com.mirovel.dynamic_form.access.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.mirovel.dynamic_form.R
import com.velvinia.lib_base.view.MyOnClickListen

class BottomButtonLayout : RelativeLayout {

    /**
     * initView fills these with the same views that the other methods look up by id again.
     */
    var textClick: TextView? = null
    var cardView: CardView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.BottomButtonLayout)
        val text = array.getString(R.styleable.BottomButtonLayout_text_click)
        array.recycle()
        text?.let {
            findViewById<TextView>(R.id.text_click).text = it
        }
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_bottom_button_df, this, true)
        textClick = findViewById(R.id.text_click)
        cardView = findViewById(R.id.card_view)
    }

    /**
     * Sets both views together, which keeps them in step for the check inside setClickListern.
     */
    fun setSelectedStatus(isClick: Boolean) {
        findViewById<TextView>(R.id.text_click).isSelected = isClick
        findViewById<CardView>(R.id.card_view).isSelected = isClick

    }

    /**
     * Selection is read on each click, so a click is forwarded only while both the label and the
     * card are selected. Toggling later needs no new listener.
     */
    fun setClickListern(onclikListen: MyOnClickListen) {
        findViewById<TextView>(R.id.text_click).setOnClickListener {
            if (findViewById<TextView>(R.id.text_click).isSelected && findViewById<CardView>(R.id.card_view).isSelected) {
                onclikListen.onClick()
            }
        }
    }

    fun setButtonText(text: String) {
        findViewById<TextView>(R.id.text_click).text = text
    }


}
