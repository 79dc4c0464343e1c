/*
 * Stateless helpers for the dynamic-form module: string masking and path trimming, UI field
 * checks, a download address built from UrlConfig.base3, and the user id read from stored
 * personal-info JSON in the "APP_Config" preferences.
 */
package com.mirovel.dynamic_form.access.utils

import android.os.Build
import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.mirovel.dynamic_form.access.config.UrlConfig

//通用的工具类

object UtilCommon {

    /**
     * 返回结构中的文件名称（不包含文件路径，且包含文件后缀）
     */
    fun getFileNameWithSuffix(path: String): String {
        if (path.isEmpty()) {
            return ""
        }
        var fileName = ""
        // With no slash the result is "", not the whole path; "a/b.pdf" gives "b.pdf", and "dir/"
        // gives "".
        val startPosition = path.lastIndexOf("/")
        if (startPosition != -1) {
            fileName = path.substring(startPosition + 1)
        }
        return fileName
    }

    // 判断系统是不是Android10
    fun isAndroidQ(): Boolean {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
    }


    /**
     * 处理身份证的字符串，身份证中间的数字使用*号替换
     */
    fun dealIdCard(idCard: String): String {
        var newIdCard = idCard
        // Only 18-character input is masked: indices 2..15 become 14 asterisks, keeping two
        // characters at each end; other lengths are returned unchanged.
        if (newIdCard.length == 18) {
            newIdCard = newIdCard.replaceRange(2, 2 + 14, "**************")
        }
        return newIdCard
    }

    /**
     * 处理手机号码技术，隐藏手机号码中间四位
     */
    fun dealPhone(phone: String): String {
        var phoneNum = ""
        // Only 11-character input is masked (3 kept, 4 hidden, 4 kept); any other length returns
        // "", not the original.
        if (phone.length == 11) {
            phoneNum = phone.replaceRange(3, 3 + 4, "****")
        }
        return phoneNum
    }

    /**
     * 获取文件的下载地址
     **/
    fun getFileUrl(fileId: String): String {
        return UrlConfig.base3 + "/api/common/file/" + fileId + ".pdf"
    }

    /**
     * 判断多个EditText中是否都有内容
     */
    fun allEditTextHasText(vararg editTexts: EditText): Boolean {
        // True only if each field has non-empty text (whitespace counts as text); with no
        // arguments all() returns true.
        return editTexts.all {
            var hasText = false
            val content = it.text.toString().isNullOrEmpty()
            if (!content) {
                hasText = true
            }
            hasText
        }
    }

    /**
     * 获取个人信息中的用户id
     */
    fun getUserId(): String {
        val uobject = SPUtils.getInstance("APP_Config").getString("personal_info")
        // A missing or null "id" becomes "".
        var uId = JSON.parseObject(uobject)?.getString("id")
        if(uId == null){
            uId = ""
        }
        UtilLogger.logDebug("动态表单中获取的个人信息：$uobject")
        return uId
    }


}
