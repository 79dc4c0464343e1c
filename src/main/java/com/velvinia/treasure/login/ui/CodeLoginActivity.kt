/*
 * A login screen that checks a phone number, runs a resend countdown and calls the view model's
 * login. initView routes the back, login and get-code taps to onClick and builds the agreement
 * label on the checkbox. A tap on that label opens a web page through ContainerActivity. The
 * get-code branch checks the phone field, starts a 61-second countdown on its own button and then
 * calls requestCode.
 */
package com.velvinia.treasure.login.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.lib_base.ui.mvvm.BaseVMActivity
import com.velvinia.lib_base.ui.webview.WebViewFragment
import com.velvinia.lib_base.utils.CountDownUtils
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.login.BR
import com.velvinia.treasure.login.R
import com.velvinia.treasure.login.databinding.ActivityCodeLoginBinding
import com.velvinia.treasure.login.viewmodel.CodeLoginViewModel
import com.velvinia.treasure.login.viewmodel.CodeLoginViewModelFactory

import kotlinx.coroutines.launch

@Deprecated("换成了切换fragment形式")
class CodeLoginActivity :
    BaseVMActivity<ActivityCodeLoginBinding, CodeLoginViewModel>(), View.OnClickListener {

    /**
     * The factory takes no arguments, and createViewModel hands this same lazily created instance
     * to the base class.
     */
    private val vm: CodeLoginViewModel by viewModels {
        CodeLoginViewModelFactory(
        )
    }

    override fun layoutId(): Int {
        return R.layout.activity_code_login
    }

    /**
     * Id of the data-binding variable that is returned to the base class.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }


    override fun createViewModel(): CodeLoginViewModel {
        return vm
    }

    override fun initData() {
    }

    override fun start() {
    }

    override fun initView() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.login).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_getCode).setOnClickListener(this)
        initAgreement()
    }

    private fun initAgreement(){
        // The text is 13 chars, with 《 at index 7 and 》 at 12, so the color span covers 7 to 13
        // and the clickable span covers 7 to 12. The closing bracket is colored but not clickable.
        val sp = SpannableString("我已阅读并同意《用户协议》")
        sp.setSpan(
            ForegroundColorSpan(Color.parseColor("#0052FE")),
            sp.indexOf("《", 0),
            sp.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // A tap opens WebViewFragment inside ContainerActivity, with the title and URL passed in
        // the bundle.
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("url", UrlConstant.USER_AGREEMENT_URL)
                ContainerActivity.start(
                    this@CodeLoginActivity,
                    bundle,
                    WebViewFragment::class.java.canonicalName
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // super is not called here, so only the underline is changed and the
                // ForegroundColorSpan color stays in place.
                ds.isUnderlineText = false
            }
        }, sp.indexOf("《", 0), sp.indexOf("》", 0), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        findViewById<CheckBox>(R.id.cb_agreement).text = sp
        // Without LinkMovementMethod the ClickableSpan would not receive taps on the checkbox
        // text.
        findViewById<CheckBox>(R.id.cb_agreement).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.login -> requestLogin()
            R.id.tv_getCode -> {
                // A number that fails the check returns early, so neither the countdown nor
                // requestCode runs.
                if (!UtilCommon.isPhoneNumber(findViewById<AppCompatEditText>(R.id.tv_phone).text.toString().trim())) {
                    ToastUtils.showShort("手机号格式不正确！")
                    return
                }
                // The countdown lasts 61000 ms and ticks each 1000 ms on the tv_getCode view. The
                // shared instance is registered as an observer of this activity's lifecycle.
                CountDownUtils.getInstance().apply {
                    lifecycle.addObserver(this)
                    countdown(findViewById<AppCompatTextView>(R.id.tv_getCode),61000,1 * 1000)
                }
                requestCode()
            }
        }
    }

    private fun requestLogin(){
        lifecycleScope.launch {
            // viewModel comes from the base class and is nullable; if it is null, login is not
            // called.
            viewModel?.login()
        }
    }
    private fun requestCode(){
        lifecycleScope.launch {

        }

        // This extension is local to requestCode. It passes the text to onChanged as a String
        // after each edit.
        fun EditText.afterTextChanged(onChanged: (String) -> Unit) {
            this.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // If s is null, Kotlin's toString passes the string "null".
                    onChanged(s.toString())
                }
            })
        }
    }
}
