/*
 * Account and security screen: it shows the stored phone number through dealPhone_344 and opens
 * the change-password and change-phone routes by ARouter path. Each tap logs an analytics event
 * before it navigates. Logout goes through a confirmation popup. Only on confirm does it clear
 * local preferences, close every activity, open the login route with isLogout set and remove the
 * JPush alias.
 */
package com.velvinia.treasure.mine.ui.activity.account

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.mine.R
import com.lxj.xpopup.XPopup

class MineAccountActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.module_mine_activity_mine_account


    override fun initData() {
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        findViewById<ImageView>(R.id.mImgBack).setImageResource(R.mipmap.icon_back_black)
        findViewById<ImageView>(R.id.mImgBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.mTvTitle).text = "账户与安全"
        // A null GlobalVariable.phone is passed as an empty string, so dealPhone_344 always gets a
        // non-null value.
        findViewById<TextView>(R.id.mTvUserPhone).text =
            UtilCommon.dealPhone_344(GlobalVariable.phone ?: "")
        findViewById<TextView>(R.id.mTvChangePwd).setOnClickListener {
            //修改密码
            UmEventUtils.onEvent("passwordChangeClick")
            ARouter.getInstance().build("/mine/user/account/pwd").navigation()
        }
        findViewById<LinearLayout>(R.id.mLlChangePhone).setOnClickListener {
            //修改手机
            UmEventUtils.onEvent("phonenumberChangeClick")
            ARouter.getInstance().build("/mine/user/account/phone").navigation()
        }

        //退出账号，点击跳到登录登录界面
        findViewById<TextView>(R.id.tvQuit).setOnClickListener {
            // The event is logged on the tap itself, so it also counts taps where the user then
            // cancels the popup.
            UmEventUtils.onEvent("quitClick")
            showLogoutPopup()
        }
    }

    override fun start() {
    }

    /**
     * 执行注销逻辑，清除本地信息并删除推送用户别名
     * 最后切换到登录界面
     */
    private fun showLogoutPopup() {
        //退出确认弹窗
        XPopup.Builder(this)
            .asConfirm("提示", "是否要退出当前账户") {
                //清除token，userId等信息，重新登录
                SpUtils.getInstance().clearAll()
                // Closing the open activities before starting login leaves no logged-in screen to
                // return to with Back.
                ActivityUtils.finishAllActivities()
                // Passes isLogout=true so the login screen can tell it was reached by logging out.
                ARouter.getInstance().build("/login/login_main")
                    .withBoolean("isLogout",true).navigation()
                //删除极光推送用户
                deletePushUser();
            }
            .show()
    }

    /**
     * 删除极光推送用户，
     * 避免登录账户后收到上个账户的推送消息
     */
    private fun deletePushUser() {
        // The second argument is JPush's sequence number, which its alias callback returns to
        // match the request.
        JPushInterface.deleteAlias(this, 0);
    }
}
