/*
 * Runs an account screen where the user verifies identity, changes the phone number or changes the
 * password. Form input arrives through the bindable ObservableField properties. Each action first
 * checks those fields, and on the first failure it shows a toast and posts false. If the checks
 * pass, it launches a coroutine in viewModelScope that calls the data source. Before a password is
 * sent, it is RSA-encrypted with a public key fetched in that same call. Each action reports its
 * result through its own read-only LiveData boolean, which the view observes.
 */
package com.velvinia.treasure.mine.viewmodel.account

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.model.BaseResult
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.lib_base.utils.rsa.RSAUtils
import com.velvinia.treasure.mine.data.ChangeUserMsgDataSource
import com.velvinia.treasure.mine.data.VerifyType
import kotlinx.coroutines.launch

class MineAccountViewModel(private val dataSource: ChangeUserMsgDataSource) : ViewModel() {

    /**
     * Each public LiveData exposes only its private mutable twin declared below, so results can be
     * posted only from inside this class.
     */
    val isVerifyLiveData: LiveData<Boolean>
        get() = _isVerifyLiveData
    val isChangePhoneLiveData: LiveData<Boolean>
        get() = _isChangePhoneLiveData
    val isChangePwdLiveData: LiveData<Boolean>
        get() = _isChangePwdLiveData
    private val _isVerifyLiveData = MutableLiveData<Boolean>()
    private val _isChangePhoneLiveData = MutableLiveData<Boolean>()
    var phone: ObservableField<String> = ObservableField("")
    var code: ObservableField<String> = ObservableField("")
    var pwd: ObservableField<String> = ObservableField("")
    private val _isChangePwdLiveData = MutableLiveData<Boolean>()
    var pwdNew: ObservableField<String> = ObservableField("")
    var pwdNew2: ObservableField<String> = ObservableField("")

    /**
     * Requests an SMS code for the current phone and passes type on unchanged. On success, the
     * value returned by the data source is written into the code field, so the bound input is
     * filled without the user typing it.
     */
    fun getCode(type: Int) {
        if (!isValid()) {
            ToastUtils.showShort("请检查手机号格式是否正确！")
            return
        }
        viewModelScope.launch {
            // The !! cannot fail here because isValid has already rejected an empty phone.
            when (val result = dataSource.getCode(phone.get()!!, type)) {
                is BaseResult.Success -> {
                    ToastUtils.showShort("验证码已发送成功！")
                    code.set(result.data)
                }
                is BaseResult.Error -> ToastUtils.showShort("验证码获取失败！")
                else -> ToastUtils.showShort("验证码获取失败！")
            }
        }
    }

    fun verifyUserMsg(type: VerifyType) {
        if (!isLoginValid(type)) {
            _isVerifyLiveData.value = false
            return
        }

        // Picks the secret to send: the password field for PWD, otherwise the SMS code field.
        val pwdCode = if (type == VerifyType.PWD) pwd.get() else code.get()
        viewModelScope.launch {
            // A fresh public key is fetched before each verification, even for the SMS-code path.
            // If the fetch fails, false is posted and the exception message is shown as a toast.
            when (val result= dataSource.getRsaPublicKey()) {
                is BaseResult.Success -> {
                    // verify mode: 1 = encrypted password, 2 = SMS code
                    when (type) {
                        VerifyType.PWD -> {
                            val encryptPwd = RSAUtils.encryptAsString(pwdCode, result.data)
                            val verifySuccess = dataSource.verifyUserMsg(
                                phone.get()!!,
                                encryptPwd!!,
                                1
                            )
                            _isVerifyLiveData.value = verifySuccess
                        }
                        VerifyType.PHONE_CODE -> {
                            val verifySuccess= dataSource.verifyUserMsg(phone.get()!!, pwdCode!!, 2)
                            _isVerifyLiveData.value = verifySuccess
                        }
                    }
                }
                is BaseResult.Error ->{
                    _isVerifyLiveData.value = false
                    ToastUtils.showShort(result.exception.message)
                }
            }
        }
    }

    /**
     * Posts false at once when either the code check or the phone format check fails. Otherwise
     * the phone and code are sent unencrypted, and the data source's boolean is posted.
     */
    fun changeUserPhone(){
        if(isLoginValid(VerifyType.PHONE_CODE) && UtilCommon.isPhoneNumber(phone.get()?:"")){
            viewModelScope.launch {
                val isChangeSuccess= dataSource.changeUserPhone(phone.get()?:"",code.get()?:"")
                _isChangePhoneLiveData.value = isChangeSuccess
            }
        }else{
            _isChangePhoneLiveData.value = false
        }
    }

    /**
     * Only pwdNew is encrypted and sent. pwdNew2 is used only by isPwdChangeValid to confirm that
     * the two entries match.
     */
    fun changeUserPwd(){
        if(!isPwdChangeValid()){
            _isChangePwdLiveData.value = false
            return
        }
        viewModelScope.launch {
            when(val result=dataSource.getRsaPublicKey()){
                is BaseResult.Success ->{
                    val encryptPwd = RSAUtils.encryptAsString(pwdNew.get()!!, result.data)
                    val isChangeSuccess = dataSource.changeUserPwd(encryptPwd!!,encryptPwd!!)
                    _isChangePwdLiveData.value = isChangeSuccess
                }
                is BaseResult.Error ->{
                    _isChangePwdLiveData.value = false
                    ToastUtils.showShort(result.exception.message)
                }
            }
        }
    }

    /**
     * Emptiness is checked first so the !! in the next branch never sees null.
     */
    private fun isValid(): Boolean {
        return when {
            TextUtils.isEmpty(phone.get()) -> false
            UtilCommon.isPhoneNumber(phone.get()!!) -> true
            else -> false
        }
    }

    /**
     * Checks the phone format first, then only the field the chosen type needs: code for
     * PHONE_CODE and pwd for anything else. Only the first failing rule shows a toast.
     */
    fun isLoginValid(type: VerifyType): Boolean {
        return when {
            !isValid() -> {
                ToastUtils.showShort("手机号格式不对！")
                false
            }
            type == VerifyType.PHONE_CODE -> {
                if (TextUtils.isEmpty(code.get())) {
                    ToastUtils.showShort("验证码不能为空！")
                    return false
                } else true
            }
            else -> if (TextUtils.isEmpty(pwd.get())) {
                ToastUtils.showShort("密码不能为空！")
                return false
            } else true
        }
    }

    /**
     * Rules run in order and stop at the first failure. For example, pwdNew "abc" with pwdNew2
     * "abd" passes both emptiness checks and fails on the mismatch.
     */
    fun isPwdChangeValid(): Boolean {
        return when {
            TextUtils.isEmpty(pwdNew.get()) -> {
                ToastUtils.showShort("新密码不能为空！")
                false
            }
            TextUtils.isEmpty(pwdNew2.get()) -> {
                ToastUtils.showShort("确认密码不能为空！")
                false
            }
            pwdNew.get() != pwdNew2.get() -> {
                ToastUtils.showShort("两次输入的密码必须一致！")
                false
            }
            else -> {
                true
            }
        }
    }
}
