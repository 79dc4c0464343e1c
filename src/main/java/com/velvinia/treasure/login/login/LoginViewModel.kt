/*
 * Runs a password login in viewModelScope and reports each outcome through loginResult. When
 * encrypt is set, it first fetches the server's RSA public key with getPublicKey, encrypts the
 * password with RSAUtils and sends the cipher text; otherwise the plain password goes to
 * LoginRepository.login. A missing key or empty cipher text ends the attempt with a generic error,
 * and no login request is sent.
 */
package com.velvinia.treasure.login.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvinia.lib_base.api.BaseApi
import com.velvinia.lib_base.model.BaseResult
import com.velvinia.lib_base.net.RetrofitManager
import com.velvinia.lib_base.utils.rsa.RSAUtils
import com.velvinia.treasure.login.data.LoginRepository
import kotlinx.coroutines.launch

/**
 * 密码登录：先向服务端取 RSA 公钥加密密码，再登录；结果放入 loginResult。
 */
class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel() {

    /**
     * Only this class writes the mutable holder; observers get the read-only loginResult, and
     * every return path of login sets exactly one value.
     */
    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    /**
     * @param encrypt true 时密码用服务端公钥加密后发送（请求头 IsEncrypt 为 true）
     */
    fun login(phone: String, password: String, encrypt: Boolean) {
        viewModelScope.launch {
            val sendPassword = if (encrypt) {
                //RSA 公钥
                val publicKey = getPublicKey()
                // A null key stops the attempt here, without calling the repository. The key is
                // null when the request fails or when the response code is not "1".
                if (publicKey == null) {
                    _loginResult.value = LoginResult(error = "登录失败，请稍后重试！")
                    return@launch
                }
                val encryptPwd = RSAUtils.encryptAsString(password, publicKey)
                if (encryptPwd.isNullOrEmpty()) {
                    _loginResult.value = LoginResult(error = "登录失败，请稍后重试！")
                    return@launch
                }
                encryptPwd
            } else {
                password
            }
            val result = loginRepository.login(phone, sendPassword, encrypt)
            if (result is BaseResult.Success) {
                // 登录接口只返回 token，用户名为空时显示手机号
                val name = result.data.username
                _loginResult.value =
                    LoginResult(success = LoggedInUserView(if (name.isNullOrEmpty()) phone else name))
            } else {
                // Any result that is not Success is cast to Error. A null exception message yields
                // a LoginResult whose success and error are both null.
                _loginResult.value = LoginResult(error = (result as BaseResult.Error).exception.message)
            }
        }
    }

    /**
     * 服务端的 RSA 公钥（Base64），取不到时为 null
     */
    private suspend fun getPublicKey(): String? {
        return try {
            val response = RetrofitManager.getInstance().service(BaseApi::class.java).getRsaPublicKey()
            // Only code "1" with non-empty data counts as a key; null or empty data also gives
            // null.
            if (response.code == "1") response.data?.takeIf { it.isNotEmpty() } else null
        } catch (e: Throwable) {
            null
        }
    }
}
