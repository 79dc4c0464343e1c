/*
 * Drives a registration screen where one click handler routes taps on back, get-code and confirm.
 * Back closes the screen. Confirm shows the loading spinner and asks the view model to register.
 * Get-code checks the phone number, starts a countdown on its own label and asks the view model
 * for a code. Results return through two observed view-model streams: a string result hides the
 * spinner and toasts the text, and a login result toasts an error or opens the home route and
 * finishes. The view model is created lazily through a factory and handed to the base class by
 * createViewModel.
 */
package com.velvinia.treasure.login.ui

import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMActivity
import com.velvinia.lib_base.utils.CountDownUtils
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.login.BR
import com.velvinia.treasure.login.R
import com.velvinia.treasure.login.databinding.ActivityRegisterBinding
import com.velvinia.treasure.login.login.LoggedInUserView
import com.velvinia.treasure.login.login.LoginResult
import com.velvinia.treasure.login.viewmodel.RegisterViewModel
import com.velvinia.treasure.login.data.LoginDataSource
import com.velvinia.treasure.login.data.LoginRepository
import com.velvinia.treasure.login.viewmodel.RegisterViewModelFactory

class RegisterActivity : BaseVMActivity<ActivityRegisterBinding, RegisterViewModel>(), View.OnClickListener {

    override fun layoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_getCode).setOnClickListener(this)
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(this)
        // If viewModel is null here, the safe calls skip both observers and no result ever reaches
        // the screen.
        viewModel?.registerResult?.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                //更新界面
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                ToastUtils.showShort(s)
            }
        })
        viewModel?.loginResult?.observe(this, object : Observer<LoginResult?> {
            override fun onChanged(loginResult: LoginResult?) {
                // A null emission is ignored, so the spinner stays in whatever state it had.
                if (loginResult == null) {
                    return
                }
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                // Error and success are checked separately, so a result carrying both would toast
                // the error and still navigate.
                if (loginResult.error != null) {
                    showLoginFailed(loginResult.error)
                }
                if (loginResult.success != null) {
                    // The home route is opened before the success toast and finish, so this
                    // activity closes only after navigation has started.
                    ARouter.getInstance().build("/home/main").navigation()
                    updateUiWithUser(loginResult.success)
                    //Complete and destroy this activity once successful
                    finish()
                }
            }
        })
    }

    private fun updateUiWithUser(model: LoggedInUserView) {
        val displayName = model.displayName
        val string = getString(R.string.login_success_tip)
        ToastUtils.showShort(string)
    }

    private fun showLoginFailed(errorString: String) {
        ToastUtils.showShort(errorString)
    }

    override fun onClick(v: View?) {
        val vId = v?.id
        if (vId == R.id.iv_back) {
            finish()
        } else if (vId == R.id.btn_confirm) {
            // The spinner stays visible until one of the two observers hides it.
            findViewById<ProgressBar?>(R.id.loading)?.visibility = View.VISIBLE
            viewModel?.register()
        } else if (vId == R.id.tv_getCode) {
            // Only the code request passes through this phone check; confirm calls register
            // without it.
            if (!UtilCommon.isPhoneNumber(findViewById<AppCompatEditText>(R.id.et_phone).text.toString().trim())) {
                ToastUtils.showShort("手机号格式不正确！")
                return
            }
            //倒计时
            val countDown = CountDownUtils.getInstance()
            // The countdown is a shared instance that is added as a lifecycle observer on every
            // valid tap, so it receives this activity's lifecycle events. The 61000 ms run with
            // 1000 ms steps gives about 61 ticks on the label.
            lifecycle.addObserver(countDown)
            countDown.countdown(findViewById<AppCompatTextView>(R.id.tv_getCode), 61000L, 1000L)
            //发送请求
            requestCode()
        }
    }

    private fun requestCode() {
        viewModel?.getCode()
    }

    override fun start() {
    }

    override fun initData() {}

    override fun initVariableId(): Int {
        // Returns the generated binding id of the layout's viewModel variable.
        return BR.viewModel
    }

    override fun createViewModel(): RegisterViewModel {
        return getVm()
    }

    /**
     * viewModels creates the view model on first access, with the factory passing in a repository
     * built over a new data source. The activity's ViewModelStore keeps that instance across
     * configuration changes.
     */
    private val vmDelegate by viewModels<RegisterViewModel> { RegisterViewModelFactory(LoginRepository(LoginDataSource())) }
    private fun getVm() = vmDelegate
}
