/*
 * Chooses the first screen at startup. With no saved token it routes to the login flow. With a
 * token it either shows a launcher screen with an ad image and a countdown, or goes straight to
 * home. The countdown, a tap on the timer and leaving the screen all end in onFinish, whose flags
 * stop home being pushed twice from those paths. onStop finishes this activity whichever path ran.
 */
package com.velvinia.treasure

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.velvinia.lib_base.db.Launcher
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.ui.webview.H5Activity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils

import kotlinx.android.synthetic.main.activity_launcher_new.*

class LauncherActivity : AppCompatActivity() {

    /**
     * 标识是否已经跳转到了H5Activity
     */
    var isToH5Activity = false

    //欢迎界面计时器
    private var timer: CountDownTimer? = null
    private var isLatest = true
    private var isToHome = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidBarUtils.transparencyBar(this)
        val window: Window = window
        val decorView = window.decorView
        // The fullscreen flag hides the status bar; a layout is set later only if the launcher
        // screen is shown.
        val option = View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = option

        handleIsLogin()
    }

    private fun jump() {
        if (isLatest) {
            ARouter.getInstance().build("/login/login_main").navigation()
        } else {
            ARouter.getInstance().build("/login/flash").navigation()
        }
    }

    private fun handleIsLogin() {
        // A null or empty token counts as logged out.
        if (TextUtils.isEmpty(SpUtils.getInstance().decodeString("token"))) {
            jump()

        } else { //已登录：有启动页数据则显示启动页，否则进入首页
            if (Launcher.isHasLauncherInfo()) {
                loadLauncherInfo()
            } else {
                ARouter.getInstance().build("/home/main").navigation()
            }
        }
    }

    private fun loadLauncherInfo() {
        setContentView(R.layout.activity_launcher_new)

        //加载到了数据之后显示计时器4S,关闭要finish掉
        mTvAppName.text = AppUtils.getAppName() ?: ""
        mTvAppVersion.text = ("V" + (AppUtils.getAppVersionName() ?: ""))
        // Four-second timer ticking each second. Integer division floors the remaining time, so a
        // tick at 3999 ms shows "3 s". A tick that floors to 0 calls onFinish early, and the
        // isToHome flag stops the framework's own later onFinish call from navigating again.
        timer = object : CountDownTimer(4 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val div: Long = millisUntilFinished / 1000
                mTvLauncherNum.text = "$div s"
                if (div == 0L) {
                    onFinish()
                }
            }

            override fun onFinish() {
                // Skipped once the ad link was opened or home was already opened, because the home
                // route was already pushed.
                if (!isToH5Activity && !isToHome) {
                    isToHome = true
                    ARouter.getInstance().build("/home/main").navigation()
                }
            }
        }.also { it.start() }

        //点击后到首页
        mRlTimer.setOnClickListener {
            // Tapping the timer skips the wait through the same guarded onFinish.
            timer?.onFinish()
        }

        if (Launcher.getLauncherData() != null) {
            val mLauncherInfo = Launcher.getLauncherData()
            GlideUtil.loadImageByFileCache(this, mImgLauncherPhoto, mLauncherInfo?.adPic ?: "")
            mImgLauncherPhoto.setOnClickListener {
                // The ad opens only for a non-empty URL that contains "http". Home is pushed first
                // so the H5 page opens above it, and isToH5Activity stops onFinish from pushing
                // home again.
                if (mLauncherInfo!!.url.isNotEmpty() && mLauncherInfo.url.contains("http")) {
                    UmEventUtils.onEvent("launcherAdClick")
                    //保证点击的是有效并且可以跳转正常网址之后才可以点击
                    isToH5Activity = true
                    ARouter.getInstance().build("/home/main").navigation()
                    H5Activity.launchActivity(this, mLauncherInfo.adName, mLauncherInfo.url)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling stops further ticks, onFinish then opens home if nothing else did, and finish
        // removes this screen so back does not return to it. Where no launcher screen was shown,
        // timer is null and only finish runs.
        timer?.cancel()
        timer?.onFinish()
        finish()
    }
}
