/*
 * Shows a screen built from the layout that layoutId returns, and in onCreate restyles its header.
 * The status bar and header become white, the back icon black and the title text dark, with a
 * fixed title. Tapping the back icon closes the screen. The header views are looked up by id each
 * time rather than stored.
 */
package com.velvinia.treasure.main.ui.activity.service

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R

class ServiceActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.module_main_activity_service

    override fun start() {

    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The header lookups below come after the base setup and need mTitle, mImgBack and
        // mTvTitle to be in the content view by then, or the calls on the result throw.
        super.onCreate(savedInstanceState)
        /**
         * 1.设置状态栏颜色
         */
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        /*
        2.头部控制 start
         */
        this.findViewById<View>(R.id.mTitle).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        this.findViewById<ImageView>(R.id.mImgBack)
            .setImageResource(R.mipmap.icon_back_black)
        this.findViewById<TextView>(R.id.mTvTitle).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_333333
            )
        )
        // This finds the same TextView again, so this text and the color set above both land on
        // one view.
        this.findViewById<TextView>(R.id.mTvTitle).text = "客服"
        this.findViewById<ImageView>(R.id.mImgBack)
            .setOnClickListener {
                // finish ends this activity and returns to whatever lies beneath it in the back
                // stack.
                finish()
            }

        /*
        2.头部控制 end
         */
    }

    override fun initData() {

    }

}
