/*
 * Shows one paging button that, when tapped, posts a MessagePaging to the default EventBus with
 * the fragment's position and the props flag. The Props constructor stores data and fragment
 * before initView runs, so the button label can come from pagingText. The XML constructor leaves
 * both null and keeps the layout's own label.
 */
package com.mirovel.dynamic_form.formwidget.paging

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.RelativeLayout
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.formshow.DynamicFormFragment
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import org.greenrobot.eventbus.EventBus

class PagingLayout : RelativeLayout, DynamicFormInterface {

    constructor(data: Props, fragment: DynamicFormFragment, context: Context) : super(context) {
        // Set before initView, which reads it to choose the button label.
        this.data = data

        this.fragment = fragment

        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    private var data: Props? = null

    private var fragment: DynamicFormFragment? = null

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_paging_df, this, true)

        // An empty pagingText keeps the text defined in the layout file.
        if (data != null && data!!.pagingText.isNotEmpty()) {
            findViewById<Button>(R.id.clickPaging).text = data!!.pagingText
        }

        setClickEvent()
    }

    private fun setClickEvent() {
        findViewById<Button>(R.id.clickPaging).setOnClickListener {
            // Only two arguments are passed, so isClickLastStep keeps its default false.
            EventBus.getDefault().post(
                MessagePaging(
                    fragment!!.pos,
                    data!!.flag
                )
            )
        }
    }

    /**
     * Reports just the widget type and no entered value.
     */
    override fun getValues(): FormFillInData {
        return FormFillInData(type = data!!.type.toString())
    }

    override fun saveValues() {}
}
