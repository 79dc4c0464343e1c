/*
 * Shows the second step of a filing form and submits it. launchActivity passes ids, area details,
 * a modify flag and an optional saved JSON snapshot as extras. onCreate reads them, wires back and
 * submit handling, then requests the form template. A successful response builds the template
 * fields, merges any saved values, appends a paging entry and an employee field, and hands the
 * list to the base class for rendering. Submitting sends a create or modify request depending on
 * isModify, and a success response opens the list screen and posts refresh events over EventBus.
 */
package com.mirovel.dynamic_form.access.ui.records

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.formshow.BaseDynamicFormActivity
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.dfinterface.SubmitCallback
import com.mirovel.dynamic_form.eventbus.MessageEvent
import com.mirovel.dynamic_form.model.employee.EmployeeData
import com.mirovel.dynamic_form.model.FormConfigModel
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.model.PropsSaveObject
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.view.MyOnClickListen
import com.velvinia.lib_base.view.MyTitleLayout
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * 备案二级页面
 */
class RecordsTwoActivity : BaseDynamicFormActivity() {
    /**
     * Set from templateHistoryId in the form response and sent as configId, so it stays 0 if a
     * submit happens before the form has loaded.
     */
    private var templateId = 0
    private var enterpriseId = ""           //备案时的备案id
    private var yeTaiId = ""
    private var areaId = ""
    private var areaName = ""
    private var fourRankArea = ""
    /**
     * Read with a default of 0; submitForm turns 0 into null, so the create request sends a null
     * bdId instead of 0.
     */
    private var bdId: Int? = null

    private var isModify = false    //是否为修改状态
    private var propsSaveObject: PropsSaveObject? = null    //保存的本地数据

    /**
     * Filled in httpRequestSuccess in a fixed order: template fields, then the paging entry, then
     * the employee field, always appended rather than replaced.
     */
    private val dataList = ArrayList<Props>()     //存放的所有数据

    companion object {
        fun launchActivity(
            context: Context, yeTaiId: String, areaId: String, areaName: String,
            isModify: Boolean = false, propsSaveObjectJson: String = "", enterpriseId: String = "", fourRankArea: String = "",
            bdId: Int = 0
        ) {
            // These keys must match the ones read in getBundle; an omitted boolean or int there
            // falls back to false or 0.
            context.startActivity<RecordsTwoActivity>(
                "yeTaiId" to yeTaiId,       //传过来的业态Id
                "areaId" to areaId,         //传过来的地区Id
                "areaName" to areaName,         //传过来的地区名称
                "isModify" to isModify,         //是否为修改状态
                "propsSaveObjectJson" to propsSaveObjectJson,        //传过来的本地保存的json数据
                "enterpriseId" to enterpriseId,         //传过来的备案Id(非草稿)
                "fourRankArea" to fourRankArea    //本机获取到的四级地址  省 市 区 地址
                ,"bdId" to bdId
            )
        }
    }

    /**
     * Bound to the main looper, so a message sent from any thread updates the title view on the UI
     * thread.
     */
    override var handler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // arg1 is the 1-based page and arg2 the page count. For example, arg1 = 1 and arg2 = 2
            // give the title 新增备案(1/2).
            val titleStr = "新增备案(${msg.arg1}/${msg.arg2})"
            findViewById<MyTitleLayout>(R.id.titleLayout).setTitle(titleStr)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_records_two_df)

        // Must run before httpRequest, which reads areaId and yeTaiId, and before the success
        // handler, which reads areaName, fourRankArea and propsSaveObject.
        getBundle()             //获取传递的参数及相关数据

        setTitle()              //设置标题

        setSubmit()             //设置提交功能

        httpRequest()           //请求表单信息
    }

    private fun getBundle() {
        intent?.extras?.apply {
            yeTaiId = getString("yeTaiId", "")
            areaId = getString("areaId", "")
            areaName = getString("areaName", "")
            fourRankArea = getString("fourRankArea", "")
            bdId = getInt("bdId", 0)
            isModify = getBoolean("isModify")        //是否为修改状态
            enterpriseId = getString("enterpriseId", "")
            //获取本地数据
            val jsonStr = getString("propsSaveObjectJson", "")
            LogUtils.i("获取的备案详情数据：$jsonStr")
            // An empty string means no saved data, so propsSaveObject stays null and the form
            // shows only the template defaults.
            if (jsonStr.isNotEmpty()) propsSaveObject = UtilJson.parseObject(jsonStr, PropsSaveObject::class.java)            //如果传递过来本地保存的数据 则取出来

            LogUtils.i("获取的四级地址：$fourRankArea")
        }
    }

    //请求表单信息
    override fun httpRequest() {
        val params = mutableMapOf<String, Any>()
        params["areaId"] = areaId                       //地区id
        params["tradeId"] = yeTaiId                     //业态id
        params["type"] = 1
        startHttpBackSting(
            MyNetUtil.netInterface.getRecordsForm(params), ::httpRequestSuccess, ::httpRequestFail
        )
        super.httpRequest()
    }

    //请求成功
    override fun httpRequestSuccess(responseStr: String) {
        // The response can arrive after the screen is closed; returning here keeps the form from
        // being built on a destroyed activity.
        if (isDestroy()) return
        super.httpRequestSuccess(responseStr)
        val model = UtilJson.parseObject(responseStr, FormConfigModel::class.java)
        // Only a code of "1" builds the form; any other code, or a response that fails to parse,
        // leaves the form empty.
        if (model?.code == "1") {
            model.data?.run {
                this@RecordsTwoActivity.templateId = this.templateHistoryId

                val propsList = DynamicFormUtil.getFormConfigList(this.templateBody,"",areaName,areaId,fourRankArea)

                //如果有本地数据，则使用本地数据重置表单数据
                var empList: List<EmployeeData>? = null //值班人员列表
                propsSaveObject?.let {
                    it.propsArray?.let { propsArray ->
                        val tempList = propsArray.toMutableList()
                        DynamicFormUtil.compareProps(propsList, tempList) // 经过适配后 propsList已经包含了上次录入的值
                        // Only the last saved entry is checked for the employee type, matching the
                        // order in which this screen appends the employee field last in dataList.
                        if (tempList.last().type == OldFormType.addEmployee) {
                            empList = tempList.last().fillInData?.employeeList
                        }
                    }
                }

                dataList.addAll(propsList)
                // The paging entry sits between the template fields and the employee field, so the
                // employee field is always the final item.
                dataList.add(Props(type = OldFormType.paging))
                dataList.add(
                    Props(
                        "",
                        OldFormType.addEmployee,
                        "",
                        this.healthIsRequired == 1,
                        fillInData = FormFillInData( // 添加的 缺省 数据
                            employeeList = empList // 可以为null
                        )
                    )
                )

                // Hands the complete list to the base class together with the current user id and
                // token.
                parseFromList(dataList, GlobalVariable.userId, GlobalVariable.token, 1)//自定义数据
            }
        }
    }

    private fun setSubmit() {
        this.setSubmitCallback(object : SubmitCallback {
            override fun submitForm() {
                val inputData = getFormFillInData()
                val dataBody = DynamicFormUtil.getFormSubmitData(inputData)
                LogUtils.i("填写的数据body: $dataBody")

                // This overwrites the field itself, so later submits also see null; the modify
                // branch never sends bdId.
                if (bdId == 0 ){
                    bdId = null
                }

                showLoadingPopup()
                // isModify picks the endpoint: create sends bdId and no id, modify sends
                // enterpriseId as id and no bdId. Both branches share submitSuccess and
                // submitFail.
                if (!isModify){
                    //添加备案
                    val params = mutableMapOf<String, Any?>()
                    params["merchantId"] = GlobalVariable.userId    // 用户Id
                    params["tradeId"] = yeTaiId                    //业态Id
                    params["areaId"] = areaId                      //区域Id
                    params["configId"] = templateId                     //模板Id
                    params["bdId"] = bdId
                    params["body"] = dataBody

                    startHttpBackSting(
                        MyNetUtil.netInterface.submitRecords(params as Map<String, Any>),
                        ::submitSuccess, ::submitFail
                    )
                } else {
                    //修改备案
                    val params = mutableMapOf<String, Any>()
                    params["merchantId"] = GlobalVariable.userId    // 用户Id
                    params["tradeId"] = yeTaiId                    //业态Id
                    params["areaId"] = areaId                      //区域Id
                    params["configId"] = templateId                     //模板Id
                    params["body"] = dataBody                   // 表单提交的数据
                    params["id"] = enterpriseId                   // 备案Id
                    startHttpBackSting(
                        MyNetUtil.netInterface.modifyRecords(params),
                        ::submitSuccess, ::submitFail
                    )
                }
            }
        })
    }

    //提交信息请求成功
    private fun submitSuccess(responseStr: String) {
        // Dismisses the popup shown in submitForm before checking the code, so it closes whatever
        // the server returns.
        dismissLoadingPopup()
        val code = UtilJson.getCode(responseStr)
        val msg = UtilJson.getMessage(responseStr)
        // Only code "1" opens the list and posts the refresh events; any other code just closes
        // the popup without showing the message.
        if (code == "1") {
            startActivity<RecordsListActivity>()
            EventBus.getDefault().post(MessageEvent(2))
            //将所有备案列表刷新
            EventBus
                .getDefault()
                .post(EnterpriseData(isRefreshRecordsListAndTaskHall = true))

            Toast.makeText(this, msg.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    //提交信息请求失败
    private fun submitFail() {
        // A failed request only closes the popup, leaving the filled form on screen for another
        // try.
        dismissLoadingPopup()
    }

    private fun setTitle(){
        findViewById<MyTitleLayout>(R.id.titleLayout).setBackClickEvent(object : MyOnClickListen {
            override fun onClick() {
                // The title back button and the system back key both go through clickBack, so they
                // behave the same way.
                clickBack()
            }
        })
    }

    override fun onBackPressed() {
        clickBack()
    }


}
