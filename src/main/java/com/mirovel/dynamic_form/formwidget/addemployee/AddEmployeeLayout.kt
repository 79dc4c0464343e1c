/*
 * A form widget that shows a list of employee records in a RecyclerView and reports that list as
 * its fill-in value. The adapter holds the list. It is seeded from the Props' saved fillInData,
 * then changed by EmployeeData events received over EventBus while the view is attached. The add
 * button and item clicks open other activities with the current list. The step and submit buttons
 * post MessagePaging events. getValues and saveValues both combine Props metadata with the
 * adapter's list, and saveValues writes the result back onto the Props for a later rebuild.
 */
package com.mirovel.dynamic_form.formwidget.addemployee

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.adapter.employee.EmployeeListAdapter
import com.mirovel.dynamic_form.access.formshow.DynamicFormFragment
import com.mirovel.dynamic_form.access.ui.records.AddEmployeeActivity
import com.mirovel.dynamic_form.access.ui.records.EmployeeDetailActivity
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.paging.MessagePaging
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.model.employee.EmployeeData

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.startActivity

class AddEmployeeLayout : RelativeLayout, DynamicFormInterface, AnkoLogger{
    /**
     * Holds the live employee list that getValues, saveValues and the click handlers all read
     * through adapter.data.
     */
    private val adapter = EmployeeListAdapter()
    private lateinit var data: Props
    private lateinit var fragment:DynamicFormFragment

    /**
     * Layout-inflation constructor: data and fragment stay unset, so restoring is skipped and
     * members that read them need the Props constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(data: Props, fragment: DynamicFormFragment, context: Context) : super(context) {
        this.data = data
        this.fragment = fragment
        initView(context)
    }


    /**
     * When data is assigned, this reads data.fillInData to restore a saved
     * employee list.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_add_employee_df, this, true)
        setClickEvent()
        initRecyclerView()
        // The isInitialized check is needed because the inflation constructor never assigns data,
        // and reading it would throw.
        if (::data.isInitialized) data.fillInData?.let { setData(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows window attachment, so EmployeeData events posted while the view is
        // detached never reach dealEventBus.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * @param data 事件类,包含标志位和position（表示修改或者删除哪条数据）
     * flag:1代表添加数据，2代表删除item，3修改Item
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(data: EmployeeData) {
        // Any flag other than 1, 2 or 3 is ignored. For 2 and 3, position indexes the adapter's
        // current list.
        when(data.flag){
            1->{adapter.addData(data)}
            2->{adapter.removeAt(data.position)}
            3->{adapter.setData(data.position,data)}
        }
    }

    private fun setData(data: FormFillInData) {
        // A null or empty saved list leaves the adapter untouched, and this check guards the !!
        // below.
        if (data.employeeList.isNullOrEmpty()) return
        adapter.setList(data.employeeList!!)
    }

    private fun setClickEvent() {
        findViewById<TextView>(R.id.tvAddEmployee).setOnClickListener {
            val employeeList = adapter.data
            // The current list is passed as the extra "employeeList".
            context.startActivity<AddEmployeeActivity>("employeeList" to employeeList)
        }
        adapter.setOnItemClickListener { _, _, position->
            val employeeList = adapter.data
            // Both the clicked entry, looked up by position in adapter.data, and the whole list
            // are passed.
            context.startActivity<EmployeeDetailActivity>(
                "employeeData" to employeeList[position],"employeeList" to employeeList)
        }
        // Both buttons post this fragment's pos and data.flag, and only the previous-step button
        // adds true as the third argument.
        findViewById<TextView>(R.id.tvLastStep).setOnClickListener { EventBus.getDefault().post(MessagePaging(fragment.pos,data.flag, true)) }
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener { EventBus.getDefault().post(MessagePaging(fragment.pos,data.flag)) }
    }

    private fun initRecyclerView(){
        val manager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun getValues(): FormFillInData {
        // The type is converted with toString, and employeeList is whatever adapter.data holds at
        // call time.
        val formFillInData = FormFillInData(
            title=data.title,
            type = data.type.toString(),
            id=data.id,
            inputType = data.inputType,
            isRequire = data.isRequire,
            employeeList = adapter.data
        )
        return formFillInData
    }

    override fun saveValues() {
        val formFillInData = FormFillInData(
            title=data.title,
            type = data.type.toString(),
            id=data.id,
            inputType = data.inputType,
            isRequire = data.isRequire,
            employeeList = adapter.data
        )
        // initView reads this back, so a widget rebuilt from the same Props shows the saved list.
        data.fillInData = formFillInData
    }
}
