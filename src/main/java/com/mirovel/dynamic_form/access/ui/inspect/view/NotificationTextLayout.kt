/*
 * Shows a title and a content text in an inflated layout. The XML constructor inflates first, so
 * tvTitle and tvContent exist, then reads the title and content from the InspectNotificationLayout
 * attributes and sets whichever are present. The Props constructor only stores its argument and
 * inflates. The content may be changed later through setContent.
 */
package com.mirovel.dynamic_form.access.ui.inspect.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.Props

import kotlinx.android.synthetic.main.dynamic_form_notification_text_layout.view.*

/**
 * 公告标题+内容的View
 */
@SuppressLint("SetTextI18n")
class NotificationTextLayout : RelativeLayout {

    private lateinit var data: Props

    private fun initView() {

    }

    constructor(context: Context, data: Props) : super(context) {
        this.data = data
        inflateView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateView(context)
        var typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.InspectNotificationLayout)

        val title = typedArray.getString(R.styleable.InspectNotificationLayout_notification_layout_title)
        val content = typedArray.getString(R.styleable.InspectNotificationLayout_notification_layout_content)
        // Both strings are already read out, so recycling the typed array here leaves them usable.
        typedArray.recycle()
        title?.let { setTitle(it) }
        content?.let { tvContent.setText(it) }
    }

    private fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_notification_text_layout, this, true)
        initView()
    }

    private fun setTitle(title : String) {
        tvTitle.setText(title)
    }

    fun setContent(content : String) {
        // A null or empty string returns early and leaves the current content unchanged.
        if (content.isNullOrEmpty()) return
        tvContent.setText(content)
    }

}
