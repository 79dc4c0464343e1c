/*
 * A form row that shows a title above an image and lets the user replace the image from the camera
 * or the album. A tap on the image opens a popup, the chosen picture's local path is handed to
 * UtilAliyunOSS for upload, and the upload callback shows the picture and sends the returned
 * object name to getPictureUrl. Only a response whose code is "1" fills url, which getUrl exposes;
 * until then it stays null. The utilOSS field links the steps, because the url callbacks close the
 * progress popup of whichever uploader it holds last.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.access.base.glide.GlideCacheEngine
import com.mirovel.dynamic_form.access.base.glide.GlideEngine
import com.mirovel.dynamic_form.access.base.glide.loadCacheResourcesCallback
import com.mirovel.dynamic_form.access.xpopup.CameraPopupWindow
import com.mirovel.dynamic_form.access.xpopup.XpopOnClickListen
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.FileUrlBean
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.utils.UtilAliyunOSS
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.main.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

class ImageFormView(context: Context) : LinearLayout(context) {

    /**
     * Object name from the last successful upload; each new upload overwrites it.
     */
    private var objName = ""
    private var title: String? = null
    private var url: String? = null                 // 图片文件http地址
    private var titleView: TextView? = null
    private var imageView: ImageView? = null
    private var popup: CameraPopupWindow? = null

    //阿里云上传
    private var path = ""                           //图片本地地址
    /**
     * Holds the most recently started uploader, so both url callbacks dismiss that uploader's
     * popup.
     */
    private var utilOSS: UtilAliyunOSS? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater    // 填充布局
        // Because attachToRoot is false, inflate returns the row's own root rather than this view,
        // so the lookups below search it and addView attaches it exactly once.
        val view = inflater.inflate(R.layout.item_form_image, this, false)   // 这种方式，添加到自定义views上
        val image = view.findViewById<ImageView>(R.id.iv_image)
        image.setOnClickListener { chooseImage(it as ImageView) }

        titleView = view.findViewById(R.id.tv_title)
        imageView = view.findViewById(R.id.iv_image)

        addView(view)
    }

    /**
     * Returns null until a url lookup succeeds; a failed or rejected lookup keeps the previous
     * value.
     */
    fun getUrl(): String? {
        return url
    }

    /**
     * A title that was never set reads as an empty string.
     */
    private fun getTitle(): String {
        return if (title == null) "" else title!!
    }

    /**
     * Keeps the text for getTitle and shows it in the row at once.
     */
    fun setTitle(title: String) {
        this.title = title
        titleView?.text = title
    }

    /**
     * 相机、相册
     */
    private fun chooseImage(imageView: ImageView) {
        showPopupWindow()
        }

    private fun showPopupWindow() {
        popup = null
        // A fresh popup is built for every tap, so its click listeners are always set on the
        // instance being shown.
        popup = CameraPopupWindow(context)
        XPopup.Builder(context)
            .setPopupCallback(object : XPopupCallback {
                // The listeners are attached in onCreated, once XPopup has built the popup view,
                // routing its two buttons to openCamera and openAlbum.
                override fun onCreated(popupView: BasePopupView) {
                    popup?.setFromCameraClick(object : XpopOnClickListen {
                        override fun onClick() {
                            openCamera()
                        }
                    })
                    popup?.setFormAlbumClick(object : XpopOnClickListen {
                        override fun onClick() {
                            openAlbum()
                        }
                    })
                }
                override fun onShow(popupView: BasePopupView) {
                }
                override fun onDismiss(popupView: BasePopupView) {
                }
                override fun beforeShow(popupView: BasePopupView) {
                }
                override fun beforeDismiss(popupView: BasePopupView) {
                }
                override fun onDrag(popupView: BasePopupView, value: Int, percent: Float, upOrLeft: Boolean) {
                }
                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return true
                }
                override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {
                }
            })
            .asCustom(popup)
            .show()
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        // Needs this view to have been created with an Activity context, since PictureSelector is
        // started from that Activity.
        PictureSelector.create(context as Activity)
            .openCamera(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .forResult(909, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {  // 结果回调
                    // Each returned item starts its own upload and replaces utilOSS, so only the
                    // last uploader is referenced afterwards.
                    for (media in result) {
                        // When UtilCommon.isAndroidQ() is true the realPath is uploaded, otherwise
                        // the path.
                        val fromCamera: String = if (UtilCommon.isAndroidQ()) {    // 判断系统
                            media.realPath
                        } else {
                            media.path
                        }
                        LogUtils.i("图片地址fromCamera： $fromCamera")
                        // 图片上传
                        utilOSS = UtilAliyunOSS(context, fromCamera, ::uploadSuccess, 0)    // 图片本地地址，上传成功回调
                        utilOSS?.startUpload()
                    }
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * 打开相册
     */
    private fun openAlbum() {
        PictureSelector.create(context as Activity)
            .openGallery(PictureMimeType.ofImage())
            .isCamera(false)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .maxSelectNum(1)
            .forResult(188, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {  // 结果回调
                    for (media in result) {
                        val fromAlbum: String = if (UtilCommon.isAndroidQ()) {    // 判断系统
                            media.realPath
                        } else {
                            media.path
                        }
                        LogUtils.i("图片地址fromCamera： $fromAlbum")
                        // 图片上传
                        utilOSS = UtilAliyunOSS(context, fromAlbum, ::uploadSuccess, 0)    // 图片本地地址，上传成功回调
                        utilOSS?.startUpload()
                    }
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * 阿里云上传成功回调
     */
    private fun uploadSuccess(objName: String, path: String) {
        LogUtils.i("上传成功后返回图片文件名：$objName")
        this.objName = objName
        this.path = path
        GlideUtil.loadSimple(context, path, imageView!!)
        getFileUrl(objName)
    }

    /**
     * 根据objName获取图片文件http地址
     */
    private fun getFileUrl(objName: String) {
        // The success handler receives the raw response text; the failure handler receives no
        // details.
        MyNetUtil.getNetInterface().getPictureUrl(objName).startHttpBackSting(
            this::getFileUrlSuccess,        // 成功
            this::getFileUrlFail            // 失败
        )
    }

    /**
     * 成功回调
     */
    private fun getFileUrlSuccess(responseStr: String) {
        utilOSS?.dismissPopupView()  // 关闭进度条弹窗
        // For example, a response with code "1" sets url from FileUrlBean.url, while any other
        // code leaves url unchanged and toasts the server message.
        val code = UtilJson.getCode(responseStr)
        if (code == "1") {
            LogUtils.d(responseStr)
            url = GsonUtils.fromJson(responseStr, FileUrlBean::class.java).url   // 图片文件http地址
        } else {
            val msg = UtilJson.getMessage(responseStr)
            Toast.makeText(context, "$msg", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 失败回调
     */
    private fun getFileUrlFail() {
        // Only the progress popup is closed; url keeps its old value and no message is shown.
        utilOSS?.dismissPopupView()  // 关闭进度条弹窗
    }

}
