/*
 * Drives a phone-and-password login screen. initView registers the click handlers. A login tap
 * validates the fields and the agreement box, then shows a spinner and calls login on the view
 * model. The result comes back through the loginResult observer, which hides the spinner and
 * either toasts the error or routes to /home/main and finishes the host activity. Two flags hold
 * UI state between callbacks: isCheck mirrors the agreement checkbox and isShow tracks plain-text
 * password display.
 */
package com.velvinia.treasure.login.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.lib_base.ui.webview.WebViewFragment
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.login.BR
import com.velvinia.treasure.login.R
import com.velvinia.treasure.login.databinding.LoginFragmentPasswordLoginBinding
import com.velvinia.treasure.login.login.LoggedInUserView
import com.velvinia.treasure.login.login.LoginResult
import com.velvinia.treasure.login.login.LoginViewModel
import com.velvinia.treasure.login.login.LoginViewModelFactory

class PasswordLoginFragment: BaseVMFragment<LoginFragmentPasswordLoginBinding, LoginViewModel>(),
    View.OnClickListener {
    /**
     * Starts false, so the first tap on the eye icon reveals the password and the next one masks
     * it again.
     */
    private var isShow = false
    /**
     * Kept by the checkbox listener so onClick can read the agreement state without looking up the
     * view.
     */
    private var isCheck = false

    /**
     * Built by LoginViewModelFactory on first read; createViewModel hands this same instance to
     * the base class.
     */
    private val vm: LoginViewModel by viewModels {
        LoginViewModelFactory()
    }

    override fun getLayoutId(): Int {
        return R.layout.login_fragment_password_login
    }

    override fun initView() {
        requireView().findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_agreement).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_show_password).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_privacy).setOnClickListener(this)
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_agreement).setOnCheckedChangeListener { _, isChecked ->
            isCheck = isChecked
        }

        // A null result is ignored, so the spinner stays visible. Error and success are checked
        // independently, so a result carrying both would toast the error and still navigate.
        viewModel?.loginResult?.observe(this, Observer<LoginResult> { loginResult ->
            if (loginResult == null) {
                return@Observer
            }
            requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            if (loginResult.error != null) {
                showLoginFailed(loginResult.error)
            }
            if (loginResult.success != null) {
                // After the /home/main route is opened, finishing the activity removes the login
                // screen.
                ARouter.getInstance().build("/home/main").navigation()
                updateUiWithUser(loginResult.success)
                //Complete and destroy login activity once successful
                activity?.finish()
            }
        })
    }

    /**
     * Shows only the fixed success string, whatever the user model holds.
     */
    private fun updateUiWithUser(model: LoggedInUserView) {
        val welcome = getString(R.string.login_success_tip)
        val displayName = model.displayName
        ToastUtils.showShort(welcome)
    }

    private fun showLoginFailed(errorString: String) {
        ToastUtils.showShort(errorString)
    }

    override fun lazyLoad() {
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): LoginViewModel {
        return vm
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btn_login -> {
                // The password must be non-empty and the phone must pass UtilCommon.isPhoneNumber.
                // Field errors are reported before the agreement check, so the agreement toast
                // appears only once the fields are valid.
                if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.et_password).text.toString()) || !UtilCommon.isPhoneNumber(requireView().findViewById<AppCompatEditText>(R.id.et_phone).text.toString())) {
                    ToastUtils.showShort("请检查账号或者密码！")
                    return
                }

                if (!isCheck) {
                    ToastUtils.showShort("请勾选用户协议！")
                    return
                }

                requestLogin()
            }

            R.id.tv_agreement -> {
                val bundle = Bundle()
                // Title and url go in a Bundle that ContainerActivity.start receives together with
                // WebViewFragment's canonical class name.
                bundle.putString("title", "用户协议")
                bundle.putString("url", UrlConstant.USER_AGREEMENT_URL)
                ContainerActivity.start(requireContext(), bundle, WebViewFragment::class.java.canonicalName)
            }

            R.id.tv_privacy -> {
                val bundle = Bundle()
                bundle.putString("title", "隐私条款")
                bundle.putString("url", UrlConstant.USER_PRIVACY_URL)
                ContainerActivity.start(requireContext(), bundle, WebViewFragment::class.java.canonicalName)
            }

            R.id.iv_show_password -> {
                isShow =!isShow
                if (isShow) {
                    requireView().findViewById<AppCompatEditText>(R.id.et_password).transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    requireView().findViewById<AppCompatEditText>(R.id.et_password).transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // Puts the cursor at the end of the text after the display mode changes, so typing
                // continues after the last character.
                requireView().findViewById<AppCompatEditText>(R.id.et_password).setSelection(requireView().findViewById<AppCompatEditText>(R.id.et_password).length())
            }
        }
    }

    private fun requestLogin() {
        // Only the loginResult observer hides this spinner again.
        requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
        // Sends the raw phone and password text with a fixed true flag.
        viewModel?.login(requireView().findViewById<AppCompatEditText>(R.id.et_phone).text.toString(), requireView().findViewById<AppCompatEditText>(R.id.et_password).text.toString(), true)
    }
}
