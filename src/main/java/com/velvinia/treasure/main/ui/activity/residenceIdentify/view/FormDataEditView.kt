/*
 * Wraps a text-entry row with a title and an optional operate button, inflated from
 * item_form_edit. Callers set the title and preset content, then read back the trimmed text
 * through getContent or take the EditText itself from getContentView. The operate button stays as
 * the layout defines it until setItemOnClickListener makes it visible and supplies the listener
 * that its clicks are forwarded to.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.velvinia.treasure.main.R

class FormDataEditView(context: Context) : LinearLayout(context) {
    private var listener: View.OnClickListener? = null

    private var titleView : TextView ?= null
    private var etContent : EditText ?= null
    private var title : String ?= null


    private var llTitle: LinearLayout? = null
    private var tvOperate: TextView? = null

    init {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflate.inflate(R.layout.item_form_edit, this, false)
        titleView = view.findViewById<TextView>(R.id.tv_title)
        etContent = view.findViewById<EditText>(R.id.et_content)
        llTitle = view.findViewById(R.id.ll_title)
        tvOperate = view.findViewById(R.id.tv_operate)
        // Clicks that arrive before setItemOnClickListener find a null listener and are dropped.
        tvOperate?.setOnClickListener {  this.listener?.onClick(it)}

        addView(view)
    }

    fun setTitle(title: String) {
        this.title = title
        titleView?.text = title
        if (TextUtils.isEmpty(title)) {
            llTitle?.visibility = GONE
        } else {
            llTitle?.visibility = View.VISIBLE
        }
    }

    private fun getTitle(): String {
        return title ?: ""
    }

    fun setContent(content: String?) {
        // Null or empty content is skipped, so this never clears text already typed.
        if (!TextUtils.isEmpty(content)) {
            etContent?.setText(content)
        }
    }

    fun getContent(): String {
        // Surrounding whitespace is trimmed: " abc " yields "abc".
        return etContent?.text.toString().trim()
    }

    fun getContentView(): EditText? {
        return etContent
    }

    fun setItemOnClickListener(listener: OnClickListener) {
        tvOperate?.visibility = View.VISIBLE
        this.listener = listener
    }
}
