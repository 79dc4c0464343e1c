/*
 * Builds the catering section of the business-item form. It inflates a fixed layout and fills its
 * llCanteen container from FillConfig.getMainYeTaiCanteenConfig through DynamicFormUtil.
 * getFillInData then returns the entered values. The same formList is passed to both utility
 * calls.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.mainyetai

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.licencephoto.FillConfig
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.LicenceUtil

/**
 * 经营项目 - 餐饮类 class
 */
class MainYeTaiCanteenLayout : RelativeLayout {

    private val formList = mutableListOf<DynamicFormInterface>()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }


    private fun initView(context: Context) {
        // Inflation has to run first, because setData finds llCanteen with findViewById and would
        // get null before the layout is attached.
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_main_yetai_canteen_layout, this, true)
        setData()
    }

    // 设置动态表单数据
    private fun setData() {
        val mainYeTaiCanteenData = FillConfig.getMainYeTaiCanteenConfig()
        // The cast throws ClassCastException if the view is created with a Context that is not a
        // FragmentActivity.
        DynamicFormUtil.initFormView(context as FragmentActivity, findViewById<LinearLayout>(R.id.llCanteen), mainYeTaiCanteenData, formList)
    }

    /**
     * 获取填写的数据
     */
    fun getFillInData(): List<FormFillInData> {
        return LicenceUtil.getFillInData(formList)
    }
}
