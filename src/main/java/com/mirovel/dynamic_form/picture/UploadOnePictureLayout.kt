/*
 * A form field that lets the user pick one picture from the camera or the album, uploads it
 * through UtilAliyunOSS, previews it, and reports its address as the field's value. It can be
 * built in two ways: inflated from XML, which reads its title and required flag from attributes,
 * or built in code from a Props description. Tapping the image opens CameraPopupWindow, whose two
 * buttons lead to openCamera or openAlbum. Each picked file starts an upload, and the upload calls
 * back into uploadSuccess. In the Props mode, uploadSuccess then asks the server for the picture
 * address before storing it in picUrl, which getValues and saveValues hand back to the form.
 */
package com.mirovel.dynamic_form.picture

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.glide.GlideCacheEngine
import com.mirovel.dynamic_form.access.base.glide.GlideEngine
import com.mirovel.dynamic_form.access.base.network.FuelUtil
import com.mirovel.dynamic_form.access.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.access.model.FormFillInData
import com.mirovel.dynamic_form.access.model.Props
import com.mirovel.dynamic_form.access.utils.UtilAliyunOSS
import com.mirovel.dynamic_form.access.utils.UtilCommon
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.mirovel.dynamic_form.access.xpopup.CameraPopupWindow
import com.mirovel.dynamic_form.access.xpopup.XpopOnClickListen
import com.mirovel.dynamic_form.glide.GlideUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File

/**
 * 动态表单 一张照片自定义视图
 */
class UploadOnePictureLayout : RelativeLayout, DynamicFormInterface {

    private var utilOSS: UtilAliyunOSS? = null //专门用来上传图片的对象

    var picName = ""  //上传成功后返回的文件名

    /**
     * Set in uploadSuccess before any server request, so that getPicFileUrlSuccess can preview the
     * local file afterwards.
     */
    private var picPath = ""  //上传的本地图片路径

    /**
     * Filled either from the saved fillInData when the view is built, or from the server's reply
     * after an upload; getValues and saveValues read it.
     */
    private var picUrl = ""  //上传成功后返回的图片地址

    /**
     * True only when the XML constructor runs and the is_xml attribute is set. It decides whether
     * the picture selector is opened on activity or on fragment, and whether a second request for
     * the address is made.
     */
    private var isXml: Boolean = false
    /**
     * Only the XML constructor sets this, and only when the context is an Activity; the XML-mode
     * selector calls use it.
     */
    private var activity: Activity? = null
    private var data: Props? = null
    /**
     * Only the Props constructor sets this; the non-XML selector calls use it.
     */
    private var fragment: FragmentActivity? = null

    /**
     * The attribute reads come first and the typed array is recycled before inflating.
     * setTextTitle and isMustFillIn must run after initView, because they look up views that exist
     * only once the layout is inflated.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet){
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.DynamicElement)
        isXml = ta.getBoolean(R.styleable.DynamicElement_is_xml, false)
        val isRequire = ta.getBoolean(R.styleable.DynamicElement_is_require, false)
        val title = ta.getString(R.styleable.DynamicElement_element_title)
        ta.recycle()

        initView(context)
        setTextTitle(title ?: "")
        isMustFillIn(isRequire)

        if (context is Activity) {
            activity = context
        }
    }

    /**
     * Leaves isXml false, so picking and uploading go through fragment and the address request
     * path.
     */
    constructor(data: Props, fragment: FragmentActivity?, context: Context) : super(context) {
        this.data = data
        this.fragment = fragment
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_records_upload_pic_df, this, true)

        // In the XML constructor data is still null here, so refreshView does nothing and the
        // attributes supply the title and required flag instead.
        refreshView()
        setClickEvent()
    }

    /**
     * 刷新UI
     */
    private fun refreshView() {
        // Applies the Props fields in order: required marker, title, then any saved value.
        data?.let { inData ->
            //是否必填
            isMustFillIn(inData.isRequire)

            //设置标题
            setTextTitle(inData.title)

            //填充的数据
            setData(inData.fillInData)
        }
    }

    private fun setData(inData: FormFillInData?) {
        inData?.let {
            // An empty saved value keeps the layout's default image and leaves picUrl as it was.
            if(inData.value.isNotEmpty()){
                picUrl = inData.value

                // The saved value is treated as an image address and loaded into the same view
                // that acts as the camera button.
                GlideUtil.loadImage(context, picUrl, findViewById<RoundedImageView>(R.id.clickCamera), GlideUtil.ONE_ONE)
            }
        }
    }

    /**
     * 是否必填
     */
    private fun isMustFillIn(bool: Boolean){
        // Only the textXin marker's visibility changes; nothing in this class enforces that a
        // value is present.
        if (bool) {
            findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textXin).visibility = View.GONE
        }
    }

    private fun setTextTitle(title: String) {
        findViewById<TextView>(R.id.textTitle).text = title
    }


    private fun setClickEvent() {
        // The whole picture area is the tap target, so tapping an already uploaded picture opens
        // the popup again and replaces it.
        findViewById<RoundedImageView>(R.id.clickCamera).setOnClickListener{
            showPopupWindow()
        }
    }

    private fun showPopupWindow() {
        val window = CameraPopupWindow(context)
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {

                // The two button listeners are attached once XPopup reports the popup as created,
                // so each tap calls back into this view.
                override fun onCreated(popupView: BasePopupView) {
                    super.onCreated(popupView)
                    //获取到拍摄模式后，执行图像拍摄
                    window.setFromCameraClick(object : XpopOnClickListen{
                        override fun onClick() {
                            //设置为图像模式拍摄
                            openCamera()
                        }
                    })
                    window.setFormAlbumClick(object : XpopOnClickListen{
                        override fun onClick() {
                            //打开相册
                            openAlbum()
                        }
                    })

                }
            })
            .asCustom(window).show()
    }

    /**
     * The local val picUrl only builds the request address and hides the field of the same name;
     * the field stays unchanged until the response arrives.
     */
    private fun getPicFileUrl(objName: String) {
        //获取文件访问路径
        val picUrl = "http://gateway.example/management/user/registeredUser/" + objName

        // Success and failure are passed as method references, so the reply comes back into this
        // view.
        FuelUtil.fuelGetRequest(context, picUrl, this::getPicFileUrlSuccess, this::getPicFileUrlFail)
    }

    /**
     * Both outcomes dismiss the upload popup first, so the progress UI closes whether or not the
     * address is obtained.
     */
    private fun getPicFileUrlSuccess(responseStr: String){
        UtilLogger.logDebug("上传图片获取图片url： $responseStr")
        utilOSS?.dismissPopupView()

        // Only a code of "1" counts as success; any other code shows the server message as a short
        // toast and leaves picUrl and the preview unchanged.
        val code = UtilJson.getCode2(responseStr)
        if(code == "1"){
            val data = JSON.parseObject(responseStr).getString("data") //返回的结果

            picUrl = data

            // The preview uses the local file at picPath rather than the returned address, so it
            // appears without downloading it again.
            GlideUtil.loadImage(context, File(picPath), findViewById<RoundedImageView>(R.id.clickCamera), GlideUtil.ONE_ONE)

        }else{
            val msg = UtilJson.getMessage(responseStr)
            val toast = Toast.makeText(context,msg.toString(), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * A failed request only closes the popup; picUrl and the image keep their earlier values.
     */
    private fun getPicFileUrlFail(){
        utilOSS?.dismissPopupView()
    }

    /**
     * 上传图片成功的回调
     *
     * objName: 上传成功后服务器返回的文件存储名
     * path: 上传的本地图片路径
     */
    internal fun uploadSuccess(objName: String,path: String){
        UtilLogger.logDebug("上传成功后返回图片文件名：$objName")

        // Stored before branching, so the non-XML reply handler can still find the local file.
        picPath = path

        //非xml模式需要用objName再请求一次图片访问路径
        if(isXml){
            // XML mode records only the returned file name and closes the popup here; picUrl is
            // not updated on this path.
            picName = objName
            //不需要第二次请求路径了，直接展示查看图片
            GlideUtil.loadImage(context, File(path), findViewById<RoundedImageView>(R.id.clickCamera), GlideUtil.ONE_ONE)

            utilOSS?.dismissPopupView()
        }else{
            // In Props mode the popup stays open until getPicFileUrlSuccess or getPicFileUrlFail
            // dismisses it.
            getPicFileUrl(objName)
        }
    }

    /**
     * Both branches are identical except for the selector's host, which is activity in XML mode
     * and fragment otherwise. Cancelling does nothing.
     */
    internal fun openCamera() {
        //执行camera
        if(isXml){
            PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 设置自定义缓存策略
                .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        result.let {
                            for((_, media) in it.withIndex()){
                                // Uses androidQToPath when UtilCommon.isAndroidQ() is true and
                                // path otherwise, so the upload gets a usable file path on either
                                // kind of system.
                                val path: String = if (UtilCommon.isAndroidQ()) media.androidQToPath else media.path
                                UtilLogger.logDebug("图片地址fromCamera： $path")

                                // Each result starts its own upload, and utilOSS is overwritten
                                // each time, so it always refers to the most recently started
                                // upload.
                                utilOSS = UtilAliyunOSS(context,path,this@UploadOnePictureLayout::uploadSuccess,3)
                                utilOSS?.startUpload()
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        }else{
            PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 设置自定义缓存策略
                .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {

                        result.let {
                            for((_, media) in it.withIndex()){
                                val path: String = if (UtilCommon.isAndroidQ()) media.androidQToPath else media.path
                                UtilLogger.logDebug("图片地址fromCamera： $path")

                                utilOSS = UtilAliyunOSS(context,path,this@UploadOnePictureLayout::uploadSuccess,3)
                                utilOSS?.startUpload()
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        }



    }

    /**
     * Same flow as openCamera, but the gallery hides its camera button and caps the selection at
     * one image, so the loop runs at most once.
     */
    internal fun openAlbum() {
        //打开相册
        if(isXml){
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 设置自定义缓存策略
                .isCamera(false) // 是否显示拍照按钮
                .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .maxSelectNum(1)// 最大图片选择数量
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        //这里需要上传图片到阿里云
                        result.let {
                            for((_, media) in it.withIndex()){
                                val path: String = if (UtilCommon.isAndroidQ()) media.androidQToPath else media.path
                                UtilLogger.logDebug("图片地址fromAlbum： $path")

                                utilOSS = UtilAliyunOSS(context,path,this@UploadOnePictureLayout::uploadSuccess,3)
                                utilOSS?.startUpload()
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        }else{
            PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 设置自定义缓存策略
                .isCamera(false) // 是否显示拍照按钮
                .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .maxSelectNum(1)// 最大图片选择数量
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        result.let {
                            for((_, media) in it.withIndex()){
                                val path: String = if (UtilCommon.isAndroidQ()) media.androidQToPath else media.path
                                UtilLogger.logDebug("图片地址fromAlbum： $path")

                                utilOSS = UtilAliyunOSS(context,path,this@UploadOnePictureLayout::uploadSuccess,3)
                                utilOSS?.startUpload()
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        }

    }

    private fun setTextTip(tip: String?) {
        if(tip == null){
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.GONE
            return
        }
        if(tip.isEmpty() || tip.isBlank()){
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.textTip).text = tip
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.VISIBLE
        }
    }

    /**
     * Requires data to be set, which only the Props constructor does; the value reported is picUrl
     * together with the Props title, id, type and required flag.
     */
    override fun getValues(): FormFillInData {
        return FormFillInData(data!!.title , data!!.id, data!!.type.toString(),0,data!!.isRequire, picUrl, null,null,null,
            null, null, null, null, null ,null, null)
    }

    /**
     * Stores the same value that getValues builds back into the Props object, so a later
     * refreshView restores the picture. When data is null the assignment is skipped.
     */
    override fun saveValues() {
        data?.fillInData = FormFillInData(data!!.title , data!!.id, data!!.type.toString(),0,data!!.isRequire, picUrl, null,null,null,
            null, null, null, null, null ,null, null)
    }

}
