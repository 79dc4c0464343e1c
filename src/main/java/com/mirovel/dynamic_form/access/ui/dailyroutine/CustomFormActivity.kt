/*
 * Loads a custom form definition by id from the server, turns its config into a list of Props and
 * hands it to the base dynamic form activity for rendering. It also sends the filled-in answers
 * back on submit. onCreate fixes the order: layout first, then extras, title handler, submit
 * callback and finally the load request that uses the id just read. runInfoItemConfigId is shared
 * state: it is set from the load response and sent with the submit. After a submit whose response
 * code is "1", a MessageEvent(1) is posted on EventBus and the activity finishes.
 */
package com.mirovel.dynamic_form.access.ui.dailyroutine

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.formshow.BaseDynamicFormActivity
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.dfinterface.SubmitCallback
import com.mirovel.dynamic_form.eventbus.MessageEvent
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.model.dailyroutine.ReportConfigModel
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.view.MyOnClickListen
import com.velvinia.lib_base.view.MyTitleLayout
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class CustomFormActivity : BaseDynamicFormActivity() {

    /**
     * Form id used by getCustomForm; if the intent has no extras it stays "" and the request is
     * still sent with it.
     */
    private var id = ""
    private var enterpriseId = ""
    private var name = ""
    private val dataList = mutableListOf<Props>()
    /**
     * Holds data.id from a successful load; until then it is "", and a submit made before loading
     * sends that empty value.
     */
    private var runInfoItemConfigId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before getBundle and setTitle, because both look up titleLayout in this layout.
        setContentView(R.layout.activity_custom_form_df)
        getBundle()
        setTitle()
        setSubmit()
        httpRequest()
    }


    private fun getBundle(){
        val bundle = intent.extras
        if (bundle != null) {
            name = bundle.getString("name", "")
            id = bundle.getString("id", "")
            enterpriseId = bundle.getString("enterpriseId", "")
            // The title is only replaced when extras exist; otherwise the layout's own title
            // stays.
            findViewById<MyTitleLayout>(R.id.titleLayout).setTitle(name)
        }

    }

    override fun httpRequest() {
        val call = MyNetUtil.netInterface.getCustomForm(id)
        startHttpBackSting(call,{ httpRequestSuccess(it) },{ httpRequestFail() })
        super.httpRequest()
    }

    override fun httpRequestSuccess(responseStr: String) {
        // Drops a response that arrives after the activity is gone, so no views are touched on a
        // destroyed screen.
        if (isDestroy) {
            return
        }
        super.httpRequestSuccess(responseStr)
        val reportConfigModel = UtilJson.parseObject(responseStr, ReportConfigModel::class.java)
        if (reportConfigModel != null) {
            // Only code "1" is handled; any other code, or a body that parses to null, leaves the
            // form empty with no message.
            if (reportConfigModel.code == "1") {
                runInfoItemConfigId = reportConfigModel.data.id
                val list = DynamicFormUtil.getFormConfigList(reportConfigModel.data.configForm)
                dataList.addAll(list)
                // Builds the form from the accumulated list, using the current user id and token
                // from GlobalVariable.
                parseFromList(dataList, GlobalVariable.userId, GlobalVariable.token)
            }

        }
    }

    private fun setSubmit() {
        setSubmitCallback(object : SubmitCallback {
            override fun submitForm() {
                // getFormFillInData() reads the base activity's fields built in
                // parseFromList.
                val body = DynamicFormUtil.getFormSubmitData(getFormFillInData())
                LogUtils.i("填写的数据body: $body")
                val maps = mutableMapOf<String, Any>()
                // The config id from the load response ties this submission to the form definition
                // that was shown.
                maps["runInfoItemConfigId"] = runInfoItemConfigId
                maps["enterpriseId"] = enterpriseId
                maps["body"] = body
                maps["operatorId"] = GlobalVariable.userId
                val call = MyNetUtil.netInterface.submitCustom(maps)
                startHttpBackSting(call, {
                    dismissLoadingPopup()
                    val code = UtilJson.getCode(it)
                    val message = UtilJson.getMessage(it)
                    // With code "1" subscribers get MessageEvent(1) and the screen closes; the
                    // server message is toasted whatever the code.
                    if (code == "1") {
                        EventBus.getDefault().post(MessageEvent(1))
                        finish()
                    }
                    Toast.makeText(this@CustomFormActivity, "$message", Toast.LENGTH_SHORT).show()
                },{
                    // A failed request only hides the loading popup and shows no message.
                    dismissLoadingPopup()
                })
                // Both callbacks above dismiss this popup.
                showLoadingPopup()
            }
        })
    }

    private fun setTitle() {
        val titleLayout = findViewById<MyTitleLayout>(R.id.titleLayout)
        titleLayout.setBackClickEvent(object : MyOnClickListen {
            override fun onClick() {
                clickBack()
            }
        })
    }

    /**
     * The back key and the title bar's back arrow both go through clickBack, so they behave the
     * same.
     */
    override fun onBackPressed() {
        clickBack()
    }

    companion object {
        /**
         * The extra keys "name", "id" and "enterpriseId" must match the ones read in getBundle.
         */
        fun launchActivity(context: Context,
                           name: String,
                           id: String,
                           enterpriseId: String,
        ){
            context.startActivity<CustomFormActivity>(
                "name" to name,
                "id" to id,
                "enterpriseId" to enterpriseId,
            )
        }
    }



}
