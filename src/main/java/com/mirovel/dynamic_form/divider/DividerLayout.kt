/*
 * A form item that shows a divider with an optional title and takes part in the dynamic-form
 * contract without collecting any input. The Props constructor stores data before inflating, so
 * initView can apply the title. With the XML constructor, data stays null and no title is set.
 * getValues reports only the type, and saveValues does nothing.
 */
package com.mirovel.dynamic_form.divider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.access.model.FormFillInData
import com.mirovel.dynamic_form.access.model.Props
import kotlinx.android.synthetic.main.layout_divider_df.view.*

class DividerLayout : RelativeLayout, DynamicFormInterface {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    private var data: Props? = null

    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_divider_df, this, true)
        data?.let {
            setTitle(it.title)
        }
    }

    //设置 title
    private fun setTitle(title: String?) {
        // A null or empty title hides the title view entirely instead of showing blank text.
        if (title.isNullOrEmpty()) {
            textTitle.visibility = View.GONE
        } else {
            textTitle.text = title
        }
    }

    // Needs an instance built with the Props constructor, because data must be non-null here.
    override fun getValues(): FormFillInData {
        return FormFillInData(
            type = data!!.type.toString()
        )
    }

    override fun saveValues() {
    }
}
