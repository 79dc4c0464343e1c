/*
 * Provides a form divider row that shows an optional title and takes part in value collection with
 * a type-only entry. The Props constructor stores data before inflating, so the title is applied;
 * the XML constructor leaves data null and only inflates the layout.
 */
package com.mirovel.dynamic_form.formwidget.divider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props

/**
 * DES:分割线容器
 */
class DividerLayout : RelativeLayout, DynamicFormInterface {

    private var data: Props? = null

    constructor(data: Props, context: Context) : super(context){
        this.data = data
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context,attributeSet){
        initView(context)
    }

    /**
     * 初始化view
     */
    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.layout_divider_df,this,true)
        data?.let {
            setTitle(it.title)
        }
    }

    /**
     * 设置文本
     */
    private fun setTitle(title:String?){
        val name = title
        // A null or empty title hides the title view instead of leaving a blank row.
        if(name.isNullOrEmpty()){
            findViewById<TextView>(R.id.textTitle).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.textTitle).text = title
        }
    }


    /**
     * 获取控件的值
     * @return 返回控件值
     */
    override fun getValues(): FormFillInData {
        // Needs the Props constructor, since data is only set there; the entry carries nothing but
        // the type.
        return FormFillInData(type = data!!.type.toString())
    }

    /**
     * 保存控件的值
     */
    override fun saveValues() {

    }

}
