/*
 * Shows the review flow of one enterprise's filing by reading enterpriseId from the launch extras,
 * requesting the flow as a raw string and parsing it into RecordsFlowModel. On success it adds to
 * layoutFlowAc either a CheckFlowLayout filled with the entries or a NoContentLayout when the list
 * is empty. There is no refresh trigger here, so the request runs once, from onCreate.
 */
package com.mirovel.dynamic_form.access.ui.records

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.ui.records.view.CheckFlowLayout
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.model.records.RecordsFlowData
import com.mirovel.dynamic_form.model.records.RecordsFlowModel
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.view.NoContentLayout
import org.jetbrains.anko.startActivity

class RecordsFlowActivity : WhiteStatusBaseActivity() {

    private var enterpriseId = ""

    companion object {
        /**
         * Uses the same "enterpriseId" extra key that getBundle reads.
         */
        fun launchActivity(context: Context, enterpriseId: String) {
            context.startActivity<RecordsFlowActivity>(
                "enterpriseId" to enterpriseId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_records_flow_df)

        // getBundle must come first because the request uses enterpriseId.
        getBundle()
        httpRequest()
    }

    private fun getBundle() {
        intent.extras?.let {
            enterpriseId = it.getString("enterpriseId", "")
        }
    }

    override fun httpRequest() {
        startHttpBackSting(MyNetUtil.netInterface.getRecordsFlow(enterpriseId),
            this::httpRequestSuccess,
            this::httpRequestFail)
        // Unlike the detail screen, super.httpRequest runs on every call, since there is no
        // refresh flag.
        super.httpRequest()
    }

    override fun httpRequestSuccess(responseStr: String) {
        // Responses arriving after destroy are ignored.
        if (isDestroy()) return
        super.httpRequestSuccess(responseStr)

        val model = UtilJson.parseObject(responseStr, RecordsFlowModel::class.java)
        // Only code "1" renders anything; other responses leave the container empty.
        if (model != null && model.code == "1") {
            initView(model.data)
        }
    }

    private fun initView(dataList: List<RecordsFlowData>) {
        // An empty list shows NoContentLayout instead of a blank container.
        if (dataList.isNotEmpty()) {
            val checkFlowView = CheckFlowLayout(this)
            checkFlowView.setRecordsFlowData(dataList)
            findViewById<LinearLayout>(R.id.layoutFlowAc).addView(checkFlowView)
        } else {
            findViewById<LinearLayout>(R.id.layoutFlowAc).addView(NoContentLayout(this))
        }
    }

}
