/*
 * Offers two tappable cards. Each card logs an event through UmEventUtils.onEvent, then calls
 * MyMQUtils.skipMQUI with a message made of a fixed text prefix and that card's title string. The
 * two handlers differ only in event name and string resource.
 */
package com.velvinia.treasure.main.ui.activity.businesslicense

import androidx.constraintlayout.widget.ConstraintLayout
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.meiqia.meiqiasdk.util.MyMQUtils

class BusinessLicenseActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.module_main_activity_business_license2

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        findViewById<ConstraintLayout>(R.id.layout1).setOnClickListener {
            UmEventUtils.onEvent("personalClick");//个人事件点击
            // Only the second half of the message comes from resources. The fixed prefix stays the
            // same whatever the device language.
            MyMQUtils.skipMQUI(
                this, "营业执照，" + resources.getString(
                    R.string.module_main_icon_title_1_1
                )
            )
        }
        findViewById<ConstraintLayout>(R.id.layout2).setOnClickListener {
            UmEventUtils.onEvent("enterpriseClick");//企业事件点击
            MyMQUtils.skipMQUI(
                this, "营业执照，" + resources.getString(
                    R.string.module_main_icon_title_1_2
                )
            )
        }

    }

    override fun initData() {

    }

    override fun start() {
    }
}
