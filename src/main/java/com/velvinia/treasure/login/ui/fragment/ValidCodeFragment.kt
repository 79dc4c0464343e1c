/*
 * Drives a phone-and-code login screen by copying text and checkbox changes into
 * CodeLoginViewModel, asking it for a code or a login on click, and finishing the host activity
 * once a successful LoginResult arrives. initView wires every listener and the result observer, so
 * it must run before any click can reach onClick. The phone and code values reach the view model
 * as the user types, and the code is copied once more just before logging in. The two link views
 * open a web page inside ContainerActivity, and the get-code view starts a countdown on itself.
 */
package com.velvinia.treasure.login.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.lib_base.ui.webview.WebViewFragment
import com.velvinia.lib_base.utils.CountDownUtils
import com.velvinia.treasure.login.R
import com.velvinia.treasure.login.login.LoginResult
import com.velvinia.treasure.login.viewmodel.CodeLoginViewModel
import com.velvinia.treasure.login.viewmodel.CodeLoginViewModelFactory
import kotlinx.coroutines.launch

class ValidCodeFragment : BaseFragment<Any?, Any?>(), View.OnClickListener {
    private val viewModel: CodeLoginViewModel by viewModels { CodeLoginViewModelFactory() }

    override fun getLayoutId(): Int {
        return R.layout.login_fragment_code_login
    }

    override fun initView() {
        requireView().findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_getCode).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_agreement).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_privacy).setOnClickListener(this)

        // Because of the ?. call, no observer is attached when loginResult is null, and then
        // neither the spinner hide nor the finish below can happen.
        viewModel.loginResult?.observe(this, object :
            Observer<LoginResult> {
            override fun onChanged(loginResult: LoginResult) {
                requireView().findViewById<ProgressBar>(R.id.loading).setVisibility(View.GONE)
                // Every emitted result hides the spinner, but only a non-null success shows the
                // toast and closes the activity; any other result leaves the user on this screen.
                if (loginResult.success != null) {
                    ToastUtils.showShort("登录成功")
                    activity?.finish()
                }
            }
        })

        requireView().findViewById<AppCompatCheckBox>(R.id.cb_agreement).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // isAgree mirrors the checkbox on every toggle, so the view model always sees its
                // current state.
                viewModel.isAgree.set(isChecked)
            }
        })

        requireView().findViewById<AppCompatEditText>(R.id.et_phone).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged hands over the whole field after each edit, so phone always
                // equals the current field text, including an empty string.
                viewModel?.phone?.set(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        requireView().findViewById<AppCompatEditText>(R.id.et_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel?.code?.set(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login -> {
                // The coroutine is bound to the fragment's lifecycle, so it is cancelled when that
                // lifecycle is destroyed.
                lifecycleScope.launch {
                    // When validation fails, the method returns before showing the spinner, so no
                    // request is made and the screen stays unchanged.
                    if (!viewModel.isLoginValid()) {
                        return@launch
                    }
                    requireView().findViewById<ProgressBar>(R.id.loading).setVisibility(View.VISIBLE)
                    // The code is read from the field again right before login, so the view model
                    // holds the text as it is at the moment of the click.
                    viewModel?.code?.set(
                        requireView().findViewById<AppCompatEditText>(R.id.et_code).text.toString()
                    )
                    viewModel?.login()
                }
            }

            R.id.tv_privacy -> {
                // WebViewFragment is named by its canonical class name, and its page title and
                // address travel in the "title" and "url" extras.
                val extras = Bundle()
                extras.putString("title", "隐私条款")
                extras.putString("url", UrlConstant.USER_PRIVACY_URL)
                ContainerActivity.start(
                    requireContext(),
                    extras,
                    WebViewFragment::class.java.canonicalName
                )
            }

            R.id.tv_agreement -> {
                val extras = Bundle()
                extras.putString("title", "用户协议")
                extras.putString("url", UrlConstant.USER_AGREEMENT_URL)
                ContainerActivity.start(
                    requireContext(),
                    extras,
                    WebViewFragment::class.java.canonicalName
                )

            }

            R.id.tv_getCode -> {
                // The countdown is registered as a lifecycle observer. It then runs 61 * 1000 =
                // 61000 ms in 1000 ms steps on the get-code view.
                CountDownUtils.getInstance().also {
                    lifecycle.addObserver(it)
                    it.countdown(requireView().findViewById<AppCompatTextView>(R.id.tv_getCode), 61 * 1000L, 1000)
                }
                // The code request is sent on each click, after the countdown has started; this
                // method checks nothing about the phone field first.
                viewModel?.getCode_2()
            }
        }
    }

    override fun lazyLoad() {
    }


}
