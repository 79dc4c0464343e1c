/*
 * Entry screen for food licence services, built from two tappable rows that are wired up in
 * initView. The first row logs an analytics event and opens the customer-service chat, passing a
 * title from a string resource. The second row logs its own event and routes through ARouter to
 * the form records list.
 */
package com.velvinia.treasure.main.ui.activity.foodlicence

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.meiqia.meiqiasdk.util.MyMQUtils

/**
 * 食品许可证入口
 */
class FoodLicenceActivity : BaseActivity() {
    
    override fun layoutId(): Int {
        return R.layout.module_main_activity_food_licence
    }

    /**
     * The screen loads no data and has nothing to start, because both rows are static.
     */
    override fun initData() {

    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)

        //食品经营许可证
        findViewById<ConstraintLayout>(R.id.layout1).setOnClickListener {
            //埋点
            UmEventUtils.onEvent("spjyxkClick")
            //客服
            val typeTitle = resources.getString(R.string.module_main_icon_title_2_1)
            // The string resource title is what gets passed to the chat screen.
            MyMQUtils.skipMQUI(this, typeTitle)
        }

        findViewById<ConstraintLayout>(R.id.layout2).setOnClickListener {
            //埋点
            UmEventUtils.onEvent("spxjydbaClick")
            //跳转表单记录列表
            ARouter.getInstance().build("/dynamic/form/records_list").navigation()
        }
    }

    override fun start() {

    }
}
