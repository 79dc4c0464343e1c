package com.velvinia.lib_base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.model.EnterpriseData

/**
 * @desc 公共工具
 */
object UtilCommon {

    private val PHONE_REGEX = Regex("^1[3-9]\\d{9}$")

    /**
     * 是否为 11 位大陆手机号
     */
    fun isPhoneNumber(phone: String?): Boolean {
        if (phone.isNullOrEmpty()) return false
        return PHONE_REGEX.matches(phone)
    }

    /**
     * Android 10 及以上使用分区存储，选图后要用 realPath。
     */
    fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * 取路径中最后一个 "/" 之后的文件名（带后缀），例如 "a/b/c.jpg" 得到 "c.jpg"；没有 "/" 时原样返回。
     */
    fun getFileNameWithSuffix(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val start = path.lastIndexOf("/")
        return if (start != -1) path.substring(start + 1) else path
    }

    /**
     * 身份证号中间用 * 号代替，只保留前两位和后两位，例如 51**************12。
     */
    fun dealIdCard(idCard: String?): String {
        if (idCard.isNullOrEmpty()) return ""
        if (idCard.length <= 4) return idCard
        return idCard.substring(0, 2) + "*".repeat(idCard.length - 4) + idCard.substring(idCard.length - 2)
    }

    /**
     * 手机号中间四位用 * 号代替，例如 138****5678；不是 11 位时原样返回。
     */
    fun dealPhone(phone: String?): String {
        if (phone.isNullOrEmpty()) return ""
        if (phone.length != 11) return phone
        return phone.replaceRange(3, 7, "****")
    }

    /**
     * 手机号按 3-4-4 分隔显示，例如 138 1234 5678；不是 11 位时原样返回。
     */
    fun dealPhone_344(phone: String?): String {
        if (phone.isNullOrEmpty()) return ""
        if (phone.length != 11) return phone
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7)
    }

    /**
     * H5 页面地址拼上当前企业id和 token；没有选中企业时提示并返回空字符串（调用方不打开页面）。
     */
    fun jointEnterpriseIdAndToken(url: String, activity: Activity): String {
        val enterprise = GlobalVariable.enterpriseData
        if (enterprise == null) {
            ToastUtils.showShort("检测到目前您没有企业，请先进行三小备案或者电子证照申请")
            return ""
        }
        val token = GlobalVariable.token
        val separator = if (url.contains("?")) "&" else "?"
        return "$url${separator}enterpriseId=${enterprise.id}&token=${Uri.encode(token)}"
    }

    /**
     * 去掉无效（id 不大于 0）和重复的企业，保留服务器返回的顺序。
     */
    fun filterEnterprise(list: List<EnterpriseData>?): MutableList<EnterpriseData>? {
        if (list == null) return null
        val ids = HashSet<Int>()
        return list.filter { it.id > 0 && ids.add(it.id) }.toMutableList()
    }

    /**
     * 用系统浏览器打开网址
     */
    fun skipBrowser(url: String, context: Context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showShort("未找到可以打开网页的应用")
        }
    }
}
