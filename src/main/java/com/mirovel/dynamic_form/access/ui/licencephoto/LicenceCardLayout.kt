/*
 * One collapsible card of the licence application form. setData records the card type and hands
 * the Props list, the layoutFill container and formList to DynamicFormUtil.initFormView. It must
 * therefore be called before getSubmitList, which turns the type and formList into name and value
 * pairs through LicenceUtil.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.LicenceUtil

import kotlinx.android.synthetic.main.dynamic_form_licence_car_layout.view.*

/**
 * 营业执照申办，一个填写卡片的里面内容
 */
class LicenceCardLayout : RelativeLayout {

    val formList: MutableList<DynamicFormInterface> = mutableListOf()

    //表类型，1-表示基础信息，2-责任人信息，3-主体业态信息
    private var type: Int = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)

        var typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LicenceCardLayout)
        val title = typedArray.getString(R.styleable.LicenceCardLayout_fill_in_title)
        typedArray.recycle()
        // title is null when the fill_in_title attribute is absent.
        textTitle.setText(title)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_licence_car_layout, this, true)
        setClickEvent()
    }

    private fun setClickEvent() {
        imageUpDown.setOnClickListener {
            // The selected state of imageUpDown doubles as the expanded flag: selected shows
            // layoutFill, and unselected hides it.
            if (imageUpDown.isSelected) {
                imageUpDown.isSelected = false
                layoutFill.visibility = View.GONE
            } else {
                imageUpDown.isSelected = true
                layoutFill.visibility = View.VISIBLE
            }
        }
    }

    fun setData(propsList: List<Props>, type: Int) {
        this.type = type
        //初始化每一块的内容
        val activity = context as FragmentActivity
        DynamicFormUtil.initFormView(activity, layoutFill, propsList, formList)
    }

    /**
     * 获取提交的数据结构
     */
    fun getSubmitList(): List<Pair<String, Any?>> {
        // The stored type picks how LicenceUtil reads formList, so it gives the intended pairs
        // only after setData has set it.
        return LicenceUtil.getFillInData2SubmitList(type, formList)
    }
}
