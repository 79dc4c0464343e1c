/*
 * Second step of changing the phone number. The code button starts a 61-second countdown shown on
 * the button itself. Next checks that the phone and code fields are not empty and shows a toast
 * for the first empty one.
 */
package com.velvinia.treasure.mine.ui.activity.account

import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.CountDownUtils
import com.velvinia.treasure.mine.R

@Deprecated("没用的界面！")
class MineAccountPhone2Activity : BaseActivity() {
    override fun layoutId(): Int = R.layout.module_mine_activity_mine_account_phone2
    /**
     * 验证码发送倒计时控制工具类（防止界面销毁后，计时器继续运行）
     */
    private val mCountDownUtils = CountDownUtils.getInstance()


    override fun initData() {
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        findViewById<ImageView>(R.id.mImgBack).setImageResource(R.mipmap.icon_back_black)
        findViewById<ImageView>(R.id.mImgBack).setOnClickListener{
            finish()
        }
        findViewById<TextView>(R.id.mTvTitle).text = "修改手机号(2/2)"

        //获取验证码
        findViewById<AppCompatTextView>(R.id.tv_getCode).setOnClickListener {
            // mCountDownUtils is a shared getInstance object; a repeat tap adds the same observer
            // again, which LifecycleRegistry ignores.
            lifecycle.addObserver(mCountDownUtils)
            // The countdown runs 61000 ms in 1000 ms steps on the tv_getCode view.
            mCountDownUtils.countdown(findViewById<AppCompatTextView>(R.id.tv_getCode), 61000, 1000)
        }
        //下一步
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // The phone field is checked first, so if both are empty only the phone prompt
            // appears. isEmpty on toString() counts input of only spaces as filled.
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_phone).text.toString())) {
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_code).text.toString())) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }
        }
    }

    override fun start() {
    }
}
