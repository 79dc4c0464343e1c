/*
 * A single-line text form field that takes its title, placeholder, tip and required flag either
 * from XML attributes or from a Props model, and inflates its layout before pushing those values
 * into the views. refreshView applies the model's text, its input filters, the required marker and
 * any saved value, and for some titles it offers a tap-to-fill of the stored phone number. While
 * attached, fields with the two license titles listen on EventBus and copy the matching license
 * value in. getValues and saveValues capture the current text with the model's identifying fields,
 * and saveValues also stores it back into the Props.
 */
package com.mirovel.dynamic_form.formwidget.text.singleline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.text.EmojiFilter
import com.mirovel.dynamic_form.formwidget.text.EmojiSpecialCharacterFilter
import com.mirovel.dynamic_form.formwidget.text.MyLengthFilter
import com.mirovel.dynamic_form.model.BusinessLicenseData
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.velvinia.lib_base.constant.GlobalVariable
import kotlinx.android.synthetic.main.layout_text_single_line_df.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.AnkoLogger

class TextSingleLineLayout : RelativeLayout, DynamicFormInterface, AnkoLogger {

    // Inflated from XML, the widget keeps this empty Props, and the XML attributes are applied
    // after refreshView.
    private var data = Props()

    constructor(
        context: Context,
        attributeSet: AttributeSet
    ) : super(context, attributeSet) {
        // The attributes are read and the TypedArray is recycled before inflating. The setters
        // below can only run after initView, because the child views exist only once the layout is
        // inflated.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DynamicElement)
        var isRequire = typedArray.getBoolean(R.styleable.DynamicElement_is_require, false)
        val tips = typedArray.getString(R.styleable.DynamicElement_tips)
        val title = typedArray.getString(R.styleable.DynamicElement_element_title)
        val placeholder = typedArray.getString(R.styleable.DynamicElement_element_placeholder)
        typedArray.recycle()
        initView(context)
        setTextTitle(title?:"")
        setPlaceholder(placeholder?:"")
        setTextTip(tips?:"")
        isMustFillIn(isRequire)
    }

    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this with attachToRoot true makes the inflated views children of this
        // RelativeLayout, so the synthetic references such as editSingleText resolve from here on.
        LayoutInflater.from(context).inflate(R.layout.layout_text_single_line_df, this, true)
        refreshView()
    }

    // Only the company name and credit code fields receive business license data
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Register and unregister use the same title test, and data is only assigned in the
        // constructors, so each registration is paired with one unregistration.
        if (data.title == "企业名称" || data.title == "统一信用代码"){
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (data.title == "企业名称" || data.title == "统一信用代码"){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where setText must run. Only fields
     * with the two checked titles are registered, so no other title reaches this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: BusinessLicenseData) {
        if (data.title == "企业名称"){
            editSingleText.setText(msg.entName)
        }else if (data.title == "统一信用代码"){
            editSingleText.setText(msg.creditCode)
        }
    }

    private fun refreshView() {
        setTextTitle(data.title)
        setPlaceholder(data.placeholder)
        setTextTip(data.tips)
        setMaxLength(data.maxLength)
        isMustFillIn(data.isRequire)
        setData(data.fillInData)
        // The hint appears only when the title contains either substring, auth info is present and
        // a phone number is stored. Its label names the user's full name, and a tap replaces any
        // current text with that number.
        if ((data.title.contains("手机号码") || data.title.contains("电话")) && GlobalVariable.authInfo != null && GlobalVariable.phone.isNotEmpty()) {
            textName.visibility = View.VISIBLE
            textName.text = "点击填入\"${GlobalVariable.authInfo!!.fullname}\"的号码"
            textName.setOnClickListener {
                editSingleText.setText(GlobalVariable.phone)
            }
        }
    }

    private fun setData(data: FormFillInData?) {
        data?.let {
            // An empty saved value leaves the text as it is, so a fill-in value of "" does not
            // clear the field.
            if (it.value.isNotEmpty()) {
                editSingleText.setText(it.value)
            }
        }
    }

    private fun isMustFillIn(isRequire: Boolean) {
        if (isRequire) {
            textXin.visibility = View.VISIBLE
        } else {
            textXin.visibility = View.GONE
        }
    }

    private fun setTextTitle(textTitle: String) {
        this.textTitle.text = textTitle
    }

    private fun setPlaceholder(placeholder: String) {
        editSingleText.hint = placeholder
    }

    private fun setTextTip(textTip: String?) {
        // isBlank also covers the empty case, so null, "" and "   " all hide the tip row.
        if (textTip == null || textTip.isEmpty() || textTip.isBlank()) {
            layoutTip.visibility = View.GONE
        } else {
            this.textTip.text = textTip
            layoutTip.visibility = View.VISIBLE
        }
    }

    private fun setMaxLength(maxLength: Int) {
        // Assigning filters replaces any set earlier. inputType 2 always gets an 18-character cap,
        // whatever maxLength is. Titles containing the two substrings get only EmojiFilter, so
        // special characters are allowed there. A maxLength of 0 or less means no cap: for
        // example, inputType 1 with maxLength 0 gets only EmojiSpecialCharacterFilter.
        if (data.inputType == 2) {
            editSingleText.filters = arrayOf(
                MyLengthFilter(18, context),
                EmojiSpecialCharacterFilter(context)
            )
        } else if (data.title.contains("企业名称") || data.title.contains("详细地址")) {
            if (maxLength > 0) {
                editSingleText.filters = arrayOf(
                    MyLengthFilter(maxLength, context),
                    EmojiFilter(context)
                )
            } else {
                editSingleText.filters = arrayOf(EmojiFilter(context))
            }
        } else {
            if (maxLength > 0) {
                editSingleText.filters = arrayOf(
                    MyLengthFilter(maxLength, context),
                    EmojiSpecialCharacterFilter(context)
                )
            } else {
                editSingleText.filters = arrayOf(EmojiSpecialCharacterFilter(context))
            }
        }
    }

    /**
     * Builds a new snapshot on each call and leaves the Props unchanged; the type is turned into a
     * String.
     */
    override fun getValues() =
        FormFillInData(
            value = editSingleText.text.toString(),
            title = data.title,
            type = data.type.toString(),
            id = data.id,
            isRequire = data.isRequire,
            inputType = data.inputType
        )

    override fun saveValues() {
        val data = FormFillInData(
            value = editSingleText.text.toString(),
            title = this.data.title,
            type = this.data.type.toString(),
            id = this.data.id,
            isRequire = this.data.isRequire,
            inputType = this.data.inputType
        )
        // The local val shadows the field, so this.data is needed to reach the Props, which then
        // carries the entry for a view built from it later.
        this.data.run {
            fillInData = data
        }
    }
}
