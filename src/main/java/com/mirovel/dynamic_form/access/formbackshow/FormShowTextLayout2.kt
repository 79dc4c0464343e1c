/*
 * Displays one read-only form field as a title and a text value in layout_form_show_text2_df,
 * using the same per-type rules as FormShowTextLayout. Only the Props constructor fills the views;
 * the XML constructor just inflates the layout. Any absent or empty value is rendered as "-" by
 * setContent.
 */
package com.mirovel.dynamic_form.access.formbackshow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.model.AddressData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.utils.UtilJson

class FormShowTextLayout2 : RelativeLayout {
    /**
     * Assigned only when constructed with Props; initView depends on it already being set.
     */
    private lateinit var data: Props

    constructor(context: Context, data: Props) : super(context) {
        this.data = data
        inflateView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // This path inflates without filling, since data stays uninitialised and initView would
        // fail on it.
        LayoutInflater.from(context).inflate(R.layout.layout_form_show_text2_df, this, true)
    }

    private fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_form_show_text2_df, this, true)
        initView()
    }

    private fun initView() {
        val type = data.type

        // The listed types display fillInData.value directly, so a date value "2020-01-01" shows
        // as-is and an empty value shows "-". Types matching neither this branch nor the address
        // branch leave the inflated views untouched.
        if (type == OldFormType.text || type == OldFormType.texttarea || type == OldFormType.number || type == OldFormType.date || type == OldFormType.industry || type == OldFormType.radio || type == OldFormType.select || type == OldFormType.mutli_select || type == OldFormType.checkbox) {

            setTitle(data.title)

            if (data.fillInData != null) {
                setContent(data.fillInData!!.value)
            } else {
                setContent("-")
            }

        } else if (type == OldFormType.address) {
            setTitle(data.title)
            if (data.fillInData != null) {
                val addressData =
                    UtilJson.parseObject(data.fillInData!!.value, AddressData::class.java)

                // The shown text is fillInData.address.areaName, with "-" used when it is empty.
                if (data.fillInData!!.address.areaName.isEmpty()) {
                    setContent("-")
                } else {
                    setContent(data.fillInData!!.address.areaName)
                }
            } else {
                setContent("-")
            }

        }
    }

    private fun setTitle(title: String?) {
        val textTitle: TextView = findViewById(R.id.textTitle)
        textTitle.text = title
    }

    /**
     * Null and empty content both become "-", so every branch above can pass its value through
     * without checking it first.
     */
    private fun setContent(content: String?) {
        if (content.isNullOrEmpty()) {
            val textContent: TextView = findViewById(R.id.textContent)
            textContent.text = "-"
        } else {
            val textContent: TextView = findViewById(R.id.textContent)
            textContent.text = content
        }
    }

}
