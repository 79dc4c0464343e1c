/*
 * Shows a titled single-choice question as a two-column grid with an "other" text field, and
 * reports the one chosen option as FormFillInData. Construction inflates the shared single/multi
 * layout, copies the title, required flag and options from Props into dataList, then builds the
 * adapter over that list. Unlike the multi-choice layout, no pre-selected option is copied into
 * the adapter, so the selection lives only in the adapter's choosedData.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.licencephoto.adapter.SingleButtonOtherAdapter
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.model.Props

/**
 * Description: 单选，带有其他的布局
 *
 */
class SingleButtonOtherLayout: RelativeLayout, DynamicFormInterface {

    /**
     * Null with the XML constructor, which leaves the view empty; getValues dereferences it and so
     * needs the Props constructor.
     */
    private var data: Props? = null
    private val dataList = mutableListOf<OptionData>()
    private var adapter: SingleButtonOtherAdapter? = null

    constructor(data: Props, context: Context):super(context){
        this.data = data
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet):super(context, attributeSet){
        initView(context)
    }

    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_main_yetai_single_multi, this,true)
        refreshView()
        initRecyclerView(context)
    }

    private fun refreshView(){
        data?.run {
            setTextTitle(title)
            isMustFillIn(isRequire)
            options?.run {
                setDataList(this.toMutableList())
            }
        }
    }

    private fun initRecyclerView(context: Context) {
        adapter = SingleButtonOtherAdapter(dataList, this)
        // 设置布局管理器和适配器
        val manager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    // 设置标题
    private fun setTextTitle(title: String) {
        if (findViewById<TextView>(R.id.textTitle) != null) {
            findViewById<TextView>(R.id.textTitle).text = title
        }
    }

    // 是否必填
    private fun isMustFillIn(bool: Boolean){
        if (bool){
            findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.textXin).visibility = View.GONE
        }
    }

    private fun setDataList(dataList: MutableList<OptionData>) {
        this.dataList.addAll(dataList)
        // Skipped during construction because adapter is still null here; the adapter receives
        // dataList in initRecyclerView.
        this.adapter?.replaceData(this.dataList)
    }

    override fun getValues(): FormFillInData {
        // With no choice, the name falls back to an empty string and the position to 0, so the
        // record carries position "0" with an empty value.
        val value1 = adapter?.choosedData?.name?: ""
        val value2 = adapter?.choosedData?.position?: 0
        val value3 = findViewById<EditText>(R.id.editOther).text.toString()
        return FormFillInData(data!!.title, data!!.id, data!!.type.toString(),0,
            data!!.isRequire,value1,position = value2.toString(),
            other = value3)
    }

    override fun saveValues() {
    }
}
