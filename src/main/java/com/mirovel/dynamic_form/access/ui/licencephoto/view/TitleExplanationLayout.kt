/*
 * Displays a title from Props and adds an entry with no answer to the form results.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props

/**
 * Description: 标题和说明布局
 *
 */
class TitleExplanationLayout: RelativeLayout, DynamicFormInterface {

    private var data: Props? = null

    constructor(data: Props, context: Context):super(context){
        this.data = data
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet):super(context, attributeSet){
        initView(context)
    }

    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_main_yetai_title_explanation_layout,
            this,true)
        refreshView()
    }

    private fun refreshView(){
        // Only the title is applied; with the XML constructor data is null, so the text keeps
        // whatever the inflated layout holds.
        data?.run {
            setTextTitle(title)
        }
    }

    fun setTextTitle(title: String){
        // Unlike the option layouts, there is no null check here, so the inflated layout must
        // contain textTitle.
        findViewById<TextView>(R.id.textTitle).text = title
    }

    override fun getValues(): FormFillInData {
        // The title is sent empty, required as false and the value empty; only id and type come
        // from Props, so data must be set.
        return FormFillInData("", data!!.id, data!!.type.toString(),0,
            false, "")
    }

    override fun saveValues() {
    }
}
