/*
 * Drives a phone-plus-SMS-code login screen. The phone, code and agreement fields are bound to the
 * layout. getCode_2 asks the repository to send a code, and login calls the repository once
 * isLoginValid passes. Outcomes are shown as toasts and published through loginResult. getCode_2
 * launches its own coroutine, while login suspends and needs a caller-supplied coroutine.
 */
package com.velvinia.treasure.login.viewmodel

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.model.BaseResult
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.login.data.LoginRepository
import com.velvinia.treasure.login.login.LoggedInUserView
import com.velvinia.treasure.login.login.LoginFormState
import com.velvinia.treasure.login.login.LoginResult
import kotlinx.coroutines.launch

class CodeLoginViewModel (val repository: LoginRepository): ViewModel() {

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    /**
     * Bound from the layout, and login is refused until it is true.
     */
    var isAgree = ObservableBoolean(false)
    var phone = ObservableField("")
    var code = ObservableField("")

    /**
     * Returns silently when validation fails, because isLoginValid has already toasted the reason.
     * Assigning _loginResult.value means this must run on the main thread.
     */
    suspend fun login() {
        if (isLoginValid()) {
            // The non-null assertions hold because isLoginValid rejects a null or empty phone and
            // code.
            val result = repository.codeLogin(phone.get()!!, code.get()!!)
            if (result is BaseResult.Success<*>) {
                val data = result.data as LoggedInUser
                _loginResult.value =
                    LoginResult(success = LoggedInUserView(data.username!!))
                // Navigation happens only after the success result is published.
                ARouter.getInstance().build("/home/main").navigation()
            } else {
                // Assumes every non-Success result is an Error, because any other subtype would
                // make this cast throw.
                result as BaseResult.Error
                ToastUtils.showShort(result.exception.message)
                _loginResult.value =
                    LoginResult(error = result.exception.message)
            }
        }
    }

    fun getCode_2() {
        if (isValid()) {
            viewModelScope.launch {
                // On success, the returned data is written into code, which pre-fills the bound
                // verification field.
                when (val result = repository.getCode(phone.get()!!, 1)) {
                    is BaseResult.Success -> {
                        ToastUtils.showShort("验证码已发送成功！")
                        code.set(result.data)
                    }
                    else -> {
                        ToastUtils.showShort("验证码获取失败！")
                    }
                }
            }
        } else {
            ToastUtils.showShort("请检查手机号格式是否正确！")
        }
    }

    /**
     * A null or empty phone fails before the format check, so the assertion on the next branch
     * never sees null.
     */
    private fun isValid(): Boolean{
        if (TextUtils.isEmpty(phone.get())){
            return false
        }else{
            return UtilCommon.isPhoneNumber(phone.get()!!)
        }
    }

    /**
     * Checks the phone, then the code, then the agreement, and toasts only the first failure. For
     * example, a bad phone with an empty code shows just the phone message.
     */
    fun isLoginValid(): Boolean{
        if (!isValid()){
            ToastUtils.showShort("手机号格式不对！")
            return false
        }else if (TextUtils.isEmpty(code.get())){
            ToastUtils.showShort("验证码不能为空！")
            return false
        }else if (!isAgree.get()){
            ToastUtils.showShort("请先选择用户协议！")
            return false
        }else{
            return true
        }
    }


}
