/*
 * Shows an already-authenticated real-name screen. onCreate sets the layout, then getBundle copies
 * the realName and idCard extras into fields, and initView shows the name and the ID number after
 * UtilCommon.dealIdCard has reworked it.
 */
package com.mirovel.dynamic_form.access.realnameauth

import android.os.Bundle
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.utils.UtilCommon

class RealNameAuthedActivity : WhiteStatusBaseActivity() {
    private var realName = ""
    private var idCard = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dynamic_form_activity_real_name_authed)
        // Must run before initView, which reads these fields. Missing extras, or a missing key,
        // leave the field as an empty string.
        getBundle()
        initView()
    }

    private fun getBundle() {
        intent.extras?.apply {
            realName = getString("realName", "")
            idCard = getString("idCard", "")
        }
    }

    private fun initView(){
        findViewById<TextView>(R.id.textRealName).text = realName
        idCard = UtilCommon.dealIdCard(idCard)
        findViewById<TextView>(R.id.textIdCard).text = idCard
    }

}
