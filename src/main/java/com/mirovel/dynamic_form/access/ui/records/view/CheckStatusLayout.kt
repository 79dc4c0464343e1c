/*
 * Shows an approval status block whose inflated layout depends on an integer status: 1 waiting, 2
 * passed, 3 revoked, 4 not passed, 5 in review, 6 cancelled. The code constructor stores the
 * status, card URL and rejection reason before inflating, because inflation reads the reason for
 * status 4 and the URL for status 2. The XML constructor reads only the status, so its reason and
 * URL stay empty. After inflation, setClickEvent wires the see-card link for passed records.
 */
package com.mirovel.dynamic_form.access.ui.records.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.records.RecordsCardActivity

/**
 * 审批状态
 */
class CheckStatusLayout : RelativeLayout {
    private var checkStatus: Int = 0/*审批状态*/
    private var recordsUrl: String = ""/*证卡*/
    private var notPassCause: String = ""/*不通过原因*/

    /**
     * The fields must be assigned before inflaterView, since setTextNoPass and setClickEvent read
     * the fields rather than these parameters.
     */
    constructor(
        context: Context,
        checkStatus: Int = 0,
        recordsUrl: String = "",
        notPassCause: String = ""
    ) : super(context) {
        this.checkStatus = checkStatus
        this.recordsUrl = recordsUrl
        this.notPassCause = notPassCause
        inflaterView(context, checkStatus)
    }


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CheckStatusLayout)
        // A missing check_status falls back to 1, the waiting layout. This path never sets
        // recordsUrl or notPassCause.
        checkStatus = array.getInteger(R.styleable.CheckStatusLayout_check_status, 1)
        val titleText = array.getString(R.styleable.CheckStatusLayout_check_title)
        array.recycle()
        inflaterView(context, checkStatus)
        titleText?.let {
            setTitle(it)
        }
    }


    private fun inflaterView(context: Context, checkStatus: Int) {
        // A status outside 1 to 6 inflates nothing and leaves the view empty. setClickEvent then
        // does nothing either, since it only acts on 2.
        when (checkStatus) {
            // 待审核
            1 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.dynamic_form_record_status_wait_check, this, true)
            }
            // 通过
            2 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.dynamic_form_record_status_pass, this, true)
            }
            // 撤销
            3 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.dynamic_form_record_status_revoke, this, true)
            }
            // 不通过
            4 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.dynamic_form_record_status_not_pass, this, true)
                // Must run after inflation, because textCause is looked up in the layout just
                // added.
                setTextNoPass(notPassCause)
            }
            // 审核中
            5 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.dynamic_form_record_status_checking, this, true)
            }
            // 取消
            6 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.dynamic_form_record_status_cancel, this, true)
            }
        }
        setClickEvent(context, checkStatus)
    }

    private fun setClickEvent(context: Context, checkStatus: Int) {
        // textSeeCard is looked up only for status 2. With an empty URL the link is hidden but
        // keeps its space, and the click listener is still set.
        if (checkStatus == 2) {
            if (recordsUrl.isEmpty()) {
                findViewById<TextView>(R.id.textSeeCard).visibility = View.INVISIBLE
            }
            findViewById<TextView>(R.id.textSeeCard).setOnClickListener {
                RecordsCardActivity.launchActivity(context, recordsUrl)
            }
        }
    }


    fun setTitle(title: String) {
    }

    /**
     * An empty reason leaves the layout's own text in place; otherwise the reason is shown after
     * the 原因： prefix.
     */
    private fun setTextNoPass(text: String) {
        if (text.isNotEmpty()) {
            findViewById<TextView>(R.id.textCause).text = "原因：$text"
        }
    }
}
