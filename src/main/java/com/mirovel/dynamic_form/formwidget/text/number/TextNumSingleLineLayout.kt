/*
 * A single-line text field that can be built either from XML attributes or from a Props. The XML
 * path reads the DynamicElement attributes and calls the setters directly, while the Props path
 * goes through refreshView, which also installs the length limit and restores the saved answer.
 * Input type 1 caps the field at 11 characters, input type 2 switches to plain text capped at 18,
 * and other types use maxLength. getValues works on both paths, filling empty fields when there is
 * no Props, whereas saveValues requires the Props path.
 */
package com.mirovel.dynamic_form.formwidget.text.number

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.text.MyLengthFilter
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.cxyzy.cet.ClearEditText

/**
 *     desc   : 单行输入框
 */
class TextNumSingleLineLayout:RelativeLayout,DynamicFormInterface {
    /**
     * Only the XML constructor sets this; the Props path reads data.inputType instead.
     */
    private var inputType = -1  //输入类型 1-手机号码 2-身份证号码
    private var data:Props?=null
    constructor(context:Context, attributeSet: AttributeSet):super(context,attributeSet){
        // Attributes are read and the array recycled before any view work; missing strings fall
        // back to empty and input type to -1.
        val array: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DynamicElement)
        inputType = array.getInteger(R.styleable.DynamicElement_input_type,-1)
        val isRequire = array.getBoolean(R.styleable.DynamicElement_is_require,false)
        val tips = array.getString(R.styleable.DynamicElement_tips)
        val title = array.getString(R.styleable.DynamicElement_element_title)
        val placeholder = array.getString(R.styleable.DynamicElement_element_placeholder)
        array.recycle()
        // refreshView does nothing here because data is null, so the attributes are applied
        // afterwards, and setMaxLength is never called, leaving only setEditText's limits.
        initView(context)
        setTextTitle(title?:"")
        setEditText(placeholder?:"" ,inputType)
        setTextTip(tips?:"")
        isMustFillIn(isRequire)
    }
    constructor(data: Props,context: Context):super(context){
        this.data = data
        initView(context)
    }
    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.layout_text_number_single_line_df,this,true)
        refreshView()
    }

    private fun refreshView(){
        data?.let {
            setTextTitle(it.title)
            setTextTip(it.tips)
            isMustFillIn(it.isRequire)
            setMaxLength(it.maxLength)
            // Runs after setMaxLength, so for types 1 and 2 its LengthFilter replaces any filter
            // set there, capping at 11 or 18 with no toast; other types keep setMaxLength's
            // filter.
            setEditText(it.placeholder,it.inputType)
            setData(it.fillInData)
        }

    }

    private fun setData(data:FormFillInData?){
        if (data != null){
            if (data.value.isNotEmpty()){
                findViewById<ClearEditText>(R.id.editSingleText).setText(data.value)
            }
        }
    }

    /**
     * 是否必填
     */
    private fun isMustFillIn(isRequire:Boolean){
        if (isRequire){
            findViewById<TextView>(R.id.textXin).visibility = VISIBLE
        }else{
            findViewById<TextView>(R.id.textXin).visibility = GONE
        }
    }

    /**
     * 设置标题
     */
    private fun setTextTitle(title: String?){
        findViewById<TextView>(R.id.textTitle).text = title
    }

    /**
     * 设置输入框提示信息
     */
    private fun setEditText(placeholder:String?,inputType:Int){
        findViewById<ClearEditText>(R.id.editSingleText).apply {
            hint = placeholder
            when(inputType){
                1->{
                    filters = arrayOf(InputFilter.LengthFilter(11))
                }
                2->{
                    // Only type 2 changes the input type; type 1 keeps the layout's own.
                    setInputType(InputType.TYPE_CLASS_TEXT)
                    filters = arrayOf(InputFilter.LengthFilter(18))
                }
            }
        }
    }

    /**
     * 设置输入框提示语
     */
    private fun setTextTip(tip: String?){

        if (tip.isNullOrBlank()){
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.textTip).text = tip
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.VISIBLE
        }
    }

    /**
     * 限制输入总长度
     */
    private fun setMaxLength(maxLength: Int){
        // Switches on data.inputType rather than on the parameter; it is only reached from
        // refreshView inside let, so data is non-null there.
        when(data!!.inputType){
            1->{
                findViewById<ClearEditText>(R.id.editSingleText).apply {
                    filters = arrayOf(MyLengthFilter(11, context))
                }
            }
            // Nothing is installed here; the 18-character cap comes later from setEditText.
            2->{

            }
            else->{
                // Zero or less leaves the layout's filters in place.
                if (maxLength > 0) {
                    findViewById<ClearEditText>(R.id.editSingleText).apply {
                        filters = arrayOf(MyLengthFilter(maxLength, context))
                    }
                }
            }

        }
    }

    override fun getValues(): FormFillInData {
        val text = findViewById<ClearEditText>(R.id.editSingleText).text.toString()
        // Null when built from XML; then title, id and type are empty and input type is 0.
        return if (data != null){
            FormFillInData(data!!.title,data!!.id,"${data!!.type}",data!!.inputType,data!!.isRequire,text)
        }else
            FormFillInData("","","",0,false,text)
    }

    override fun saveValues() {
        val text = findViewById<ClearEditText>(R.id.editSingleText).text.toString()
        // Unlike getValues, this has no XML fallback: data!! throws when the field was built from
        // attributes.
        val fillInData = FormFillInData(data!!.title,data!!.id,"${data!!.type}",data!!.inputType,data!!.isRequire,text)
        data?.fillInData = fillInData
    }
}
