/*
 * Builds a form for adding a new employee or editing an existing one, then posts the result over
 * EventBus and closes. initData reads the intent extras and fills propsList from AddEmployeeUtil,
 * passing the current values only when modifying. initView turns propsList into form widgets held
 * in formList and decides whether the administrator certificate photo is shown. Position choices
 * arrive as MessageDropBox events that toggle that photo and isFillInSafePeople. The submit
 * handler uses that flag to decide which widgets to validate and what to send.
 */
package com.mirovel.dynamic_form.access.ui.records

import android.widget.LinearLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.dropbox.MessageDropBox
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.model.employee.AddEmployeeActivityType
import com.mirovel.dynamic_form.model.employee.EmployeeData
import com.mirovel.dynamic_form.model.employee.EmployeeDataValue
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.employee.AddEmployeeUtil
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.MyTitleLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.toast

//添加/修改员工信息
class AddEmployeeActivity : BaseActivity() {
    private var isModify = false  //true:修改员工，false:添加员工
    private var employeeData : EmployeeData?=null
    private val propsList = mutableListOf<Props>()
    private val formList = mutableListOf<DynamicFormInterface>()
    private  var isFillInSafePeople = false  //true:填写食品安全管理人员
    /**
     * Employees already on the caller's list, used only by isSameEmployee to reject duplicate
     * phone or ID card numbers. It is null when the extra is absent, which skips the check.
     */
    private var employeeList: ArrayList<EmployeeData>? = null

    override fun layoutId(): Int {
        return R.layout.dynamic_form_activity_add_employee
    }

    override fun initData() {
        intent.extras?.run {
            isModify=getBoolean("isModify")
            employeeData=getParcelable("employeeData")
            employeeList=getParcelableArrayList("employeeList")

        }
        //isModify false:添加员工，true:修改员工信息
        if (isModify){
            employeeData?.run {
                // A null ID card, phone or qualification certificate becomes an empty string
                // before the value holder is built; the other fields pass through as they are.
                val employeeDataValue=EmployeeDataValue(this.empIdcard?:"",this.empName,this.empPhone?:"",this.empPosition, this.enterpriseId, this.healthCertificateState, this.healthCertificateUrl,this.id, this.qualificationCertificate?:"",this.certificateEffectiveDate)
                AddEmployeeUtil.getEmployeeStatusConfig(employeeDataValue,AddEmployeeActivityType.MODIFY).run {
                    propsList.addAll(this)
                }
            }
        }else{
            AddEmployeeUtil.getEmployeeStatusConfig(type = AddEmployeeActivityType.ADD).run {
                propsList.addAll(this)
            }
        }
    }

    override fun initView() {
        // Registered before the form is built so dropdown events reach dealEventBus; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this)
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        setClickEvent()
        DynamicFormUtil.initFormView(this, findViewById<LinearLayout>(R.id.llAddEmployee),propsList,formList)

        //false：添加员工  true:修改员工
        if (isModify){
            //唯一标题
            findViewById<MyTitleLayout>(R.id.titleLayout).setTitle("修改员工")
            //员工职务
            val position=employeeData?.empPosition
            // The photo starts visible only when an edited employee already holds this exact
            // position string. An added employee always starts with it hidden and
            // isFillInSafePeople false.
            if (position == "食品安全管理员"){
                isFillInSafePeople = true
                //显示管理员证件照
                AddEmployeeUtil.isShowGLYPhotoView(true,formList)
            }else{
                //不显示管理员证件照
                AddEmployeeUtil.isShowGLYPhotoView(false,formList)
            }
        }else{
            //不显示管理员证件照
            AddEmployeeUtil.isShowGLYPhotoView(false,formList)
        }
    }

    override fun start() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //接收eventbus返回实体类数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg:MessageDropBox){
        //管理员时
        if ( msg.cuisineName == "食品安全管理员"){
            isFillInSafePeople = true
            //显示管理员证件照
            AddEmployeeUtil.isShowGLYPhotoView(true,formList)
        }else{
            // Any other position clears the flag, so switching away from the administrator drops
            // the photo from validation and blanks it on submit.
            isFillInSafePeople = false
            //不显示管理员证件照
            AddEmployeeUtil.isShowGLYPhotoView(false,formList)
        }
    }

    private fun setClickEvent() {
        //提交
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            val chooseList = mutableListOf<DynamicFormInterface>()
            if (isFillInSafePeople){
                chooseList.addAll(formList)
            }else{
                //管理员证件照
                val nonChooseList = 0 until formList.size-1
                for (i in nonChooseList){
                    chooseList.add(formList[i])
                }
            }

            if (DynamicFormUtil.isFillInComplete(AddEmployeeUtil.getFormFillInData(chooseList),this@AddEmployeeActivity)){
                var flag = 1     //(添加员工)
                if (isModify){
                    flag = 3       //(修改员工)
                }
                // Values are read again from the full formList, and fixed indices 0 to 6 follow
                // the widget order from getEmployeeStatusConfig. Reordering that config means
                // updating every index used below.
                val formFillInData = AddEmployeeUtil.getFormFillInData(formList)
                if (!isFillInSafePeople){
                    //不填食品安全管理员时管理员证件照为空
                    formFillInData[6].value = ""
                }
                // position is carried over from the employee being edited, or is -1 when there is
                // no employeeData. isSameEmployee uses it to skip the entry with the same
                // position.
                val data = EmployeeData(flag,employeeData?.position?:-1,formFillInData[5].value,formFillInData[0].value,formFillInData[3].value,formFillInData[1].value,formFillInData[2].value,null,null,formFillInData[4].value,null,formFillInData[6].value)
                // On a duplicate the screen stays open so the user can correct the input; the
                // toast is shown inside isSameEmployee.
                if (isSameEmployee(data)){
                    return@setOnClickListener
                }
                // The receiver gets the flag 1 or 3 together with the values; this activity only
                // sends them and finishes.
                EventBus.getDefault().post(data)
                finish()
            }
        }
    }

    /**
     * Returns true when an entry in employeeList with a different position has the same non-empty
     * phone or ID card, so an edited employee does not clash with its own entry. Both checks
     * always run, so both toasts can appear; a null list returns false.
     */
    private fun isSameEmployee(data:EmployeeData):Boolean{
        var isSame = false
        employeeList?.run {
            if (!data.empPhone.isNullOrEmpty()){
                val filter = filter {
                    it.empPhone == data.empPhone && it.position != data.position
                }
                if (filter.isNotEmpty()){
                    toast("添加员工的手机号重复")
                    isSame = true
                }
            }
            if (!data.empIdcard.isNullOrEmpty()){
                val filter = filter {
                    it.empIdcard == data.empIdcard && it.position != data.position
                }
                if (filter.isNotEmpty()){
                    toast("添加员工的身份证号重复")
                    isSame = true
                }
            }
        }
        return isSame
    }
}
