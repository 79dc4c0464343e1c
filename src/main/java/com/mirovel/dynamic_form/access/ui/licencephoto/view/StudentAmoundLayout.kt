/*
 * Lists options as a vertical list, each with an amount, and reports the chosen ones with their
 * amounts as FormFillInData. There is no title or required-marker handling here; refreshView only
 * copies options from Props into dataList. initRecyclerView then builds the adapter over dataList
 * and seeds its choosedList with the options already marked selected. getValues flattens that list
 * into three parallel comma-separated strings.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.licencephoto.adapter.StudentAmountAdapter
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.model.Props

/**
 * Description: 学生人数布局
 *
 */
class StudentAmoundLayout: RelativeLayout, DynamicFormInterface {

    private var data: Props? = null
    private val dataList = mutableListOf<OptionData>()
    /**
     * Built after dataList is filled, and unlike the other option adapters it takes no reference
     * back to this layout.
     */
    private var adapter: StudentAmountAdapter? = null

    constructor(data: Props, context: Context):super(context){
        this.data = data
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet):super(context, attributeSet){
        initView(context)
    }

    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_main_yetai_student_amount_layout,
            this,true)
        // Runs before initRecyclerView so that dataList is filled when the adapter is built and
        // when the selected options are filtered; the replaceData call in setDataList is skipped
        // here because adapter is still null.
        refreshView()
        initRecyclerView(context)
    }

    private fun refreshView() {
        data?.run {
            options?.run {
                setDataList(this.toMutableList())
            }
        }
    }

    private fun setDataList(dataList: MutableList<OptionData>) {
        this.dataList.addAll(dataList)
        this.adapter?.replaceData(this.dataList)
    }

    private fun initRecyclerView(context: Context){
        adapter = StudentAmountAdapter(dataList)
        // 设置布局管理器和适配器
        val manager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // 把选中的过滤出来
        dataList.forEach {
            // Pre-selected options enter choosedList, so getValues reports them with their current
            // amount fields even without any user action.
            if (it.selected){
                adapter?.choosedList?.add(it)
            }
        }
    }

    override fun getValues(): FormFillInData {
        val names = StringBuilder()
        val positions = StringBuilder()
        val amounts = StringBuilder()
        if (adapter != null) {
            val size = adapter!!.choosedList.size
            for (position in 0 until adapter!!.choosedList.size) {
                val data = adapter!!.choosedList[position]
                names.append(data.name)
                positions.append(data.position.toString())
                amounts.append(data.amount.toString())
                // The three strings stay aligned by index: X at position 1 with amount 3 and Y at
                // position 4 with amount 10 give "X,Y", "1,4" and "3,10", and an empty choosedList
                // gives three empty strings.
                if (position != (size - 1)) {
                    names.append(",")
                    positions.append(",")
                    amounts.append(",")
                }
            }
        }
        val value1 = names.toString()
        val value2 = positions.toString()
        val value3 = amounts.toString()
        // Amounts go in the amount slot, where the other layouts put the "other" text in other.
        // Title and isRequire still come from data, and data!! throws without Props.
        return FormFillInData(data!!.title, data!!.id, data!!.type.toString(),0,
            data!!.isRequire, value1,
            position = value2, amount = value3)
    }

    override fun saveValues() {
    }
}
