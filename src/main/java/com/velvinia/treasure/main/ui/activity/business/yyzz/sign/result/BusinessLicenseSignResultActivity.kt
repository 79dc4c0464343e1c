/*
 * Shows a static result screen with no view model. initView makes the status bar white, swaps in
 * the dark back icon and title colour, sets the title text and makes the back arrow finish the
 * activity. initData and start are empty, so nothing loads after the views are set up.
 */
package com.velvinia.treasure.main.ui.activity.business.yyzz.sign.result

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R

class BusinessLicenseSignResultActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.module_main_activity_business_license_sign_result

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        findViewById<ImageView>(R.id.mImgBack).setImageResource(R.mipmap.icon_back_black)
        findViewById<TextView>(R.id.mTvTitle).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_333333
            )
        )
        findViewById<TextView>(R.id.mTvTitle).text =
            resources.getString(R.string.module_main_title_business_license_sign_result)
        findViewById<ImageView>(R.id.mImgBack).setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun start() {

    }
}
