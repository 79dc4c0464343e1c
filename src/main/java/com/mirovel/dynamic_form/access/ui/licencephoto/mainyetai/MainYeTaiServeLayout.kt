/*
 * Builds the service section of the business-item form. It inflates a fixed layout and fills its
 * llServe container from FillConfig.getMainYeTaiServeConfig through DynamicFormUtil. getFillInData
 * then returns the entered values.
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
 * 经营项目 - 主营业态 - 服务类 class
 */
class MainYeTaiServeLayout : RelativeLayout {

    /**
     * This list is public, unlike in the sibling layouts. Code outside the class can read it or
     * change it, and that changes what getFillInData returns.
     */
    val formList = mutableListOf<DynamicFormInterface>()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    private fun initView(context: Context) {
        // The layout must be inflated before setData, because llServe is found by id only after
        // this view holds it.
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_main_yetai_serve_layout, this, true)
        setData()
    }

    // 设置动态表单数据
    private fun setData() {
        val mainYeTaiServeData = FillConfig.getMainYeTaiServeConfig()
        // The cast throws ClassCastException if the view is created with a Context that is not a
        // FragmentActivity.
        DynamicFormUtil.initFormView(context as FragmentActivity, findViewById<LinearLayout>(R.id.llServe), mainYeTaiServeData, formList)
    }

    /**
     * 获取填写的数据
     */
    fun getFillInData(): List<FormFillInData> {
        return LicenceUtil.getFillInData(formList)
    }
}
