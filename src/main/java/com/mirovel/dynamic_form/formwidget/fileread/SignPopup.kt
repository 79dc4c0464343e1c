/*
 * Lets the user draw a signature and attaches it to the file in messageFile. The steps run in a
 * fixed chain: saveSignature writes the drawing to a jpg, uploadSignPicture sends it through
 * UtilAliyunOSS, getPictureUrl asks the server for the image URL, and getSignPdf asks the server
 * to merge that image with the file's PDF. The utilOSS field is shared across the chain so that
 * each later callback can close its popup view. On success, messageFile is updated in place and
 * the popup dismisses itself.
 */
package com.mirovel.dynamic_form.formwidget.fileread

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.BaseActivity
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.utils.UtilFile
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.utils.UtilAliyunOSS
import com.github.gcacace.signaturepad.views.SignaturePad
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import java.io.File

class SignPopup(val mContext: BaseActivity, private val messageFile: MessageFile) : CenterPopupView(mContext){

    /**
     * Becomes true only when getSignPdf receives code "1", so after dismissal it tells whether
     * signing finished.
     */
    var isCompletSign = false

    private var popupView:BasePopupView ?= null
    /**
     * Set to a millisecond timestamp followed by "sign.jpg", so each save gets a new name.
     */
    private var fileName = ""
    private var signatureFile :File ?= null
    /**
     * Kept as a field because getPictureUrl and getSignPdf run after the upload and must call
     * dismissPopupView on this same instance.
     */
    private var utilOSS :UtilAliyunOSS ?= null

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_layout_sign_new_df
    }

    override fun onCreate() {
        super.onCreate()

        // This runs in onCreate because the layout from getImplLayoutId is inflated by then, which
        // findViewById needs.
        setClickEvent()
        setSignaturePad()
    }

    private fun setClickEvent(){
        findViewById<TextView>(R.id.clickClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.clickClear).setOnClickListener {
            findViewById<SignaturePad>(R.id.signaturePad).clear()
        }
        findViewById<TextView>(R.id.clickComplete).setOnClickListener {
            saveSignature()
        }
    }

    private fun setSignaturePad(){
        findViewById<SignaturePad>(R.id.signaturePad).setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                // The hint hides on the first stroke; onClear is empty, so clearing the pad leaves
                // the hint hidden.
                findViewById<TextView>(R.id.textViewHintSign).visibility = View.INVISIBLE
            }

            override fun onSigned() {
            }

            override fun onClear() {
            }
        })
    }

    //保存签名
    private fun saveSignature() {
        val signatureBitmap = findViewById<SignaturePad>(R.id.signaturePad).signatureBitmap
        fileName = System.currentTimeMillis().toString()+"sign.jpg"
        val file = UtilFile.createFileForPicture(mContext, fileName)
        signatureFile = file
        // If no file could be created, nothing is written or uploaded and the popup stays open.
        if (file != null) {
            UtilFile.saveBitmapFile(signatureBitmap, file)
            LogUtils.i("客户签字图片文件路径signatureFile : ${signatureFile}")
            uploadSignPicture()
        }
    }

    //上传签字图片
    private fun uploadSignPicture(){
        signatureFile?.let {
            utilOSS = UtilAliyunOSS(context, it.absolutePath,
                { theFileName, path ->
                    LogUtils.i("上传成功后返回图片文件名："+theFileName)
                    //获取签字图片url
                    getPictureUrl(theFileName)
                }, 3)

            utilOSS?.startUpload()
        }
    }

    //获取签字图片url
    private fun getPictureUrl( fileName: String ){
        // A code of "1" passes the returned URL on; any other code or a failed request only closes
        // the upload popup view, leaving the sign popup open.
        startHttpBackSting(MyNetUtil.netInterface.getPictureUrl(fileName), {
            if(UtilJson.getCode(it) == "1"){
                val jsonObj = JSON.parseObject(it)
                val imgUrl = jsonObj.getString("data")
                getSignPdf(imgUrl)
            } else {
                utilOSS?.dismissPopupView()
            }
        },{
            utilOSS?.dismissPopupView()
        })
    }

    //合成签字图片url、文件菜单url
    private fun getSignPdf(imgUrl:String) {
        val params = mutableMapOf<String, String>()
        params["imgUrl"] = imgUrl//签名文件url
        params["pdfUrl"] = messageFile.fileUrl

        startHttpBackSting(MyNetUtil.netInterface.getSignPdf(params), {
            // This closes before the code is checked, so the upload popup view closes whether or
            // not the merge worked.
            utilOSS?.dismissPopupView()
            if(UtilJson.getCode(it) == "1"){
                isCompletSign = true
                val jsonObj = JSON.parseObject(it)
                val signUrl = jsonObj.getString("data")
                // These changes write into the caller's messageFile object, so the caller sees the
                // signed state once the popup dismisses.
                messageFile.type = 2
                messageFile.isAutograph = true//已签字
                messageFile.isRead = true//已读
                messageFile.signUrl = signUrl
                dismiss()
            }
        },{
            utilOSS?.dismissPopupView()
        })
    }
}
