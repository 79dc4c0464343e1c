/*
 * Uploads one local file to an OSS bucket under a freshly generated object name, with a loading
 * popup while it runs. startUpload checks that the file exists, shows the popup, builds a client
 * addressed at BASE_URL using the GlobalConfig credentials, and starts an asynchronous put. Both
 * SDK callbacks post to the main looper before touching UI or calling the caller's lambdas.
 * popupView and isDestroy are shared state. isDestroy suppresses showing the popup and the failure
 * toast. On success the popup is closed only when isDismissOnSuccess is set; otherwise the caller
 * must call dismissPopupView later.
 */
package com.velvinia.lib_base.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.velvinia.lib_base.constant.GlobalConfig
import com.velvinia.lib_base.constant.UrlConstant
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 阿里云 OSS 上传本地文件。上传期间显示进度弹窗，回调都在主线程。
 *
 * @param path 本地文件路径
 * @param onSuccess 上传成功：(OSS 上的文件名, 本地路径)
 * @param type 文件分类，决定存放的目录；TYPE_DEFAULT 之外的类型由调用方在后续请求结束后关闭弹窗
 * @param isDismissOnSuccess 上传成功后是否由这里关闭进度弹窗
 * @param onFail 上传失败
 */
class UtilAliyunOSS(
    private val context: Context,
    private val path: String,
    private val onSuccess: (objName: String, localPath: String) -> Unit,
    private val type: Int = TYPE_DEFAULT,
    private val isDismissOnSuccess: Boolean = type == TYPE_DEFAULT,
    private val onFail: () -> Unit = {}
) {

    /**
     * 调用方所在的页面已销毁时置为 true，之后不再操作弹窗和提示。
     */
    @set:JvmName("setDestroyFlag")
    var isDestroy: Boolean = false

    /**
     * Lets callers pass the success callback as a trailing lambda.
     */
    constructor(
        context: Context,
        path: String,
        onSuccess: (objName: String, localPath: String) -> Unit
    ) : this(context, path, onSuccess, TYPE_DEFAULT)

    // Set by showPopupView and cleared by dismissPopupView, so repeated dismiss calls do nothing.
    private var popupView: BasePopupView? = null
    private var task: OSSAsyncTask<PutObjectResult>? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setDestroy(destroy: Boolean) {
        isDestroy = destroy
    }

    fun startUpload() {
        val file = File(path)
        // A missing file fails at once: onFail runs synchronously and no popup is shown.
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在")
            onFail()
            return
        }
        showPopupView()
        val objName = buildObjectName(file)
        // The endpoint is BASE_URL without its trailing slash.
        val oss = OSSClient(
            context.applicationContext,
            // The store is reached through the one server setting (stubs/server stands in for OSS).
            UrlConstant.BASE_URL.trimEnd('/'),
            OSSPlainTextAKSKCredentialProvider(GlobalConfig.accessKeyID, GlobalConfig.accessKeySecret)
        )
        val request = PutObjectRequest(GlobalConfig.bucketName, objName, path)
        task = oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                // Posted to the main thread because the popup and the caller's callback touch
                // views.
                mainHandler.post {
                    LogUtils.i("OSS上传成功：$objName")
                    if (isDismissOnSuccess) dismissPopupView()
                    onSuccess(objName, path)
                }
            }

            override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                // Either exception may be null, so both are read with safe calls.
                LogUtils.e("OSS上传失败：", clientException?.message, serviceException?.rawMessage)
                mainHandler.post {
                    // onFail runs even after isDestroy is set; only the popup and toast are
                    // skipped.
                    onFail()
                    if (!isDestroy) {
                        dismissPopupView()
                        ToastUtils.showShort("上传失败，请重试")
                    }
                }
            }
        })
    }

    /**
     * 关闭进度弹窗（没有显示时不做任何事）。
     */
    fun dismissPopupView() {
        popupView?.let {
            if (it.isShow) it.dismiss()
        }
        popupView = null
    }

    private fun showPopupView() {
        // When destroyed, popupView stays null, so a later dismissPopupView is a no-op.
        if (isDestroy) return
        popupView = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asLoading("上传中...")
            .show()
    }

    /**
     * 例如 app/3/20230506/uuid.jpg
     */
    private fun buildObjectName(file: File): String {
        val date = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        // Only the text after the last dot is kept: "a.tar.gz" gives "gz", and "scan" gives "",
        // which leaves the name without an extension.
        val suffix = file.name.substringAfterLast('.', "")
        // Hyphens are removed from the random UUID, leaving 32 hex characters. For type 1 and
        // "photo.jpg" the result is app/1/<yyyyMMdd>/<32 hex>.jpg.
        val name = UUID.randomUUID().toString().replace("-", "")
        return "app/$type/$date/" + if (suffix.isEmpty()) name else "$name.$suffix"
    }

    companion object {
        /**
         * Also drives the isDismissOnSuccess default, which is true only for this type.
         */
        const val TYPE_DEFAULT = 1
    }
}
