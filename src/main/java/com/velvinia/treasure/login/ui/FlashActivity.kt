/*
 * Shows a login entry screen, marked deprecated, that asks for phone-number, SMS and phone-state
 * permissions and wires its buttons to navigation. initData requests the three permissions unless
 * all are already granted, and initView registers the click listeners, builds the tappable
 * agreement text and starts a coroutine tied to the activity lifecycle. A single onClick handler
 * sends clicks to ARouter paths or to finish. The agreement link opens a web-view container
 * instead. The view model comes from a delegate whose factory wires a repository over a data
 * source.
 */
package com.velvinia.treasure.login.ui

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.lib_base.ui.mvvm.BaseVMActivity
import com.velvinia.lib_base.ui.webview.WebViewFragment
import com.velvinia.treasure.login.BR
import com.velvinia.treasure.login.R
import com.velvinia.treasure.login.data.LoginDataSource
import com.velvinia.treasure.login.data.LoginRepository
import com.velvinia.treasure.login.databinding.ActivityFlashBinding
import com.velvinia.treasure.login.viewmodel.FlashViewModel
import com.velvinia.treasure.login.viewmodel.FlashViewModelFactory

import kotlinx.coroutines.launch

import pub.devrel.easypermissions.EasyPermissions

@Deprecated(message = "一键登录暂时不做")
class FlashActivity :
    BaseVMActivity<ActivityFlashBinding, FlashViewModel>(),
    View.OnClickListener {

    /**
     * The viewModels delegate creates the model on first access and keeps it for this activity
     * across configuration changes, so the factory and its repository chain are built only when no
     * retained model exists.
     */
    private val vm: FlashViewModel by viewModels {
        FlashViewModelFactory(LoginRepository(LoginDataSource()))
    }

    override fun layoutId(): Int {
        return R.layout.activity_flash
    }

    override fun initData() {
        // The request below runs only when at least one of the three permissions is missing.
        // Request code 0 is passed on to the permission result callbacks.
        if (!EasyPermissions.hasPermissions(
                this,
                Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.READ_SMS,
                Manifest.permission.READ_PHONE_STATE)
        ) {
            EasyPermissions.requestPermissions(
                this,
                "请打开手机权限",
                0,
                Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.READ_SMS,
                Manifest.permission.READ_PHONE_STATE
            )
        }
    }

    override fun initView() {

        initListener()

        // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            getPhoneNum()
        }

    }

    private fun initListener() {
        findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_code_login).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_password_login).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(this)
        initAgreement()
    }

    private fun initAgreement() {
        val agreement = "登录即表示同意《用户协议》"
        val tip = SpannableString("$agreement")
        // The agreement text is 13 characters long and its opening bracket is at index 7, so the
        // color span covers 7 to 13: the whole bracketed title, including both brackets.
        tip.setSpan(ForegroundColorSpan(Color.parseColor("#0052FE")), agreement.indexOf("《"), tip.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tip.setSpan(object : ClickableSpan() {

            override fun onClick(p0: View) {
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("url", UrlConstant.USER_AGREEMENT_URL)
                ContainerActivity.start(
                    this@FlashActivity,
                    bundle,
                    WebViewFragment::class.java.canonicalName
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // Dropping the underline leaves the link marked only by the color span.
                ds.isUnderlineText = false
            }
        }, agreement.indexOf("《"), agreement.indexOf("》"), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        findViewById<AppCompatTextView>(R.id.tv_agreement).text = tip
        // LinkMovementMethod is what lets a ClickableSpan receive taps; without it the text would
        // be colored but inert.
        findViewById<AppCompatTextView>(R.id.tv_agreement).movementMethod = LinkMovementMethod.getInstance()
    }



    private suspend fun getPhoneNum() {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_login -> {
                // Navigates to the home route without finishing this activity.
                ARouter.getInstance().build("/home/main").navigation()
            }
            R.id.tv_code_login -> {}
            R.id.tv_password_login -> {
                ARouter.getInstance().build("/login/password_home")
                    .navigation()
            }
            R.id.iv_close -> finish()
            else -> {
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun initVariableId():Int {
        // Returns the data-binding id generated for the layout variable named viewModel.
        return BR.viewModel
    }

    override fun createViewModel(): FlashViewModel {
        return vm
    }

    override fun start() {

    }


}
