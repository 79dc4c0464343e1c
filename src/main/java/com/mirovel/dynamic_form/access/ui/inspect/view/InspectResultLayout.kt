/*
 * Shows an inspection result inside a RelativeLayout by inflating one of two layouts chosen by a
 * status number: 1 gives the pass layout, 2 the not-pass layout, and any other value inflates
 * nothing. The code constructor stores the result, enterprise id and finish time before inflating,
 * because the not-pass branch reads them to fill the cause text, the date and the click target;
 * the XML constructor always passes 1. In the not-pass case, the cause text joins the general and
 * special reasons, each mapped through InspectUtil, with commas. The notification button opens
 * NotificationDetailActivity with the enterprise id.
 */
package com.mirovel.dynamic_form.access.ui.inspect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.inspect.NotificationDetailActivity
import com.mirovel.dynamic_form.model.inspect.InfoCollectPageSix
import com.mirovel.dynamic_form.utils.inspect.InspectUtil
import com.velvinia.lib_base.utils.UtilTime

import kotlinx.android.synthetic.main.dynamic_form_inspect_result_layout_not_pass.view.*
import org.jetbrains.anko.startActivity

/**
 * 检查结果View
 */
class InspectResultLayout : RelativeLayout {

    private var checkResult: InfoCollectPageSix? = null

    private var finishTime: String? = ""
    private var enterpriseId: Int = 0

    constructor(context: Context,  attributeSet: AttributeSet) : super(context, attributeSet) {
        inflaterView(context, 1)
    }

    constructor(
        context: Context,
        checkResult: InfoCollectPageSix,
        enterpriseId: Int,
        finishTime: String?
    ) : super(context) {
        this.enterpriseId = enterpriseId
        this.checkResult = checkResult
        this.finishTime = finishTime
        inflaterView(context, checkResult.checkType)
    }

    private fun inflaterView(context: Context, checkStatus : Int) {
        when (checkStatus) {
            1 -> {
                LayoutInflater.from(context).inflate(R.layout.dynamic_form_inspect_result_layout_pass, this, true)
            }
            2 -> {
                LayoutInflater.from(context).inflate(R.layout.dynamic_form_inspect_result_layout_not_pass, this, true)
                checkResult?.let {
                    tvCause.setText("原因：${getNotPassCause(it)}")
                }
                // A null finish time is passed on as an empty string, and the shown date is
                // whatever UtilTime.removeHourMinuteSecond returns, turned into a string.
                tvTimeNotPass.setText(UtilTime.removeHourMinuteSecond(finishTime ?: "").toString())
                setClickEvent()
            }
        }
    }

    private fun setClickEvent() {
        tvNotification.setOnClickListener {
            context.startActivity<NotificationDetailActivity>("enterpriseId" to enterpriseId)
        }
    }

    /**
     * 获取不通过的原因(包括一般事项的不通过原因和特别路过的不通过原因）
     * data: 信息采集数据
     */
    private fun getNotPassCause(data: InfoCollectPageSix) : String{
        val stringBuilder = StringBuilder()
        data?.let {
            //检查事项
            it.reasons?.let {
                for (i in it.indices) {
                    val name = InspectUtil.getNotPassCause(it[i])
                    stringBuilder.append(name)
                    // A comma follows an entry only when it is not the last one and its own name
                    // is non-empty, so an empty name adds no comma; for example, names A, empty, B
                    // give "A,B".
                    if (i < it.size - 1 && !name.isNullOrEmpty()) {
                        stringBuilder.append(",")
                    }
                }
            }
            //特别事项
            it.scopeReasons?.let {
                // This comma separates the general causes from the special ones. It is added
                // when the special list is non-empty and the text so far is non-empty and does
                // not end with a comma.
                if (it.isNotEmpty() && stringBuilder.isNotEmpty() && !stringBuilder.endsWith(",")) {
                    stringBuilder.append(",")
                }
                for (i in it.indices) {
                    // Special reasons also receive data.other, which the general reasons do not.
                    val name = InspectUtil.getNotPassCause(it[i], data.other)
                    stringBuilder.append(name)
                    if (i < it.size - 1 && !name.isNullOrEmpty()) {
                        stringBuilder.append(",")
                    }
                }
            }
        }
        return stringBuilder.toString()
    }

}
