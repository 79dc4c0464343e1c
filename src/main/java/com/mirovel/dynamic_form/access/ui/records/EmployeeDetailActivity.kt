/*
 * Shows one employee's saved details read-only and offers delete and modify buttons. initData
 * turns the employeeData extra into a prop list via EmployeeDetailUtil, and initView renders it
 * with formBackShow. initView also hides the buttons when the screen is opened from the records
 * detail page. Delete posts the same object with flag 2 over EventBus. Modify opens
 * AddEmployeeActivity with the data and list, then closes this screen.
 */
package com.mirovel.dynamic_form.access.ui.records

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.model.employee.EmployeeData
import com.mirovel.dynamic_form.model.employee.EmployeeDataValue
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.employee.EmployeeDetailUtil
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * 点击各个员工跳转到员工的详细信息页面，
 * 在此页面可以删除该员工、修改该员工的信息
 */
class EmployeeDetailActivity : BaseActivity() {
    private var isRecordsDetail = false     //是否是备案查看详情页面跳转过来的
    private var employeeData : EmployeeData?=null    //员工数据
    private var propsList = mutableListOf<Props>()
    private var employeeList: ArrayList<EmployeeData>? = null
    override fun layoutId(): Int {
        return R.layout.activity_employee_detail
    }

    override fun initData() {
        intent.extras?.run {
            isRecordsDetail=getBoolean("isRecordsDetail")
            employeeData=getParcelable("employeeData")
            employeeList=getParcelableArrayList("employeeList")
        }
        // Without employeeData, propsList stays empty and nothing is rendered. Null strings become
        // empty, and enterprise ID, health certificate state and id are passed as null.
        if (employeeData != null){
            EmployeeDataValue(employeeData?.empIdcard?:"",employeeData?.empName?:"",employeeData?.empPhone?:"",employeeData?.empPosition?:"",null,null,employeeData?.healthCertificateUrl?:"",null,employeeData?.qualificationCertificate?:"",employeeData?.certificateEffectiveDate?:"").run {
                EmployeeDetailUtil.getEmployeeDetailConfig(this).run {
                    propsList.addAll(this)
                }
            }
        }
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        DynamicFormUtil.formBackShow(this,propsList,findViewById<LinearLayout>(R.id.llEmployeeDetail))
        setClickEvent()

        //备案查看详情页面进来隐藏底部删除和修改按钮
        if (isRecordsDetail){
            // INVISIBLE keeps the button bar's space in the layout, unlike GONE.
            findViewById<LinearLayout>(R.id.llEmployeeEdit).visibility = View.INVISIBLE
        }
    }

    override fun start() {

    }

    private fun setClickEvent() {
        //删除员工
        findViewById<TextView>(R.id.tvRemove).setOnClickListener {
            // The flag is set on the received object itself before it is posted, so the receiver
            // can tell a delete from an add (1) or modify (3).
            employeeData?.flag = 2      //(删除员工)
            EventBus.getDefault().post(employeeData)
            finish()
        }

        //修改员工
        findViewById<TextView>(R.id.tvModify).setOnClickListener {
            startActivity<AddEmployeeActivity>("isModify" to true,"employeeData" to employeeData,"employeeList" to employeeList)
            // This screen closes, so it never shows the edited values; AddEmployeeActivity posts
            // its own result when submitted.
            finish()
        }
    }
}
