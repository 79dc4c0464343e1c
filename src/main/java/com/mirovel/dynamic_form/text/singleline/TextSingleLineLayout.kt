/*
 * A single-line text field for a dynamic form, built either from a Props model or from XML
 * attributes. With a model, refreshView copies the title, hint, tip, length limit, required marker
 * and any saved value into the inflated views. Without a model only the attribute values are
 * shown. getValues builds a FormFillInData snapshot from the current text without changing
 * anything. saveValues stores that snapshot in the model's fillInData, so the value comes back
 * when a view is rebuilt from the same Props.
 */
package com.mirovel.dynamic_form.text.singleline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.access.model.FormFillInData
import com.mirovel.dynamic_form.access.model.Props
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.mirovel.dynamic_form.text.EmojiSpecialCharacterFilter
import com.mirovel.dynamic_form.text.MyLengthFilter
import kotlinx.android.synthetic.main.layout_text_single_line_df.view.*
import org.jetbrains.anko.AnkoLogger

class TextSingleLineLayout : RelativeLayout, DynamicFormInterface, AnkoLogger {

    //数据源
    private var data: Props? = null

    /**
     * data must be assigned before initView, because refreshView reads it to fill the views.
     */
    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }

    /**
     * data stays null here, so no input filters are installed and saveValues cannot be used with
     * this constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.DynamicElement)
        val isRequire = array.getBoolean(R.styleable.DynamicElement_is_require, false)
        val tips = array.getString(R.styleable.DynamicElement_tips)
        val title = array.getString(R.styleable.DynamicElement_element_title)
        val placeholder = array.getString(R.styleable.DynamicElement_element_placeholder)
        array.recycle()

        // initView comes first because the setters below write to child views that exist only
        // after inflation.
        initView(context)
        setTextTitle(title ?: "")
        setPlaceholder(placeholder ?: "")
        setTextTip(tips ?: "")
        isMustFillIn(isRequire)

    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated children are added straight into this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_text_single_line_df, this, true)
        refreshView()
    }

    private fun refreshView() {
        data?.let {
            setTextTitle(it.title)
            setPlaceholder(it.placeholder)
            setTextTip(it.tips)
            setMaxLength(it.maxLength)
            isMustFillIn(it.isRequire)
            // The saved value is applied last, after the filters have been installed.
            setData(it.fillInData)
        }
    }

    //重置数据
    private fun setData(data: FormFillInData?) {
        data?.let {
            // An empty saved value leaves the field empty, so the hint stays visible.
            if (data.value.isNotEmpty()) {
                editSingleText.setText(data.value)
            }
        }
    }



    private fun isMustFillIn(bool: Boolean) {
        if (bool) {
            textXin.visibility = View.VISIBLE
        } else {
            textXin.visibility = View.GONE
        }
    }

    private fun setTextTitle(title: String) {
        textTitle.text = title
    }

    private fun setPlaceholder(placeholder: String) {
        editSingleText.hint = placeholder
    }

    private fun setTextTip(tip: String?) {
        // A tip made only of whitespace, such as "  ", also hides the tip row.
        if (!tip.isNullOrEmpty() && !tip.isBlank()) {
            textTip.text = tip
            layoutTip.visibility = View.VISIBLE
        } else {
            layoutTip.visibility = View.GONE
        }
        UtilLogger.logDebug("提示的布局是否可见：${layoutTip.visibility == View.VISIBLE}")
    }

    //提示最大长度
    private fun setMaxLength(maxLength: Int) {
        // data is non-null here because this is only called inside refreshView's data?.let.
        // inputType 2 ignores maxLength and uses a fixed limit of 18.
        if (data!!.inputType == 2) {//身份证特殊处理
            editSingleText.filters = arrayOf(
                MyLengthFilter(
                    18,
                    context
                ),EmojiSpecialCharacterFilter(context)
            )
        } else if (maxLength > 0) {
            // For example, maxLength 50 allows at most 50 characters and also keeps the emoji
            // filter. A value of 0 or less falls through to the emoji filter alone.
            editSingleText.filters =
                arrayOf(
                    MyLengthFilter(
                        maxLength,
                        context
                    ),EmojiSpecialCharacterFilter(context)
                )
        } else {
            editSingleText.filters = arrayOf(EmojiSpecialCharacterFilter(context))
        }

    }

    /**
     * Without a model, only the value is set and the other fields keep their FormFillInData
     * defaults.
     */
    override fun getValues(): FormFillInData {
        val value = editSingleText.text.toString()
        return if (data != null) {
            FormFillInData(
                data!!.title,
                data!!.id,
                data!!.type.toString(),
                data!!.inputType,
                data!!.isRequire,
                value
            )
        } else {
            FormFillInData(value = value)
        }
    }

    /**
     * Requires the model-based constructor, since data is dereferenced with !!.
     */
    override fun saveValues() {

        val value = editSingleText.text.toString()
        val fillInData = FormFillInData(
            data!!.title,
            data!!.id,
            data!!.type.toString(),
            data!!.inputType,
            data!!.isRequire,
            value
        )
        // This logs the previous fillInData, before it is replaced on the next line.
        UtilLogger.logDebug("单行文本fillInData: ${data?.fillInData}")
        data?.fillInData = fillInData

    }
}
