/*
 * Shows a read-only view of one submitted custom form. It reads the record id from the intent,
 * requests its detail, and when the response has data it rebuilds a display list from the stored
 * answers (body) and the form config. That list is then added to layoutFormDetail. onCreate sets
 * the layout before the request so the container exists when the response is rendered.
 */
package com.mirovel.dynamic_form.access.ui.dailyroutine

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.model.dailyroutine.ReportDetailModel
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.net.startHttpBackSting
import org.jetbrains.anko.startActivity

/**
*自定义填报详情界面
*/
class CustomFormDetailActivity : WhiteStatusBaseActivity() {


    private var id = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_form_detail_df)
        getBundle()
        httpRequest()
    }

    private fun getBundle() {
        val bundle = intent.extras
        if (bundle != null) {
            id = bundle.getString("id", "")

        }
    }

    override fun httpRequest() {
        val call = MyNetUtil.netInterface.getCustomDetail(id)
        startHttpBackSting(call,{ httpRequestSuccess(it) },{ httpRequestFail() })
        super.httpRequest()
    }

    override fun httpRequestSuccess(responseStr: String) {
        // Ignores a response that arrives after the activity was destroyed.
        if (isDestroy) {
            return
        }
        super.httpRequestSuccess(responseStr)
        val reportDetailModel = UtilJson.parseObject(responseStr, ReportDetailModel::class.java)
        if (reportDetailModel != null) {
            // Other codes, or an unparseable body, are ignored silently and the screen stays
            // blank.
            if (reportDetailModel.code == "1") {
                if (reportDetailModel.data != null) {
                    initView(reportDetailModel.data.body, reportDetailModel.data.configForm)
                } else {
                    // Code "1" but no data: the server message is shown instead of a form.
                    Toast.makeText(this, "${reportDetailModel.message}", Toast.LENGTH_SHORT).show()
                }

            }
        }


    }

    private fun initView(body: String, configForm: String) {
        // An empty body renders nothing, leaving layoutFormDetail empty even when configForm is
        // present.
        if (body.isNotEmpty()) {
            val list = DynamicFormUtil.getFormShowList(body, configForm)
            val layoutFormDetail = findViewById<LinearLayout>(R.id.layoutFormDetail)
            DynamicFormUtil.formBackShow(this, list, layoutFormDetail)
        }

    }

    companion object {
        /**
         * The "id" key must match the one read in getBundle.
         */
        fun launchActivity(context: Context,
                           id: String,
        ){
            context.startActivity<CustomFormDetailActivity>(
                "id" to id,
            )
        }
    }


}
