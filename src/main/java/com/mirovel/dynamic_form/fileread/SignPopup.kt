/*
 * Centered popup form of the same signing flow, bound to a host BaseActivity and a MessageFile
 * that it edits in place. Completing writes the drawing to a PNG, uploads it with the file id, and
 * shows a loading popup that cannot be cancelled while it waits. On 200 it sets signFileId and the
 * status flags on the passed MessageFile, sets isCompletSign and closes itself, so the caller
 * reads the result from that object and flag rather than from an event. Any other code or a
 * failure only hides the loading popup, leaving the signing popup open so the user can retry.
 */
package com.mirovel.dynamic_form.fileread

import android.annotation.SuppressLint
import android.view.View
import android.widget.Toast
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.BaseActivity
import com.mirovel.dynamic_form.access.base.network.FuelUtil
import com.mirovel.dynamic_form.access.config.UrlConfig
import com.mirovel.dynamic_form.access.utils.UtilFile
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import java.io.File
import java.io.IOException
import kotlinx.android.synthetic.main.xpopup_layout_sign_df.view.*

@SuppressLint("ViewConstructor")
class SignPopup(val mContext: BaseActivity, val messageFile: MessageFile) : CenterPopupView(mContext) {

    // Loading popup created in showPopupView; it is null before the first upload, which makes
    // dismissPopupView a no-op.
    private var popupView: BasePopupView? = null
    // Readable by the caller after dismissal; set to true only on a 200 response.
    var isCompletSign = false
    private var signatureFile: File? = null
    private var fileName = ""

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_layout_sign_df
    }

    override fun onCreate() {
        super.onCreate()
        setClickEvent()
        setSignatureView()
    }

    private fun setClickEvent() {
        clickClose.setOnClickListener {
            dismiss()
        }
        clickClear.setOnClickListener {
            signatureView.clear()
        }
        clickComplete.setOnClickListener {
            if (saveSignature()) {
                httpRequest()
            } else {
                Toast.makeText(mContext, "签字文件生成失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setSignatureView() {
        // Hides the hint on touch and returns false so the signature view still receives the event
        // and draws.
        signatureView.setOnTouchListener { view, motionEvent ->
            if (textViewHintSign.visibility == View.VISIBLE) {
                textViewHintSign.visibility = View.INVISIBLE
            }
            false
        }
    }

    /**
     * 把电子签名转换成图片文件
     */
    private fun saveSignature(): Boolean {
        val isSign = signatureView.isSign
        // 创建对应的文件路径
        if (isSign) {
            try {
                // A millisecond prefix keeps each saved file name distinct.
                fileName = System.currentTimeMillis().toString() + "sign.png"
                signatureFile = UtilFile.createFileForPicture(mContext, fileName)
                UtilLogger.logDebug("客户签字图片文件路径signatureFile : $signatureFile")
                if (signatureFile != null) {
                    with(signatureView) {
                        this.save(
                            signatureFile!!.absolutePath,
                            true,
                            10, false
                        )
                    }
                    return true
                } else {
                    UtilLogger.logDebug("保存签名的文件创建失败")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(context, "你还未签字", Toast.LENGTH_SHORT).show()
        }
        return false
    }

    private fun httpRequest() {
        val paramsSign = listOf("file_id" to messageFile.fileId)
        // The !! holds only because httpRequest is called after saveSignature returned true.
        FuelUtil.fuelUploadFile(context, UrlConfig.getSignFile(), signatureFile!!, { result ->
            httpRequestSuccess(result)
        }, {
            httpRequestFail()
        }, paramsSign)
        // Touching outside and pressing back are both disabled, so only dismissPopupView can close
        // this loading popup.
        showPopupView()
    }

    private fun httpRequestSuccess(result: String) {
        val code = UtilJson.getCode(result)
        val message = UtilJson.getMessage(result)
        // Null is checked first, so a response without a code takes the failure branch.
        if (code != null && code == 200) {
            isCompletSign = true
            val fileId = UtilJson.getPayloadString(result)
            messageFile.signFileId = fileId
            messageFile.type = 2
            messageFile.isAutograph = true
            messageFile.isRead = true
            // The loading popup is closed before the signing popup, so it cannot outlive its host.
            dismissPopupView()
            dismiss()
        } else {
            dismissPopupView()
        }
        // The server message is shown as a toast on both success and failure.
        Toast.makeText(mContext, message.toString(), Toast.LENGTH_SHORT).show()
    }

    private fun httpRequestFail() {
        dismissPopupView()
    }

    private fun showPopupView() {
        popupView = XPopup.Builder(mContext)
            .hasShadowBg(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asLoading()
            .show()
    }

    private fun dismissPopupView() {
        popupView?.dismiss()
    }

}
