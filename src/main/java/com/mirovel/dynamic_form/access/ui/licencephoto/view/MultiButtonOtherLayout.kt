/*
 * Shows a titled multi-choice question as a two-column grid of options plus an "other" text field,
 * and turns the user's picks into a FormFillInData record. Construction runs in a fixed order: the
 * layout is inflated, refreshView copies the title, required flag and options from Props into
 * dataList, and only then is the adapter built over dataList and seeded with the options already
 * marked selected. The adapter's choosedList holds the selection, which getValues later reads and
 * flattens into comma-separated strings.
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
import com.mirovel.dynamic_form.access.ui.licencephoto.adapter.MultiButtonOtherAdapter
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.model.Props

/**
 * Description: 多选，带有其他的布局
 *
 */
class MultiButtonOtherLayout: RelativeLayout, DynamicFormInterface {

    /**
     * Stays null when built from XML, so refreshView fills nothing there; getValues dereferences
     * it and so needs the Props constructor.
     */
    private var data: Props? = null
    private val dataList = mutableListOf<OptionData>()
    private var adapter: MultiButtonOtherAdapter? = null

    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet):super(context, attributeSet){
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_main_yetai_single_multi, this, true)
        // Must run before initRecyclerView: adapter is still null at this point, so setDataList
        // only fills dataList, and the pre-selection loop in initRecyclerView relies on that list
        // being filled.
        refreshView()
        initRecyclerView(context)
    }

    private fun refreshView() {
        data?.run {
            setTextTitle(title)
            isMustFillIn(isRequire)
            options?.run{
                // 数据源填充
                setDataList(this.toMutableList())
            }
        }
    }

    private fun initRecyclerView(context: Context) {
        // 设置中间布局RecyclerView的布局样式和适配器
        adapter = MultiButtonOtherAdapter(dataList, this)
        // 设置布局管理器和适配器
        val manager = GridLayoutManager(context, 2)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // 把选中的过滤出来
        dataList.forEach {
            // Options marked selected in Props start out in choosedList, which getValues reads, so
            // they are reported even if the user never taps them.
            if (it.selected) {
                adapter?.choosedList?.add(it)
            }
        }
    }

    private fun setTextTitle(title: String) {
        if (findViewById<TextView>(R.id.textTitle) != null) {
            findViewById<TextView>(R.id.textTitle).text = title
        }
    }

    // 是否必填
    private fun isMustFillIn(bool: Boolean) {
        if (bool) {
            findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        } else {
            // GONE hides the required marker without keeping its space in the layout.
            findViewById<TextView>(R.id.textXin).visibility = View.GONE
        }
    }

    // 数据源填充
    private fun setDataList(list: MutableList<OptionData>) {
        dataList.addAll(list)
        // Skipped during construction because adapter is not created yet; the adapter receives the
        // filled dataList through its constructor instead.
        adapter?.replaceData(dataList)
    }

    override fun getValues(): FormFillInData {
        val names = StringBuilder()
        val positions = StringBuilder()
        if (adapter != null) {
            val size = adapter!!.choosedList.size
            for (position in 0 until adapter!!.choosedList.size) {
                val data = adapter!!.choosedList[position]
                names.append(data.name)
                positions.append(data.position.toString())
                // The comma goes between entries only, not after the last one: picks A at position
                // 0 and C at position 2 give names "A,C" and positions "0,2", and no picks give
                // two empty strings.
                if (position != (size - 1)) {
                    names.append(",")
                    positions.append(",")
                }
            }
        }
        val value1 = names.toString()
        val value2 = positions.toString()
        val value3 = findViewById<EditText>(R.id.editOther).text.toString()
        return FormFillInData(data!!.title, data!!.id, data!!.type.toString(), 0, data!!.isRequire, value1,
            position = value2, other = value3)
    }

    override fun saveValues() {
    }
}
