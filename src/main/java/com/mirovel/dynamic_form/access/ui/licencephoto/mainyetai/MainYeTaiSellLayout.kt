/*
 * Builds the selling section of the business-item form. It inflates a fixed layout, makes the
 * llSell container visible and fills it from FillConfig.getMainYeTaiSellConfig through
 * DynamicFormUtil. getFillInData then returns the entered values. The same formList is passed to
 * both utility calls.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.mainyetai

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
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
 * 经营项目 - 卖类 class
 */
class MainYeTaiSellLayout : RelativeLayout {

    private val formList = mutableListOf<DynamicFormInterface>()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }


    private fun initView(context: Context) {
        // The layout must be attached before setData, which looks up llSell by id.
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_main_yetai_sell_layout, this, true)
        setData()
    }

    // 设置动态表单数据
    private fun setData() {
        // The container is made visible here in code, before the form is built into it.
        findViewById<LinearLayout>(R.id.llSell).visibility = View.VISIBLE
        val mainYeTaiSellData = FillConfig.getMainYeTaiSellConfig()
        // The cast throws ClassCastException for any Context that is not a FragmentActivity.
        DynamicFormUtil.initFormView(context as FragmentActivity, findViewById<LinearLayout>(R.id.llSell), mainYeTaiSellData, formList)
    }

    /**
     * 获取填写的数据
     */
    fun getFillInData(): List<FormFillInData> {
        return LicenceUtil.getFillInData(formList)
    }
}
