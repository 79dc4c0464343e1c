/*
 * Shows next-step and last-step controls that each post a MessagePaging to the default EventBus.
 * The event carries the fragment's position, the props flag and whether the last step was chosen.
 * Data and fragment are set only by the Props constructor, before initView runs; the XML
 * constructor leaves them null. getValues reports only the widget type, and saveValues does
 * nothing.
 */
package com.mirovel.dynamic_form.formwidget.paging

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.formshow.DynamicFormFragment
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import org.greenrobot.eventbus.EventBus

class PagingLayoutForRecords : RelativeLayout, DynamicFormInterface {

    constructor(data: Props, fragment: DynamicFormFragment, context: Context) : super(context) {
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
        // Inflates the records layout, which holds both step TextViews that setClickEvent looks
        // up.
        LayoutInflater.from(context).inflate(R.layout.layout_paging_for_records_df, this, true)

        if (data != null && data!!.pagingText.isNotEmpty()) {
        }

        setClickEvent()
    }

    private fun setClickEvent() {
        // Next step: isClickLastStep is passed as false.
        findViewById<TextView>(R.id.tvNextStep).setOnClickListener {
            EventBus.getDefault().post(
                MessagePaging(
                    fragment!!.pos,
                    data!!.flag,
                    false
                )
            )
        }

        // Last step: same position and flag, but isClickLastStep is true, so subscribers can tell
        // which direction was chosen.
        findViewById<TextView>(R.id.tvLastStep).setOnClickListener {
            EventBus.getDefault().post(
                MessagePaging(
                    fragment!!.pos,
                    data!!.flag,
                    true
                )
            )
        }
    }

    override fun getValues(): FormFillInData {
        return FormFillInData(type = data!!.type.toString())
    }

    override fun saveValues() {}
}
