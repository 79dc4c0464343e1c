/*
 * Shows a form field where one option can be picked, two per row, with a title, an optional tip
 * and a required mark taken from Props. Construction fills dataList from the options before the
 * adapter is built over it, so the adapter starts with every option. getValues reports the
 * adapter's choosedData as name and position strings, and saveValues flags the matching option in
 * Props.
 */
package com.mirovel.dynamic_form.button.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.access.model.FormFillInData
import com.mirovel.dynamic_form.access.model.OptionData
import com.mirovel.dynamic_form.access.model.Props
import com.mirovel.dynamic_form.access.utils.UtilLogger

class ButtonSingleLayout : RelativeLayout, DynamicFormInterface {

    private var adapter: ButtonSingleAdapter? = null
    private val dataList: MutableList<OptionData> = mutableListOf()
    private var data: Props? = null

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        initView(context)
    }

    constructor(data: Props, context: Context): super(context) {
        this.data = data
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_button_single_multi_df, this, true)
        UtilLogger.logDebug("view: $view")

        // Order matters here. refreshView fills dataList while adapter is still null, which makes
        // replaceData a no-op, and initRecyclerView then hands the filled list to the new adapter.
        refreshView()
        initRecyclerView(context)
    }

    private fun refreshView() {
        data?.let {
            setTextTitle(it.title)
            setTextTip(it.tips)
            isMustFillIn(it.isRequire)
            it.options?.let { it1 -> setDataList(it1.toMutableList()) }
        }
    }

    private fun initRecyclerView(context: Context) {
        adapter = ButtonSingleAdapter(dataList)

        // Two columns, with rows stacked top to bottom and not reversed.
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    }

    private fun setTextTitle(title: String) {
        UtilLogger.logDebug("title: $title; textTitle: ${findViewById<TextView>(R.id.textTitle)}")

        // Unlike the multi-choice layout, an empty title is written as it is, and the title row
        // stays visible.
        if (findViewById<TextView>(R.id.textTitle) != null) {
            findViewById<TextView>(R.id.textTitle).text = title
        }
    }

    // 必填
    private fun isMustFillIn(mustFillIn: Boolean) {
        if (mustFillIn) {
            findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textXin).visibility = View.GONE
        }
    }

    // 提示内容
    private fun setTextTip(tip: String?) {
        // A tip that is null, empty or all spaces hides the tip row.
        if (!tip.isNullOrEmpty() && !tip.isBlank()) {
            findViewById<TextView>(R.id.textTip).text = tip
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.GONE
        }
    }

    // 设置数据源
    private fun setDataList(list: List<OptionData>) {
        dataList.addAll(list)
        adapter?.replaceData(dataList)
    }


    // 获取页面已选择的data
    override fun getValues(): FormFillInData {
        // With nothing chosen, both name and code become empty strings. Otherwise the code is the
        // toString of the option's position.
        val optionName = adapter?.choosedData?.name?: ""
        val optionCode = adapter?.choosedData?.position
        // data!! throws when the view came from the XML constructor, which never sets data.
        return FormFillInData(
            childTitle = data!!.title,
            type = data!!.type.toString(),
            componentId = data!!.id,
            isRequire = data!!.isRequire,
            componentName = optionName,
            componentCode = optionCode?.toString() ?: ""
        )
    }

    // 保存数据
    override fun saveValues() {
        adapter?.let { adapter ->
            if (adapter.choosedData != null) {
                data?.let { props ->
                    props.options?.let { list ->
                        list.forEach { item ->
                            if (item.name == adapter.choosedData!!.name) {
                                item.selected = true
                            }
                        }
                    }
                }
            }
        }
    }
}
