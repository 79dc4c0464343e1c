/*
 * A form field for a single picture. It shows a title, a required marker and a tappable image that
 * opens a camera or album popup. The chosen image is uploaded through UtilAliyunOSS, and the
 * result is kept as the field value. Which constructor is used decides the mode: XML inflation
 * reads isXml from attributes and picks through the host Activity, while the programmatic
 * constructor takes Props and a FragmentActivity and pre-fills from saved data. After an upload,
 * XML mode keeps the object name, and the other mode asks the server for a URL that getValues and
 * saveValues report. Callbacks that arrive after the view is detached are ignored through
 * isDetached.
 */
package com.mirovel.dynamic_form.formwidget.picture

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.glide.GlideCacheEngine
import com.mirovel.dynamic_form.access.base.glide.loadCacheResourcesCallback
import com.mirovel.dynamic_form.access.base.glide.GlideEngine
import com.mirovel.dynamic_form.access.xpopup.CameraPopupWindow
import com.mirovel.dynamic_form.access.xpopup.XpopOnClickListen
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.glide.GlideUtil
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.utils.UtilAliyunOSS
import com.velvinia.lib_base.utils.UtilCommon
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.android.synthetic.main.layout_records_upload_pic_df.view.*
import java.io.File

/**
 * The form reads the field through getValues and stores it back into its Props through saveValues.
 */
class UploadOnePictureLayout : RelativeLayout,DynamicFormInterface {

    /**
     * Set only in XML mode, on upload success, to the object name the uploader returns; it is
     * public so an XML host can read it.
     */
    var picName:String = "" //文件名
    //文件上传路径
    private var picPath:String = ""

    //文件上传地址
    private var picUrl:String = ""

    private var isDetached = false //页面是否销毁

    /**
     * Holds the most recent uploader, replaced each time a picture is chosen; the success and
     * failure paths use it to close its popup.
     */
    private var utilOSS: UtilAliyunOSS? = null

    /**
     * 是xml 还是接口传递数据
     */
    private var isXml: Boolean = false
    /**
     * Set only by the XML constructor, and only when the inflating context is an Activity; the
     * pickers use it in XML mode.
     */
    private var activity: Activity? = null

    //接口传递数据
    private var data: Props? = null
    /**
     * Set only by the programmatic constructor; the pickers use it when isXml is false.
     */
    private var fragment: FragmentActivity? = null


    /**
     * Inflation constructor: it reads is_xml, is_require and element_title from the DynamicElement
     * styleable. data stays null here, so refreshView does nothing and getValues/saveValues throw
     * NullPointerException on their data!! reads.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.DynamicElement)
        isXml = ta.getBoolean(R.styleable.DynamicElement_is_xml, false)
        val isRequire: Boolean = ta.getBoolean(R.styleable.DynamicElement_is_require, false)
        val title: String? = ta.getString(R.styleable.DynamicElement_element_title)
        // Recycling must come after every attribute read, since the typed array cannot be used
        // afterwards.
        ta.recycle()
        initView(context)
        setTextTitle(title ?: "")
        isMustFillIn(isRequire)
        if (context is Activity) {
            activity = context
        }
    }

    /**
     * Programmatic constructor: isXml stays false, so picks go through fragment and uploads are
     * resolved to a server URL.
     */
    constructor(data: Props, fragment: FragmentActivity?, context: Context) : super(context) {
        this.data = data
        this.fragment = fragment
        initView(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reset in onAttachedToWindow, so a view that is attached again handles upload and
        // URL results once more.
        isDetached = true
    }

    /**
     * The layout is attached to this view first, because refreshView and setClickEvent both touch
     * its synthetic child views.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_records_upload_pic_df, this, true)

        refreshView()
        setClickEvent()
    }

    /**
     * 设置数据赋值
     */
    private fun refreshView() {
        // Runs only for the programmatic constructor, where data is set before initView.
        data?.let {
            isMustFillIn(it.isRequire)
            setTextTitle(it.title)
            setData(it.fillInData)
        }
    }

    private fun setData(data: FormFillInData?) {
        // A null or empty saved value leaves the camera icon in place; otherwise the saved value
        // becomes picUrl, so getValues reports it again even if the user picks nothing new.
        if (data != null && data.value.length > 0) {
            picUrl = data.value
            GlideUtil.loadImage(
                context,
                data.value, clickCamera, GlideUtil.ONE_ONE
            )
        }


    }

    private fun isMustFillIn(isImportant: Boolean) {
        if (isImportant) {
            textXin.visibility = View.VISIBLE
        } else {
            textXin.visibility = View.GONE
        }
    }

    private fun setTextTitle(title: String) {
        textTitle.text = title
    }

    private fun setClickEvent() {
        clickCamera.setOnClickListener {
            showPopupWindow()
        }

        clickDel.setOnClickListener {
            // After delete, getValues reports an empty string as the value.
            picUrl = ""
            clickDel.visibility = View.INVISIBLE
            clickCamera.setImageResource(com.mirovel.dynamic_form.R.mipmap.dynamic_form_icon_camera)
        }
    }

    private fun showPopupWindow() {
        val window = CameraPopupWindow(context)
        // The camera and album actions are wired in onCreated, once the popup has built the custom
        // window.
        val popupView = XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView?) {
                    super.onCreated(popupView)
                    window?.setFromCameraClick(object : XpopOnClickListen {
                        override fun onClick() {
                            openCamera()
                        }
                    })
                    window?.setFormAlbumClick(object : XpopOnClickListen {
                        override fun onClick() {
                            openAlbum()
                        }
                    })

                }
            })
            .asCustom(window)
        popupView.show()
    }


    /**
     * Asks the server for the URL of an uploaded object name; the response string goes to the
     * success handler, and any error goes to the fail handler.
     */
    private fun getPicFileUrl(objName: String) {
        startHttpBackSting(
            MyNetUtil.netInterface.getPictureUrl(objName),
            next =
            {
                getPicFileUrlSuccess(it)
            }, error =
            {
                getPicFileUrlFail()
            }
        )
    }

    private fun getPicFileUrlSuccess(responseStr: String) {
        // A response that lands after the view left the window is dropped, so no view or field is
        // touched.
        if (isDetached) {
            return
        }
        LogUtils.i("上传图片获取图片url： $responseStr")
        utilOSS?.dismissPopupView()

        // Only a response code of "1" counts as success. Its "data" string becomes picUrl, and the
        // picture is shown from the local picPath rather than from that URL. Any other code leaves
        // picUrl unchanged and the delete button hidden.
        if (UtilJson.getCode(responseStr) == "1") {
            picUrl = JSON.parseObject(responseStr).getString("data")

            GlideUtil.loadImage(
                context,
                File(picPath), clickCamera, GlideUtil.ONE_ONE
            )
            clickDel.visibility = View.VISIBLE
        }
    }

    /**
     * On failure the previous picUrl stays as the field value; only the uploader's popup is
     * closed.
     */
    private fun getPicFileUrlFail() {
        if (isDetached) {
            return
        }
        utilOSS?.dismissPopupView()
    }

    /**
     * oss 上传成功回调
     */
    private fun uploadSuccess(objName: String, filePath: String) {
        if (isDetached) {
            return
        }
        LogUtils.i("上传成功后返回图片文件名：$objName")
        // Kept because getPicFileUrlSuccess later loads the image from this local path.
        picPath = filePath

        // In XML mode no URL lookup happens: the object name is the result, and the popup is
        // closed here.
        if (isXml) {
            picName = objName
            //加载图片
            GlideUtil.loadImage(
                context,
                File(filePath), clickCamera, GlideUtil.ONE_ONE
            )
            utilOSS?.dismissPopupView()
        } else {
            // In the other mode the popup stays open until the URL request succeeds or fails.
            getPicFileUrl(objName)
        }
    }

    /**
     * A failed upload does not close the popup here; it only passes the detached state to the
     * uploader through isDestroy.
     */
    private fun uploadFail() {
        utilOSS?.isDestroy = isDetached
    }

    //打开相机
    private fun openCamera() {

        // XML mode opens the picker from the Activity, and the other mode opens it from the
        // FragmentActivity; both branches then run the same upload steps.
        if (isXml) {
            PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>) {
                        for (media in result) {
                            val sThumbnail: String
                            // On Android Q and later the real file path is uploaded; on older
                            // versions the media path is uploaded.
                            sThumbnail = if (UtilCommon.isAndroidQ()) {
                                media.realPath
                            } else {
                                media.path
                            }
                            LogUtils.i("图片地址fromCamera： $sThumbnail")
                            // Each returned item gets a new uploader that replaces utilOSS. Its
                            // success lambda receives the object name and local path, and the
                            // trailing lambda reports failure.
                            utilOSS = UtilAliyunOSS(context,
                                sThumbnail, { objName, path ->
                                    uploadSuccess(objName, path)
                                },
                                3
                            ) {
                                uploadFail()
                            }
                            utilOSS?.startUpload()
                        }
                    }

                    override fun onCancel() {}
                })
        } else {
            PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>) {
                        for (media in result) {
                            val sThumbnail: String
                            sThumbnail = if (UtilCommon.isAndroidQ()) {
                                media.realPath
                            } else {
                                media.path
                            }
                            LogUtils.i("图片地址fromCamera： $sThumbnail")
                            utilOSS = UtilAliyunOSS(context,
                                sThumbnail, { objName, path ->
                                    uploadSuccess(objName, path)
                                },
                                3
                            ) {
                                uploadFail()
                            }
                            utilOSS?.startUpload()
                        }
                    }

                    override fun onCancel() {}
                })
        }
    }

    //打开相册
    private fun openAlbum() {
        // The gallery hides its own camera entry and allows one selection, so utilOSS ends up
        // tracking that single upload.
        if (isXml) {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isCamera(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>) {
                        for (media in result) {
                            val sCompress: String
                            sCompress = if (UtilCommon.isAndroidQ()) {
                                media.realPath
                            } else {
                                media.path
                            }
                            LogUtils.i("图片地址fromAlbum： $sCompress")
                            utilOSS = UtilAliyunOSS(context, sCompress, { objName, path ->
                                uploadSuccess(objName, path)
                            }, 3  //上传失败回调函数
                            ) {
                                uploadFail()
                            }
                            utilOSS?.startUpload()
                            //开始上传到对象存储
                        }
                    }

                    override fun onCancel() {}
                })
        } else {
            PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isCamera(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>) {
                        for (media in result) {
                            val sCompress: String
                            sCompress = if (UtilCommon.isAndroidQ()) {
                                media.realPath
                            } else {
                                media.path
                            }
                            LogUtils.i("图片地址fromAlbum： $sCompress")
                            utilOSS = UtilAliyunOSS(context, sCompress, { objName, path ->
                                uploadSuccess(objName, path)
                            }, 3  //上传失败回调函数
                            ) {
                                uploadFail()
                            }
                            utilOSS?.startUpload()
                            //开始上传到对象存储
                        }
                    }

                    override fun onCancel() {}
                })
        }
    }

    /**
     * A null, empty or whitespace-only tip hides the whole tip row; any other text is shown.
     */
    private fun setTextTip(tip: String?) {
        if (tip.isNullOrEmpty() || tip.isBlank()) {
            layoutTip.visibility = GONE
        } else {
            textTip.text = tip
            layoutTip.visibility = VISIBLE
        }
    }

    /**
     * The value is built from data's metadata plus the current picUrl. This needs data to be set,
     * so it only works for a widget made with the Props constructor.
     */
    override fun getValues(): FormFillInData {
        val formFillInData = FormFillInData(
            title = data!!.title,
            type = data!!.type.toString(),
            id = data!!.id,
            isRequire = data!!.isRequire,
            value = picUrl

        )
        return formFillInData
    }

    /**
     * 保存数据
     */
    override fun saveValues() {
        // Writes the same record into data.fillInData, so a widget rebuilt from these Props shows
        // the picture again through setData.
        val formFillInData = FormFillInData(
            title = data!!.title,
            type = data!!.type.toString(),
            id = data!!.id,
            isRequire = data!!.isRequire,
            value = picUrl
        )
        data?.let {
            it.fillInData = formFillInData
        }
    }
}
