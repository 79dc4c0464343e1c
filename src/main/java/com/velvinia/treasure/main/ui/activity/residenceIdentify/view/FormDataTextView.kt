/*
 * Abstract base for tap-to-choose form fields: it inflates item_form_text, keeps its title, title
 * row and choose text, and forwards each tap on that text to the subclass's choose. Subclasses
 * decide how the title is stored and what a tap opens.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.velvinia.treasure.main.R

/**
 * 文本控件
 */
abstract class FormDataTextView(context: Context) : LinearLayout(context) {
    protected var contentTextView: TextView? = null
    protected var titleView: TextView? = null

    protected var llTitle: LinearLayout? = null

    init {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflate.inflate(R.layout.item_form_text, this, false)
        // The tapped view is the same one kept as contentTextView, so subclasses can write the
        // result into either.
        view.findViewById<TextView>(R.id.tv_choose).setOnClickListener { choose(it as TextView) }
        contentTextView = view.findViewById(R.id.tv_choose)
        titleView = view.findViewById(R.id.tv_title)
        llTitle = view.findViewById(R.id.ll_title)

        addView(view)
    }

    abstract fun choose(view: TextView)

    abstract fun setTitle(title: String)

    abstract fun getTitle() :String


}
