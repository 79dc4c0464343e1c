/*
 * Wraps the account-change network calls (sending a verification code, changing the password or
 * phone, verifying the user, fetching the RSA public key) in suspend functions that do not let
 * exceptions escape. Each call treats a response code of "1" as success. The two String fetches
 * return BaseResult.Success or BaseResult.Error. The Boolean methods show the server's message as
 * a toast on rejection and log any thrown exception, returning false in both cases.
 */
package com.velvinia.treasure.mine.data

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.api.BaseApi
import com.velvinia.lib_base.model.BaseResult
import com.velvinia.lib_base.model.RequestGetCode
import com.velvinia.lib_base.net.RetrofitManager
import com.velvinia.lib_base.utils.MyToastUtils
import com.velvinia.treasure.mine.data.request.RequestChangePhone
import com.velvinia.treasure.mine.data.request.RequestChangePwd
import com.velvinia.treasure.mine.data.request.RequestVerifyUser
import com.velvinia.treasure.mine.service.MineApi
import java.io.IOException

/**
 * 修改用户信息data source
 */
class ChangeUserMsgDataSource {
    private val TAG = "ChangeUserMsgDataSource"

    //获取验证码
    suspend fun getCode(phone: String, type: Int): BaseResult<String> {
        return try {
            val result = mApi.sendCode(RequestGetCode(phone, type))
            // Only the exact string "1" counts as success; a null data field becomes an empty
            // string, so callers cannot tell missing data from empty data.
            if (result.code == "1") {
                BaseResult.Success(result.data ?: "")
            } else {
                BaseResult.Error(IOException(result.message))
            }
        } catch (e: Throwable) {
            // Any thrown error, network failures included, is replaced by a fixed message, and the
            // original exception is dropped.
            BaseResult.Error(IOException("验证码获取失败!"))
        }

    }

    /**
     * 修改密码
     * newPwd:新密码
     * newPwdSure:确认新密码
     */
    suspend fun changeUserPwd(newPwd: String, newPwdSure: String): Boolean {
        return try {
            val result = mApi.changePwd(RequestChangePwd(newPwd, newPwdSure))
            if (result.code == "1") {
                true
            } else {
                ToastUtils.showShort(result.message)
                false
            }
        } catch (e: Throwable) {
            LogUtils.e(TAG, "修改密码失败!____$e")
            false
        }
    }

    /**
     * 修改手机号
     */
    suspend fun changeUserPhone(phone: String, code: String): Boolean {
        return try {
            // RetrofitManager's shared toast flag is switched off for this request so that only
            // the centred message below is shown; the finally block sets it to true afterwards,
            // even on an exception, whatever it was before.
            RetrofitManager.setShowToast(false)
            val result = mApi.changePhone(RequestChangePhone(phone, code))
            if (result.code == "1") {
                true
            } else {
                MyToastUtils.showStrCenter(result.message, true)
                false
            }
        } catch (e: Throwable) {
            LogUtils.e(TAG, "修改手机号失败!____$e")
            false
        } finally {
            RetrofitManager.setShowToast(true)
        }
    }

    /**
     * 信息验证接口
     * phone:用户电话
     * pwd:验证码或旧密码
     * type:验证方式
     * result:验证成功与否
     */
    suspend fun verifyUserMsg(phone: String, pwd: String, type: Int): Boolean {
        return try {
            // The same pwd value fills two request fields, whether it holds a verification code or
            // the old password.
            val result = mApi.verifyUserMsg(RequestVerifyUser(phone, pwd, pwd, type))
            if (result.code == "1") {
                true
            } else {
                ToastUtils.showShort(result.message)
                false
            }
        } catch (e: Throwable) {
            LogUtils.e(TAG, "信息验证失败!____$e")
            false
        }
    }

    suspend fun getRsaPublicKey(): BaseResult<String> {
        return try {
            val result = mBaseApi.getRsaPublicKey()
            if (result.code == "1") {
                BaseResult.Success(result.data ?: "")
            } else {
                BaseResult.Error(IOException(result.message))
            }
        } catch (e: Throwable) {
            BaseResult.Error(IOException("获取加密公钥失败!"))
        }
    }

    companion object {
        /**
         * These are getters, so the service is looked up from RetrofitManager on every access
         * instead of being stored in the property.
         */
        val mApi: MineApi get() = RetrofitManager.getInstance().service(MineApi::class.java)
        val mBaseApi: BaseApi get() = RetrofitManager.getInstance().service(BaseApi::class.java)
    }
}
