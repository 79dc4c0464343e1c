/*
 * Shows a titled grid of uploaded images for one dynamic form field and lets the user add or
 * delete them, up to the field's maxNumber. Adding a picture goes from the camera-or-album popup
 * to PictureSelector, then to an upload through UtilAliyunOSS, whose callback uploadSuccess asks
 * the server for the file's stored value. Only a success response appends that value to the
 * adapter. The adapter list and the counter sum together hold the field's state: setData seeds
 * both from the saved value, addData and removeData keep them in step, and the add button checks
 * sum against the limit. getValues joins the adapter list with commas into a FormFillInData.
 */
package com.mirovel.dynamic_form.picture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 多图接口
 */
class UploadMultPictureLayout : RelativeLayout, DynamicFormInterface {

    /**
     * Backs the grid, and its data list is the field's value, which getValues reads back.
     */
    private var adapter: UploadMultPictureAdapter? = null
    /**
     * Number of images shown, compared against maxNumber before the add popup opens; it changes
     * only together with the adapter data.
     */
    private var sum = 0
    /**
     * Most recent uploader, kept so the URL request callbacks can dismiss its popup view.
     */
    private var utilOSS: UtilAliyunOSS? = null
    /**
     * Object name and local path of the last upload, both set in uploadSuccess.
     */
    private var objName = ""
    private var path = ""
    /**
     * Field definition from the form; it is null when the view is built from XML, and then no
     * title or preset value is applied and the add button does nothing.
     */
    private var data:Props? = null
    /**
     * Host activity passed to PictureSelector.create for the camera and gallery pickers.
     */
    private var fragment: FragmentActivity? = null

    constructor(
        context: Context,
        attributeSet: AttributeSet
    ) : super(context, attributeSet) {
        initView(context)
    }

    constructor(
        data: Props,
        fragmentActivity: FragmentActivity?,
        context: Context,
    ) : super(context) {
        this.data = data
        this.fragment = fragmentActivity
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflating first lets the findViewById lookups below resolve inside this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_upload_picture_df, this, true)

        // The adapter must exist before refreshView, because setData adds through adapter?. and
        // would silently drop the preset images if the adapter were still null.
        initRecyclerView()

        refreshView()

        setClickEvent()
    }

    private fun refreshView() {

        data?.apply {
            setTextTitle(this.title)
            isMustFillIn(this.isRequire)
            setData(this.fillInData)
        }

    }

    /**
     * Seeds the grid and the counter from the stored value, and a null or empty value adds
     * nothing. A value with no comma, such as "url1", becomes one image and sum becomes 1.
     */
    private fun setData(data: FormFillInData?) {
        data?.let {

            if (data.value.isNotEmpty()){

                // A stored value is a comma-joined list, e.g. "a,b,c" gives three images and sum
                // += 3; empty pieces from the split are dropped.
                if (data.value.contains(",")){
                    val split = data.value.split(",").filter { it.isNotEmpty() }
                    adapter?.addData(split)
                    sum += split.size
                }else{
                    adapter?.addData(data.value)
                    sum++
                }
            }
        }
    }

    private fun setTextTitle(title: String) {
        val textTitle = findViewById<TextView>(R.id.textTitle)
        textTitle.text = title
    }

    /**
     * Shows the required marker when bool is true and removes it from the layout otherwise.
     */
    private fun isMustFillIn(bool: Boolean) {
        if (bool) {
            val textXin = findViewById<TextView>(R.id.textXin)
            textXin.visibility = View.VISIBLE
        }else{
            val textXin = findViewById<TextView>(R.id.textXin)
            textXin.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {

        adapter = UploadMultPictureAdapter()

        // Lays the grid out with four images per row.
        val manager = GridLayoutManager(context,4)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter

    }

    private fun addData(data: String) {
        adapter?.addData(data)
        sum++
    }

    /**
     * pos is the adapter position chosen when the delete view was tapped; the counter drops with
     * each removal, which frees a slot under the add limit.
     */
    private fun removeData(pos: Int) {
        adapter?.removeAt(pos)
        sum--
    }

    private fun setClickEvent() {
        findViewById<ImageView>(R.id.clickUpload).setOnClickListener(View.OnClickListener {

            data?.apply {

                // With maxNumber 9 and 9 images the limit toast is shown, and with 8 images the
                // source popup opens.
                if (sum>=this.maxNumber){
                    Toast.makeText(context, "最多只能上传"+this.maxNumber+"张图片", Toast.LENGTH_SHORT).show()
                }else{
                    showPopupWindow(false)
                }

            }

        })

        // Both child views must be registered here, or the child-click listener below never fires
        // for them; tapping the image itself has no action.
        adapter?.addChildClickViewIds(R.id.clickDel,R.id.imageView)

        adapter?.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.clickDel -> {
                    showComfirmPopup(position)
                }
                R.id.imageView -> {
                }
            }

        }
    }

    private fun getFileUrl(objName: String) {

        // The upload's object name is appended to a fixed gateway path and fetched with a GET
        // request, and the result goes to the two callbacks below.
        val url = "http://gateway.platform.example/management/user/registeredUser/$objName"

        FuelUtil.fuelGetRequest(context, url, ::getFileUrlSuccess, ::getFileUrlFail)
    }

    private fun getFileUrlSuccess(responseStr:String){

        // The upload popup is closed first, whatever the response says.
        utilOSS?.dismissPopupView()

        val code = UtilJson.getCode2(responseStr)

        // Only code "1" counts as success; the response's data string, not the local path, becomes
        // the new grid item and part of the saved value.
        if (code == "1"){

            val data = JSON.parseObject(responseStr).getString("data")

            addData(data)

        }else{

            // In any other case the server's message is shown and nothing is added, so sum stays
            // unchanged.
            val message = UtilJson.getMessage(responseStr)
            Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show()

        }
    }

    private fun getFileUrlFail(){
        utilOSS?.dismissPopupView()
    }

    /**
     * Callback handed to UtilAliyunOSS; it stores the upload's identifiers, then resolves the
     * object name to the value kept in the form.
     */
    internal fun uploadSuccess(objName: String, path: String){

        UtilLogger.logDebug("上传成功后返回图片文件名："+objName)

        this.objName = objName
        this.path = path

        getFileUrl(objName)
    }

    internal fun openCamera(){

        PictureSelector.create(fragment)
            .openCamera(PictureMimeType.ofImage())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    for (media in result) {
                        val path:String
                        // On Android Q and later the media's androidQToPath is used in place of
                        // path.
                        if (UtilCommon.isAndroidQ()) {
                            // 适配 Android Q 系统
                            path = media.androidQToPath
                        } else {
                            path = media.path
                        }

                        UtilLogger.logDebug("图片地址fromCamera： $path")

                        val context = context
                        val function:(String,String) -> Unit = ::uploadSuccess
                        // A new uploader is created for each picked file and replaces the stored
                        // one before its upload starts.
                        utilOSS = UtilAliyunOSS(context, path, function, 3)
                        utilOSS?.startUpload()
                    }
                }

                override fun onCancel() {
                }
            })

    }

    internal fun openAlbum(){
        // The gallery allows one pick at a time, so each tap uploads at most one image, handled
        // the same way as camera results.
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .isCamera(false)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    for (media in result) {
                        val path:String
                        if (UtilCommon.isAndroidQ()) {
                            // 适配 Android Q 系统
                            path = media.androidQToPath
                        } else {
                            path = media.path
                        }

                        UtilLogger.logDebug("图片地址fromAlbum： $path")

                        val context = context
                        val function:(String,String) -> Unit = ::uploadSuccess
                        utilOSS = UtilAliyunOSS(context, path, function, 3)
                        utilOSS?.startUpload()
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * isHasFile chooses which CameraPopupWindow constructor is used; its only caller passes false.
     */
    private fun showPopupWindow(isHasFile: Boolean = false) {
        var popup:CameraPopupWindow? = null
        if (isHasFile){
            popup = CameraPopupWindow(context,true)
        }else{
            popup = CameraPopupWindow(context)
        }

        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                // The click handlers are attached once XPopup has created the view, and they route
                // the two choices to openCamera and openAlbum.
                override fun onCreated(popupView: BasePopupView?) {
                    super.onCreated(popupView)

                    popup?.apply {
                        setFromCameraClick(object : XpopOnClickListen {
                            override fun onClick() {
                                openCamera()
                            }
                        })
                        setFormAlbumClick(object : XpopOnClickListen {
                            override fun onClick() {
                                openAlbum()
                            }
                        })

                    }
                }

            })
            .asCustom(popup)
            .show()
    }
    //删除图片
    private fun showComfirmPopup(pos: Int) {
        // Removal happens only in onConfirm, so closing the dialog any other way leaves the grid
        // and sum unchanged.
        XPopup.Builder(context)
            .asConfirm("提示", "确定要删除该图片？",
                object : OnConfirmListener {
                    override fun onConfirm() {
                        removeData(pos)
                    }
                })
            .show()
    }

    override fun getValues(): FormFillInData {

        val sb = StringBuilder()
        adapter?.apply {
            // Inside apply, data is the adapter's list and shadows the Props field; for example
            // ["a","b"] gives "a,b", and an empty list gives "".
            for (i in data.indices){
                sb.append(data[i])
                if (i!=data.size-1){
                    sb.append(",")
                }
            }
        }

        // Here data is the Props field again, so the view must have been built with the Props
        // constructor or the !! throws.
        return FormFillInData(data!!.title, data!!.id, data!!.type.toString(), isRequire = data!!.isRequire, value = sb.toString())
    }

    override fun saveValues(){
    }



}
