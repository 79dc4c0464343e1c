/*
 * Shows a form for adding or modifying an employee. The form is built from a config that depends
 * on the mode and employee data passed in the launch extras. initView reads those extras before it
 * builds the form, wires the button and observes the view model, because the form config needs
 * type and dataValue first. On submit, the filled values become a request map that the view model
 * sends. A response code of "1" posts a MessageEmployee event and closes the screen. Dropdown
 * events received through EventBus show or hide a photo view among the form widgets.
 */
package com.velvinia.treasure.main.ui.activity.employee

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.dropbox.MessageDropBox
import com.mirovel.dynamic_form.model.BackBody
import com.mirovel.dynamic_form.model.employee.AddEmployeeActivityType
import com.mirovel.dynamic_form.model.employee.EmployeeDataValue
import com.mirovel.dynamic_form.model.employee.RequestEmployeeDataKey
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.employee.AddEmployeeUtil
import com.velvinia.lib_base.eventbus.employee.MessageEmployee
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.UtilTime
import com.velvinia.lib_base.view.MyTitleLayout
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.viewmodel.employee.AddEmployeeViewModel
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Date

class AddEmployeeActivity : BaseActivity() {
    /**
     * Defaults to ADD; getBundle replaces it from the "type" extra.
     */
    var type: AddEmployeeActivityType = AddEmployeeActivityType.ADD
    var id: Int? = null
    var dataValue: EmployeeDataValue? = EmployeeDataValue()
    private val viewModel: AddEmployeeViewModel by viewModels()

    /**
     * Filled by DynamicFormUtil.initFormView and then shared by the submit handler and the
     * dropdown event handler, so both act on the same widget instances.
     */
    val layoutValues = mutableListOf<DynamicFormInterface>()


    override fun layoutId(): Int {
        return R.layout.module_main_activity_employee_add
    }

    private fun getBundle() {
        intent.extras?.apply {
            // Bundle.getInt returns 0 for a missing key, so a missing type falls into the else
            // branch and means ADD.
            this.getInt("type").let {
                type = when (it) {
                    1 -> AddEmployeeActivityType.ADD
                    2 -> AddEmployeeActivityType.MODIFY
                    else -> {
                        AddEmployeeActivityType.ADD
                    }
                }
            }
            this.getInt("id").let {
                id = it
            }

            // Replaces the default instance and becomes null when there is no "data" extra, which
            // is why showEmployeeView falls back to a new EmployeeDataValue.
            dataValue = getParcelable<EmployeeDataValue>("data")

            // The title reads the raw int again, so only 2 gives the modify title; any other value
            // gives the add title.
            findViewById<MyTitleLayout>(R.id.titleLayoutAdd).setTitle(
                if (this.getInt("type") == 2) "修改员工" else "新增员工"
            )
        }
    }

    override fun initData() {

    }

    override fun initView() {
        // Pairs with the unregister in onDestroy so dealEventBus gets events only while the
        // activity exists.
        EventBus.getDefault().register(this)
        AndroidBarUtils.setStatusBarColor(this, com.mirovel.dynamic_form.R.color.white)
        getBundle()
        showEmployeeView()
        setClickEvent()
        setViewModelObserve()
    }

    private fun showEmployeeView() {
        val configList = AddEmployeeUtil.getEmployeeStatusConfig(dataValue ?: EmployeeDataValue(), type)
        DynamicFormUtil.initFormView(this, findViewById<LinearLayout>(R.id.llAddEmployeeLayout),configList, layoutValues)
        // Sets the photo view's first visibility: it is shown only when modifying an employee
        // whose stored position equals the name of option index 2.
        if (type == AddEmployeeActivityType.MODIFY && dataValue != null && dataValue?.empPosition == AddEmployeeUtil.options!![2].name) {
            AddEmployeeUtil.isShowGLYPhotoView(true,layoutValues)
        }else{
            AddEmployeeUtil.isShowGLYPhotoView(false,layoutValues)
        }
    }

    private fun setClickEvent() {
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            val list = AddEmployeeUtil.getFormFillInData(layoutValues)
            if (!DynamicFormUtil.isFillInComplete(list,this@AddEmployeeActivity)){
                return@setOnClickListener
            }
            val backBodyList = DynamicFormUtil.getFormSubmitDataToBody(list)

            // A null map means the certificate date check failed, so nothing is sent.
            val map = getSummitEmployeeMsg(backBodyList)
            if (map == null) {
                ToastUtils.showShort("健康证有效期限已过期!")
                return@setOnClickListener
            }
            showLoadingPopup()
            // The result comes back through employeeAddLiveData, which setViewModelObserve
            // watches, and that observer also dismisses the loading popup.
            viewModel.getEmployeeList(map)
            LogUtils.e("添加修改员工上传的数据 : " + Gson().toJson(map))
        }
    }

    private fun setViewModelObserve() {
        viewModel.employeeAddLiveData.observe(this) { result ->
            dismissLoadingPopup()
            val baseResponse = result.getOrNull()
            // Only code "1" closes the screen. Any other result shows a failure message and
            // leaves the form open for another try.
            if (baseResponse?.code == "1") {
                EventBus.getDefault().post(
                    when (type) {
                        AddEmployeeActivityType.ADD -> MessageEmployee(1)
                        // The modify event carries the id from dataValue, not the "id" extra.
                        AddEmployeeActivityType.MODIFY -> MessageEmployee(
                            2,
                            dataValue!!.id
                        )
                    }
                )
                finish()
            } else {
                ToastUtils.showShort("保存失败")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MessageDropBox) {
        // Uses the same option-index-2 rule as showEmployeeView, so changing the dropdown
        // selection switches the photo view on or off.
        if (msg.cuisineName == AddEmployeeUtil.options!![2].name){
            AddEmployeeUtil.isShowGLYPhotoView(true,layoutValues)
        }else{
            AddEmployeeUtil.isShowGLYPhotoView(false,layoutValues)
        }
    }




    private fun getSummitEmployeeMsg(list: List<BackBody>): MutableMap<String, Any>? {
        val key = RequestEmployeeDataKey()

        val certificateEffectiveDate = getDataValue(key.certificateEffectiveDate, list)
        // Compares today's formatted date with the entered certificate date, in hours. For
        // example, -48 and -24 both give 1 and the submit goes on, while -23 or any positive
        // result gives 0.
        val compareDate = UtilTime.compareToDateByHour(
            UtilTime.formatYY_MM_dd(Date().time),certificateEffectiveDate)!!
        val isHealthTime = if (compareDate <= -24){
            1
        }else{
            0
        }
        // Only 0 returns early, so every map that is returned sends healthType as 1.
        when (isHealthTime) {
            0 -> return null
        }

        val params = mutableMapOf<String, Any>(
            key.companyId to EmployeeListActivity.currentEnterpriseId!!,
            key.certificateEffectiveDate to certificateEffectiveDate,
            key.name to getDataValue(key.name, list),
            key.phone to getDataValue(key.phone, list),
            key.idCard to getDataValue(key.idCard, list),
            key.work to getDataValue(key.work, list),
            key.healthType to isHealthTime,
            key.healthUrl to getDataValue(key.healthUrl, list),
            key.qualificationCertificate to getDataValue(key.qualificationCertificate, list)
        )
        // Only MODIFY adds the id extra to the request; ADD requests have no id key.
        when (type) {
            AddEmployeeActivityType.MODIFY -> {
                params[key.id] = id!!
            }

            else -> {}
        }


        return params
    }

    /**
     * Returns the value of the first BackBody whose id matches the key, or "" when none matches.
     * The value is cast to String.
     */
    private fun getDataValue(key: String, list: List<BackBody>): String {
        return (list.filter {
            it.id == key
        }.firstOrNull() ?: return "").value as String
    }

    override fun start() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * @param type      1 新增 2 编辑 具体看 [AddEmployeeActivityType]
         * @param id        编辑对应员工的 id
         * @param dataValue 员工数据对象 [EmployeeDataValue]
         */
        fun launchActivity(context: Context, type: Int, id: Int, dataValue: EmployeeDataValue) {
            // Puts the extras under "type", "id" and "data", the keys that getBundle reads back.
            AnkoInternals.internalStartActivity(
                context,
                AddEmployeeActivity::class.java,
                arrayOf(
                    "type" to type,
                    "id" to id,
                    "data" to dataValue
                )
            )
        }
    }
}
