/*
 * A multi-line text form field built from a Props: construction inflates the layout, then
 * refreshView copies title, hint, tip, required mark, length limit and any saved answer from Props
 * into the views. getValues reads the EditText into a new FormFillInData, and saveValues stores
 * that same record back into Props.fillInData, so a later field built from the same Props shows
 * the text again. Both value methods require the Props constructor, because they read data through
 * !!.
 */
package com.mirovel.dynamic_form.formwidget.text.multiline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.text.EmojiSpecialCharacterFilter
import com.mirovel.dynamic_form.formwidget.text.MyLengthFilter
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props

/**
 *     desc   : 多行文本输入
 */
class TextMultiLineLayout:RelativeLayout,DynamicFormInterface {
    /**
     * Null only when inflated from XML; the setters reach it through let, the value methods
     * through !!.
     */
    private var data:Props?=null
    constructor(data: Props,context: Context):super(context){
        this.data = data
        initView(context)
    }
    constructor(context: Context, attributeSet: AttributeSet):super(context,attributeSet){
        initView(context)
    }

    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.layout_text_multi_line_df,this,true) //true自动添加到父容器里
        // Must follow the inflate, because every setter looks its views up by id in the inflated
        // layout.
        refreshView()
    }

    private fun refreshView(){
        data?.let {
            setTextTitle(it.title)
            setEditText(it.placeholder)
            setTextTip(it.tips)
            isMustFillIn(it.isRequire)
            setMaxLength(it.maxLength)
            // Runs last, after the filters are installed, so the restored text passes through them
            // as well.
            setData(it.fillInData)
        }

    }

    private fun setData(data:FormFillInData?){
        if (data != null){
            // An empty saved value leaves the field untouched, so the hint stays visible.
            if (data.value.isNotEmpty()){
                findViewById<EditText>(R.id.editMultiText).setText(data.value)
            }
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
    private fun setEditText(placeholder:String?){
        findViewById<EditText>(R.id.editMultiText).apply {
            hint = placeholder
        }
    }

    /**
     * 是否必填
     */
    private fun isMustFillIn(mustFillIn:Boolean){
        if (mustFillIn){
            findViewById<TextView>(R.id.textXin).visibility = VISIBLE
        }else{
            findViewById<TextView>(R.id.textXin).visibility = GONE
        }
    }

    /**
     * 限制输入总长度
     */
    private fun setMaxLength(maxLength: Int){
        // Zero or less means no length limit, but the emoji filter is still installed; assigning
        // filters replaces any set by the layout.
        if (maxLength > 0) {
            findViewById<EditText>(R.id.editMultiText).apply {
                filters = arrayOf(
                    MyLengthFilter(
                        maxLength,
                        context
                    ), EmojiSpecialCharacterFilter(context)
                )
            }
        }else{
            findViewById<EditText>(R.id.editMultiText).apply {
                filters = arrayOf(EmojiSpecialCharacterFilter(context))
            }
        }
    }

    /**
     * 设置输入框提示语
     */
    private fun setTextTip(tip: String?){
        // Blank or null hides the whole tip row rather than showing an empty line.
        if (tip.isNullOrBlank()){
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.textTip).text = tip
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.VISIBLE
        }
    }

    override fun getValues(): FormFillInData {
        val text = findViewById<EditText>(R.id.editMultiText).text.toString()
        // Built fresh from the current text on each call; nothing is stored, unlike saveValues.
        return FormFillInData(data!!.title,data!!.id,"${data!!.type}",0,data!!.isRequire,text)
    }

    override fun saveValues() {
        val text = findViewById<EditText>(R.id.editMultiText).text.toString()
        val fillInData = FormFillInData(data!!.title,data!!.id,"${data!!.type}",0,data!!.isRequire,text)
        // Writing back into Props is what lets setData restore the text when a new field is built
        // from it.
        data?.fillInData = fillInData
    }
}
