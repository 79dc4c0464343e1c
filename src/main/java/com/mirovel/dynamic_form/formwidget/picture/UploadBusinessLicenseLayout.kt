/*
 * A dynamic-form field for a business-license photo: tapping the image opens a popup to shoot or
 * pick a picture, which UtilAliyunOSS uploads. The upload's object name is then sent for license
 * recognition. On a code "1" reply the recognized data is posted on EventBus and the picture URL
 * is requested, and that URL becomes the field's value. The isDetached flag, toggled by attach and
 * detach, makes the network and upload callbacks return early once the view is off screen.
 * getValues and saveValues need the Props given to the programmatic constructor.
 */
package com.mirovel.dynamic_form.formwidget.picture

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.access.base.glide.GlideCacheEngine
import com.mirovel.dynamic_form.access.base.glide.loadCacheResourcesCallback
import com.mirovel.dynamic_form.access.base.glide.GlideEngine
import com.mirovel.dynamic_form.access.xpopup.CameraPopupWindow
import com.mirovel.dynamic_form.access.xpopup.XpopOnClickListen
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.glide.GlideUtil
import com.mirovel.dynamic_form.model.BusinessLicenseJson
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
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import org.greenrobot.eventbus.EventBus

class UploadBusinessLicenseLayout : RelativeLayout, DynamicFormInterface {

    /**
     * Checked first in the upload, recognition and URL callbacks, which can arrive after the view
     * has been removed; they return before touching views or the popup.
     */
    private var isDetached = false

    /**
     * Set only by the programmatic constructor; getValues and saveValues dereference it with !!,
     * so an instance inflated from XML throws there.
     */
    private var data: Props? = null
    /**
     * Set only by the XML constructor, and only when its context is an Activity; used by
     * PictureSelector when fragment is null.
     */
    private var activity: Activity? = null
    private var fragment: FragmentActivity? = null

    /**
     * Local path of the last uploaded image, stored in uploadSuccess and loaded into the preview
     * once the URL request succeeds.
     */
    private var picPath: String = ""
    /**
     * The value reported by getValues: restored from saved fillInData, replaced by the URL
     * response, and emptied by the delete button.
     */
    private var picUrl: String = ""

    // 阿里云服务工具类
    private var utilOSS: UtilAliyunOSS? = null

    /**
     * Inflation has to come before setTextTitle and isMustFillIn, because both look up views in
     * the inflated layout; data is still null here, so refreshView inside initView does nothing.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val ta =
            context.obtainStyledAttributes(attributeSet, com.mirovel.dynamic_form.R.styleable.DynamicElement)
        val required =
            ta.getBoolean(com.mirovel.dynamic_form.R.styleable.DynamicElement_is_require, false)
        val title = ta.getString(com.mirovel.dynamic_form.R.styleable.DynamicElement_element_title)
        ta.recycle()
        initView(context)
        setTextTitle(title ?: "")
        isMustFillIn(required)

        if (context is Activity) {
            activity = context
        }
    }

    /**
     * data is assigned before initView so that refreshView can apply the title, required marker
     * and any saved value.
     */
    constructor(
        data: Props,
        fragment: FragmentActivity?,
        context: Context
    ) : super(context) {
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
        isDetached = true
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(
            com.mirovel.dynamic_form.R.layout.layout_records_upload_business_license_df,
            this,
            true
        )

        refreshView()

        setClickEvent()
    }


    private fun refreshView() {
        // Without Props (the XML path) the title and marker come from attributes instead.
        val item = data ?: return
        isMustFillIn(item.isRequire)
        setTextTitle(item.title)

        setData(item.fillInData)
    }


    /**
     * An empty saved value leaves the camera placeholder in place and picUrl unchanged; a
     * non-empty one becomes picUrl and is loaded into the clickCamera image.
     */
    private fun setData(dataFill: FormFillInData?) {
        dataFill ?: return
        if (dataFill.value.isNotEmpty()) {
            picUrl = dataFill.value

            GlideUtil.loadImage(
                context,
                dataFill.value,
                findViewById<RoundedImageView>(com.mirovel.dynamic_form.R.id.clickCamera),
                GlideUtil.ONE_ONE
            )
        }
    }


    /**
     * textXin is the required marker; GONE removes its space from the layout rather than just
     * hiding it.
     */
    private fun isMustFillIn(bool: Boolean) {
        if (bool) {
            findViewById<TextView>(com.mirovel.dynamic_form.R.id.textXin).visibility = RelativeLayout.VISIBLE
        } else {
            findViewById<TextView>(com.mirovel.dynamic_form.R.id.textXin).visibility = RelativeLayout.GONE
        }
    }

    private fun setTextTitle(title: String?) {
        findViewById<TextView>(com.mirovel.dynamic_form.R.id.textTitle).text = title
    }

    private fun setTextTip(tip: String?) {
        // isNullOrEmpty handles null, and isBlank also hides the tip for whitespace-only text such
        // as "  ".
        if (tip.isNullOrEmpty() || tip.isBlank()) {
            findViewById<LinearLayout>(com.mirovel.dynamic_form.R.id.layoutTip).visibility = RelativeLayout.GONE
        } else {
            findViewById<TextView>(com.mirovel.dynamic_form.R.id.textTip).text = tip
            findViewById<LinearLayout>(com.mirovel.dynamic_form.R.id.layoutTip).visibility = RelativeLayout.VISIBLE
        }
    }

    private fun setClickEvent() {
        findViewById<RoundedImageView>(com.mirovel.dynamic_form.R.id.clickCamera).setOnClickListener {
            showPopupWindow()
        }

        // Clearing picUrl makes getValues report an empty value; INVISIBLE keeps the delete icon's
        // space, and the camera icon replaces the preview. picPath is not reset.
        findViewById<ImageView>(com.mirovel.dynamic_form.R.id.clickDel).setOnClickListener {
            picUrl = ""
            findViewById<ImageView>(com.mirovel.dynamic_form.R.id.clickDel).visibility = RelativeLayout.INVISIBLE
            findViewById<RoundedImageView>(com.mirovel.dynamic_form.R.id.clickCamera).setImageResource(com.mirovel.dynamic_form.R.mipmap.dynamic_form_icon_camera)
        }
    }


    /**
     * 弹出PopupWindow，选择拍照或者相册
     */
    private fun showPopupWindow() {
        // The window is built first so the onCreated callback can attach the camera and album
        // handlers to that same instance before it is shown.
        val window = CameraPopupWindow(context)
        XPopup.Builder(context).setPopupCallback(object : SimpleCallback() {

            override fun onCreated(popupView: BasePopupView?) {
                super.onCreated(popupView)
                window.let {
                    it.setFromCameraClick(object : XpopOnClickListen {
                        override fun onClick() {
                            openCamera()
                        }
                    })
                }
                window.let {
                    it.setFormAlbumClick(object : XpopOnClickListen {
                        override fun onClick() {
                            openAlbum()
                        }
                    })
                }
            }
        })
            .asCustom(window).show()
    }


    /**
     * 获取图片url
     *
     * @param objName 图片id
     */
    private fun getPicFileUrl(objName: String) {
        // objName is the uploaded file's name from uploadSuccess; the reply goes to
        // getPictureUrlSuccess or getPictureUrlFail.
        startHttpBackSting(
            MyNetUtil.netInterface.getPictureUrl(objName),
            ::getPictureUrlSuccess,
            ::getPictureUrlFail
        )
    }

    /**
     * 上传图片获取完整地址成功
     */
    private fun getPictureUrlSuccess(responseStr: String) {
        if (isDetached) return
        LogUtils.i("上传图片获取图片url： $responseStr")
        // The upload popup is dismissed before the code is checked, so it closes whether or not
        // the reply reports success.
        utilOSS?.dismissPopupView()
        val code = UtilJson.getCode(responseStr)
        // Any code other than "1" leaves the previous picUrl and preview as they were.
        if (code == "1") {
            val payload = JSON.parseObject(responseStr).getString("data")
            picUrl = payload

            // The preview is loaded from the local file at picPath, not from the returned URL,
            // which is only kept as the field value.
            GlideUtil.loadImage(
                context,
                File(picPath),
                findViewById<RoundedImageView>(com.mirovel.dynamic_form.R.id.clickCamera),
                GlideUtil.ONE_ONE
            )
            findViewById<ImageView>(com.mirovel.dynamic_form.R.id.clickDel).visibility = RelativeLayout.VISIBLE
        }
    }


    /**
     * 上传图片获取完整地址失败
     */
    private fun getPictureUrlFail() {
        if (isDetached) return
        utilOSS?.dismissPopupView()
    }


    /**
     * 识别营业执照
     *
     * @param objName 营业执照图片id
     */
    private fun identityBusinessLicense(objName: String) {
        val params: MutableMap<String, Any> = mutableMapOf("fileId" to objName)
        // On code "1" the popup stays open, because getPicFileUrl's callbacks dismiss it; every
        // other branch, including a null parse result and a request failure, dismisses it here.
        startHttpBackSting(
            MyNetUtil.netInterface.identityBusinessLicense(params),
            { responseStr ->
                if (isDetached) return@startHttpBackSting
                val bean: BusinessLicenseJson? =
                    UtilJson.parseObject(responseStr, BusinessLicenseJson::class.java)
                if (bean != null) {
                    if (bean.code == "1") {
                        //获取营业执照图片url
                        getPicFileUrl(objName)

                        //发消息给页面，将获取到到企业信息显示
                        EventBus.getDefault().post(bean.data)
                    } else {
                        if (isDetached) return@startHttpBackSting
                        utilOSS?.dismissPopupView()
                    }
                } else {
                    if (isDetached) return@startHttpBackSting
                    utilOSS?.dismissPopupView()
                }
            },
            {
                if (isDetached) return@startHttpBackSting
                utilOSS?.dismissPopupView()
            })
    }




    /**
     * 上传成功处理
     */
    internal fun uploadSuccess(objName: String, path: String) {
        if (isDetached) return
        LogUtils.i("上传成功后返回图片文件名：$objName")
        // picPath has to be stored before recognition starts, since getPictureUrlSuccess later
        // reads it for the preview.
        picPath = path
        identityBusinessLicense(objName)
    }

    /**
     * 上传失败处理
     */
    internal fun uploadFail() {
        // Passes the current detached state to the uploader.
        utilOSS?.setDestroy(isDetached)
    }


    /**
     * 打开照相机
     */
    internal fun openCamera() {
        // The FragmentActivity is preferred and the Activity from the XML constructor is the
        // fallback.
        PictureSelector.create(fragment ?: activity)
            .openCamera(PictureMimeType.ofImage())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    for (media: LocalMedia in result) {
                        // On Android Q and later realPath is used, otherwise path.
                        val path: String = if (UtilCommon.isAndroidQ()) {
                            media.realPath
                        } else {
                            media.path
                        }
                        LogUtils.i("图片地址fromCamera： $path")
                        // Each result gets its own uploader, which overwrites utilOSS;
                        // uploadSuccess and uploadFail are passed as callbacks.
                        utilOSS = UtilAliyunOSS(
                            context,
                            path,
                            ::uploadSuccess,
                            3,
                            false,
                            ::uploadFail
                        )
                        utilOSS?.startUpload()
                    }
                }

                override fun onCancel() {}
            })
    }


    /**
     * 打开相册
     */
    internal fun openAlbum() {
        // The gallery is opened without a camera tile and limited to one selection, so the loop
        // below starts one upload per pick.
        PictureSelector.create(fragment ?: activity)
            .openGallery(PictureMimeType.ofImage())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .isCamera(false)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    for (media: LocalMedia in result) {
                        // The path is chosen the same way as in openCamera.
                        val path: String = if (UtilCommon.isAndroidQ()) {
                            media.realPath
                        } else {
                            media.path
                        }
                        LogUtils.i("图片地址fromAlbum： $path")
                        // A new uploader is created as in openCamera, with the same callbacks and
                        // arguments.
                        utilOSS = UtilAliyunOSS(
                            context,
                            path,
                            ::uploadSuccess,
                            3,
                            false,
                            ::uploadFail
                        )
                        utilOSS?.startUpload()
                    }
                }

                override fun onCancel() {
                }
            })
    }




    /**
     * The reported value is picUrl, which is empty until a URL request succeeds or a saved value
     * is restored, and after delete.
     */
    override fun getValues(): FormFillInData {
        return FormFillInData(
            title = data!!.title,
            id = data!!.id,
            type = data!!.type.toString(),
            isRequire = data!!.isRequire,
            value = picUrl
        )
    }

    /**
     * Stores the same snapshot into data.fillInData, so that a later setData call can restore
     * picUrl and the preview from it.
     */
    override fun saveValues() {
        val dataFill = FormFillInData(
            title = data!!.title,
            id = data!!.id,
            type = data!!.type.toString(),
            isRequire = data!!.isRequire,
            value = picUrl
        )
        data?.fillInData = dataFill
    }


}
