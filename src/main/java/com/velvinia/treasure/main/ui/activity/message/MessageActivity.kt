/*
 * Shows a message hub with a white status bar and a back arrow that closes the activity. Five rows
 * each open the same /main/message_list route through ARouter, and each passes a different
 * MSG_TYPE extra. That integer, 0 through 4 in the order the rows are wired here, is the only
 * thing that tells the target which row was tapped.
 */
package com.velvinia.treasure.main.ui.activity.message

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R

class MessageActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.module_main_activity_message
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)

        findViewById<ImageView>(R.id.mImgBack).setImageResource(R.mipmap.icon_back_black)
        val mTvTitle: TextView = findViewById(R.id.mTvTitle)
        mTvTitle.text = "消息"

        findViewById<ImageView>(R.id.mImgBack)
            .setOnClickListener {
                finish()
            }
        // Each row differs only in the MSG_TYPE value, so changing a number changes which value
        // the target receives, even if the layout stays the same.
        findViewById<LinearLayout>(R.id.mContainerJYZB).setOnClickListener {
            ARouter.getInstance().build("/main/message_list").withInt("MSG_TYPE", 0)
                .navigation()
        }
        findViewById<LinearLayout>(R.id.mContainerSXBA).setOnClickListener {
            ARouter.getInstance().build("/main/message_list").withInt("MSG_TYPE", 1)
                .navigation()
        }
        findViewById<LinearLayout>(R.id.mContainerYYZZ).setOnClickListener {
            ARouter.getInstance().build("/main/message_list").withInt("MSG_TYPE", 2)
                .navigation()
        }
        findViewById<LinearLayout>(R.id.mContainerXKZ).setOnClickListener {
            ARouter.getInstance().build("/main/message_list").withInt("MSG_TYPE", 3)
                .navigation()
        }
        findViewById<LinearLayout>(R.id.mContainerKDGL).setOnClickListener {
            ARouter.getInstance().build("/main/message_list").withInt("MSG_TYPE", 4)
                .navigation()
        }
    }

    /**
     * All setup happens in initView, and no data is loaded here.
     */
    override fun initData() {}

    override fun start() {}
}
