/*
 * Lets the user draw a signature, writes it to a PNG file and uploads it with the message file's
 * id. On a 200 response the returned id is stored on the MessageFile, which is then posted on
 * EventBus before this activity finishes and UtilActivity.finishAll is called. The MessageFile
 * comes in as a JSON string under "message_file" in the launching intent's extras, so getBundle
 * runs in onCreate before any click can happen. saveSignature must succeed before httpRequest,
 * because the upload dereferences signatureFile with !!. A second path uploads the image through
 * an OSS helper, looks up a URL by the returned name, and stores that URL as signUrl instead of a
 * file id.
 */
package com.mirovel.dynamic_form.fileread

import android.os.Bundle
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.base.network.FuelUtil
import com.mirovel.dynamic_form.access.config.UrlConfig
import com.mirovel.dynamic_form.access.utils.UtilActivity
import com.mirovel.dynamic_form.access.utils.UtilAliyunOSS
import com.mirovel.dynamic_form.access.utils.UtilFile
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.utils.UtilLogger
import java.io.File
import java.io.IOException
import kotlinx.android.synthetic.main.activity_sign_df.*
import org.greenrobot.eventbus.EventBus

class SignActivity : WhiteStatusBaseActivity() {

    /**
     * Stays null when the extras are missing or the string is empty; later code uses safe calls,
     * so an upload then sends an empty file_id and success updates nothing.
     */
    private var messageFile: MessageFile? = null
    private var signatureFile: File? = null
    private var utilOSS: UtilAliyunOSS? = null
    /**
     * Holds the "data" string from the URL lookup until it is copied onto messageFile.
     */
    private var signUrl = ""
    private var fileName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_df)
        getBundle()
        setClickEvent()
    }

    private fun getBundle() {
        val bundle = intent.extras
        if (bundle != null) {
            val messageFileStr = bundle.getString("message_file", "")
            if(!messageFileStr.isNullOrEmpty()){
                messageFile = UtilJson.parseObject(messageFileStr, MessageFile::class.java)
            }
        }
    }

    private fun setClickEvent() {
        clickClear.setOnClickListener {
            signatureView.clear()
        }
        // The upload is attempted only after a file has been written; otherwise a toast reports
        // that generating the signature file failed.
        clickComplete.setOnClickListener {
            if (saveSignature()) {
                httpRequest()
            } else {
                Toast.makeText(this, "签字文件生成失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 把电子签名转换成图片文件
     */
    private fun saveSignature(): Boolean {
        // False when nothing has been drawn; this path shows its own toast and returns false, so
        // the click handler's failure toast also appears.
        val isSign = signatureView.isSign
        // 创建对应的文件路径
        if (isSign) {
            try {
                // A millisecond prefix keeps names distinct between saves; for example, 123 ms
                // gives "123sign.png".
                fileName = System.currentTimeMillis().toString() + "sign.png"
                signatureFile = UtilFile.createFileForPicture(this, fileName)
                UtilLogger.logDebug("客户签字图片文件路径signatureFile : $signatureFile")
                if (signatureFile != null) {
                    with(signatureView) {
                        this.save(
                            signatureFile!!.absolutePath,
                            true,
                            10, false
                        )
                    }
                    // True is returned only when the file was created and save threw no
                    // IOException; a null file or an exception falls through to false.
                    return true
                } else {
                    UtilLogger.logDebug("保存签名的文件创建失败")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this, "你还未签字", Toast.LENGTH_SHORT).show()
        }
        return false
    }

    override fun httpRequest() {
        super.httpRequest()
        // Falls back to an empty id when messageFile or its fileId is null.
        val paramsSign = listOf("file_id" to (messageFile?.fileId?:""))
        // The !! holds only because this is reached right after saveSignature returned true.
        FuelUtil.fuelUploadFile(this, UrlConfig.getSignFile(), signatureFile!!, { result ->
            httpRequestSuccess(result)
        }, {
            httpRequestFail()
        }, paramsSign)
    }

    override fun httpRequestSuccess(responseStr: String) {
        super.httpRequestSuccess(responseStr)
        val code = UtilJson.getCode(responseStr)
        val message = UtilJson.getMessage(responseStr)
        // Only code 200 updates the MessageFile; the server message is shown as a toast in every
        // case.
        if (code == 200) {
            val fileId = UtilJson.getPayloadString(responseStr)
            messageFile?.apply {
                signFileId = fileId
                type = 2
                isAutograph = true
                isRead = true
                // The event is posted before finish, so subscribers receive the updated object
                // while the activity is still alive.
                EventBus.getDefault().post(this)
                finish()
                UtilActivity.finishAll()
            }
        }
        Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
    }


    /**
     * 上传签名文件
     */
    private fun uploadSignPicture2() {
        UtilLogger.logDebug("开始上传签名文件")
        // Nothing is uploaded until saveSignature has produced a file.
        if (signatureFile != null) {
            utilOSS = UtilAliyunOSS(this@SignActivity, signatureFile!!.absolutePath, { name, path ->
                uploadSuccess(name, path)
            }, 3)
            utilOSS?.startUpload()
        }
    }

    /**
     * OSS上传文件成功的回调，拿到文件名后调用根据文件名获取url的接口
     */
    private fun uploadSuccess(name: String, path: String) {
        UtilLogger.logDebug("上传成功后返回图片文件名：$name")
        // The name returned by the OSS upload becomes the path segment of the URL lookup.
        getPicFileUrl(name)
    }

    private fun getPicFileUrl(fileUid: String) {
        val url = "http://gateway.example/management/user/registeredUser/$fileUid"
        FuelUtil.fuelGetRequest(this, url, { result ->
            getPicFileUrlSuccess(result)
        }, {
            getPicFileUrlFail()
        })
    }

    private fun getPicFileUrlSuccess(result: String) {
        UtilLogger.logDebug("上传图片获取图片url： $result")
        // The upload helper's popup is closed on both the success and failure paths of the lookup.
        utilOSS?.dismissPopupView()
        val statusCode = UtilJson.getCode2(result)
        // The status here is compared as the string "1", unlike the numeric 200 check used by the
        // file upload.
        if (statusCode == "1") {
            val responseBody = JSON.parseObject(result)
            signUrl = responseBody.getString("data")
            messageFile?.apply {
                type = 2
                // The label is required because, inside apply, a bare signUrl would resolve to
                // MessageFile's own property.
                signUrl = this@SignActivity.signUrl
                isAutograph = true
                isRead = true
                EventBus.getDefault().post(this)
                finish()
                UtilActivity.finishAll()
            }
        } else {
            val message = UtilJson.getMessage(result)
            Toast.makeText(this@SignActivity, message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    private fun getPicFileUrlFail() {
        utilOSS?.dismissPopupView()
    }

}
