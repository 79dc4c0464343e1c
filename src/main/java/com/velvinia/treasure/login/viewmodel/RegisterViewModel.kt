/*
 * Backs the registration screen: the phone, password and code fields feed a verification-code
 * request and a register call, each run in viewModelScope against LoginRepository. register
 * validates the fields and posts validation or server messages to registerResult. On success it
 * goes straight into login, which either routes to the login screen or RSA-encrypts the password
 * and signs in, publishing the outcome to loginResult. getCode needs only a valid phone, while
 * register also needs a non-empty code and password.
 */
package com.velvinia.treasure.login.viewmodel

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.model.BaseResult
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.lib_base.utils.rsa.RSAUtils
import com.velvinia.treasure.login.data.LoginRepository
import com.velvinia.treasure.login.login.LoggedInUserView
import com.velvinia.treasure.login.login.LoginResult
import com.velvinia.treasure.login.ui.RegisterActivity
import kotlinx.coroutines.launch

class RegisterViewModel(private val repository: LoginRepository) : ViewModel() {

    /**
     * When true, a successful registration opens the login screen and closes RegisterActivity
     * instead of signing in directly.
     */
    private var isJumpLogin = false

    private val _registerResult = MutableLiveData<String>()
    val registerResult: LiveData<String> = _registerResult

    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    var phone = ObservableField("") //手机号
    var password = ObservableField("") //密码
    var code = ObservableField("") //验证码

    fun getCode() {
        if (!isValid()) {
            ToastUtils.showShort("请检查手机号格式是否正确！")
            return
        }
        viewModelScope.launch {
            // A null phone leaves result null, which falls through to the failure toast below.
            val result = phone.get()?.let { repository.getCode(it, 2) }

            if (result is BaseResult.Success) {
                ToastUtils.showShort("验证码已发送成功！")
            } else {
                //getCode failed
                ToastUtils.showShort("验证码获取失败！")
            }
        }
    }

    private fun isValid(): Boolean {
        if (TextUtils.isEmpty(phone.get())) {
            return false
        }
        // Past the emptiness check the value is not null, so the non-null assertion holds.
        return UtilCommon.isPhoneNumber(phone.get()!!)
    }

    /**
     * Checks phone, then code, then password, and reports only the first problem found; only the
     * phone error also shows a toast.
     */
    private fun isLoginValid(): Boolean {
        if (!isValid()) {
            ToastUtils.showShort("手机号格式不对！")
            _registerResult.value = "手机号格式不对！"
            return false
        } else if (TextUtils.isEmpty(code.get())) {
            _registerResult.value = "验证码不能为空！"
            return false
        } else if (TextUtils.isEmpty(password.get())) {
            _registerResult.value = "密码不能为空！"
            return false
        }
        return true
    }

    fun register() {
        if (!isLoginValid()) {
            return
        }
        viewModelScope.launch {
            // These non-null assertions depend on isLoginValid having already rejected empty or
            // null fields.
            val result = repository.register(phone.get()!!, password.get()!!, code.get()!!)
            if (result is BaseResult.Success) {
                _registerResult.value = "注册成功！"
                // Runs in the same coroutine, so the success message is posted before any login
                // result.
                login()
            } else {
                // Any non-Success result is read as Error, and its exception message, which may be
                // null, is posted.
                _registerResult.value = (result as BaseResult.Error).exception.message
            }
        }
    }

    private suspend fun login() {
        if (isJumpLogin) {
            ARouter.getInstance().build("/login/login_main").navigation()
            ActivityUtils.finishActivity(RegisterActivity::class.java)
        } else {
            //RSA 公钥
            val response = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiDibx0nbWPJ3AUy+nT07S5hexY9fHem67lCi8YzFWaSc3CT0J13w+VD2auwP/NkAhzyEhqGuA0UwqtH/tk6yNzKaakiyB1Ea27oIExY5i8PtlyZgx9WL2pgo0795UdqRFOZQjyJjkEUWM5phOQyUyE1jMTteRCvR9OPqO76bMsF8y9xfMTCP+MeuKTs/TE4fuAU+/GbcSXp/pq4VG4/HyKSjBMCIfOaLsi1PNNAj/PzbaZJNPbiMeSB1s9Po9E9D6UoEnzTvI3ToXYuhAekPthsTw7PUCyGoGV8Mbdgfg1T5q5wj2LPIX4LWl/G3dOU+sZU1NBJhXoB0O5UCFR6MTQIDAQAB"
            // The password is encrypted with the embedded public key before it is sent, while the
            // phone goes as typed.
            val encryptPwd = RSAUtils.encryptAsString(password.get()!!, response)
            val result = repository.login(phone.get()!!, encryptPwd, true)
            if (result is BaseResult.Success) {
                _loginResult.value = LoginResult(success = LoggedInUserView(result.data.username!!))
            } else {
                val msg = (result as BaseResult.Error).exception.message
                _loginResult.value = LoginResult(error = msg)
            }
        }
    }

}
