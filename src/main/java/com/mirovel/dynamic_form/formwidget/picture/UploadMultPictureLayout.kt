/*
 * Shows a form field made of a title, a required marker and a four-column grid of image URLs, and
 * lets the user add images by camera or gallery and delete them after confirming. Pressing the
 * upload button checks sum against maxNumber and opens a chooser popup. A picked file goes to an
 * UtilAliyunOSS upload, whose success callback asks the backend for the object's URL, and that URL
 * is appended to the grid. sum must stay equal to the number of adapter items, because it gates
 * further uploads. isDetached makes late network callbacks return without touching the view, and
 * getValues turns the grid back into one comma-separated string.
 */
package com.mirovel.dynamic_form.formwidget.picture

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
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.glide.GlideCacheEngine
import com.mirovel.dynamic_form.access.base.glide.loadCacheResourcesCallback
import com.mirovel.dynamic_form.access.base.glide.GlideEngine
import com.mirovel.dynamic_form.access.xpopup.CameraPopupWindow
import com.mirovel.dynamic_form.access.xpopup.XpopOnClickListen
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.utils.UtilAliyunOSS
import com.velvinia.lib_base.utils.UtilCommon
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback

//上传多张图片的框选
class UploadMultPictureLayout : RelativeLayout,DynamicFormInterface {
    /**
     * Async callbacks read this and return early once the view has left the window; it is set
     * false again on re-attach.
     */
    private var isDetached = false

    /**
     * Null when the XML constructor is used, in which case refreshView shows nothing and the
     * upload button does nothing.
     */
    private var data:Props ?= null
    private var fragment: FragmentActivity ?= null
    private var adapter: UploadMultPictureAdapter ?= null
    /**
     * Count of grid items; setData, addData and removeData keep it in step with the adapter, and
     * the upload click compares it with maxNumber.
     */
    private var sum = 0
    /**
     * Holds only the latest upload helper; each picked image replaces it, so dismissPopupView and
     * isDestroy reach just the most recent upload.
     */
    private var utilOSS: UtilAliyunOSS?= null
    private var objName = ""
    private var path = ""

    /**
     * Built from XML: data and fragment stay null.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ){
        initView(context)
    }

    /**
     * fragment is what PictureSelector.create is given when opening the camera or gallery.
     */
    constructor(data:Props,fragment:FragmentActivity?,context:Context):super(context){
        this.data = data
        this.fragment = fragment
        initView(context)
    }

    /**
     * Inflating must come first so findViewById works; the adapter must exist before refreshView
     * fills it and before setClickEvent registers child clicks on it.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_upload_picture_df,this,true)
        initRecyclerView()
        refreshView()
        setClickEvent()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isDetached = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetached = false
    }

    private fun refreshView() {
        data?.let {
            setTextTitle(it.title)
            isMustFillIn(it.isRequire)
            setData(it.fillInData)
        }
    }

    /**
     * value holds comma-separated URLs, e.g. "a,b," splits to ["a","b",""], the empty part is
     * filtered out, two items are added and sum becomes 2; a value without a comma is one item and
     * sum 1; an empty value adds nothing and sum stays 0.
     */
    private fun setData(data: FormFillInData?) {
        data?.let {
            if (it.value.isNotEmpty()&&it.value.length>0){
                if (it.value.contains(",")){//不止一张
                    val list = it.value.split(",").filter { it.isNotEmpty() }
                    adapter?.addData(list)
                    sum = list.size
                }else{//仅有一张
                    adapter?.addData(it.value)
                    sum = 1
                }
            }
        }
    }

    private fun setTextTitle(title: String) {
        findViewById<TextView>(R.id.textTitle).text = title
    }

    private fun isMustFillIn(isRequired: Boolean) {
        if (isRequired){
            findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.textXin).visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        adapter = UploadMultPictureAdapter()
        val layoutManager = GridLayoutManager(context,4)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * Called only after a URL comes back, so the count grows with each image shown.
     */
    private fun addData(data: String) {
        adapter?.addData(data)
        sum++
    }

    /**
     * pos comes from the adapter click at the moment the dialog opened; decrementing sum frees a
     * slot for another upload.
     */
    private fun removeData(pos:Int){
        adapter?.removeAt(pos)
        sum--
    }

    private fun setClickEvent() {
        // With maxNumber 3 and sum 3, the toast shows and no popup opens; with sum 2 the chooser
        // appears.
        findViewById<ImageView>(R.id.clickUpload).setOnClickListener {
            data?.let {
                if (sum>=it.maxNumber){
                    val toast = Toast.makeText(context,"最多只能上传${it.maxNumber}张图片",Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }else{
                    showPopupWindow()
                }
            }
        }

        // Only the delete icon leads anywhere: it asks for confirmation before removing that
        // position.
        adapter?.addChildClickViewIds(R.id.clickDel,R.id.imageView)
        adapter?.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.clickDel->{
                    showComfirmPopup(position)
                }
                R.id.imageView->{
                }
            }
        }
    }

    /**
     * Second step after upload: the object name is sent to the backend, and the reply is handled
     * by the success or fail method below.
     */
    private fun getFileUrl(objName: String) {
        startHttpBackSting(
            MyNetUtil.getNetInterface().getPictureUrl(objName),
            {getFileUrlSuccess(it)},
            {getFileUrlFail()}
        )
    }

    /**
     * Only a reply whose code is "1" adds an item: its "data" string becomes a new grid entry and
     * sum grows; any other code just closes the upload popup.
     */
    private fun getFileUrlSuccess(responseStr: String) {
        if (isDetached){
            return
        }
        utilOSS?.dismissPopupView()
        if (UtilJson.getCode(responseStr) == "1"){
            val data = JSON.parseObject(responseStr).getString("data")!!
            addData(data)
        }
    }

    /**
     * A failed URL request only closes the popup; no item is added and sum is unchanged.
     */
    private fun getFileUrlFail() {
        if (isDetached){
            return
        }
        utilOSS?.dismissPopupView()
    }

    /**
     * Invoked by UtilAliyunOSS once the file is stored; the URL lookup that follows is what
     * finally adds the image.
     */
    internal fun uploadSuccess(objName: String, path: String) {
        if (isDetached){
            return
        }
        LogUtils.i("上传成功后返回图片文件名："+objName)
        this.objName = objName
        this.path = path
        getFileUrl(objName)
    }

    /**
     * Passes the current detached state on to the helper as its isDestroy flag.
     */
    internal fun uploadFail() {
        utilOSS?.isDestroy = isDetached
    }

    /**
     * The camera result starts one upload per returned media, each replacing utilOSS.
     */
    internal fun openCamera() {
        PictureSelector.create(fragment)
            .openCamera(PictureMimeType.ofImage())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .loadImageEngine(GlideEngine.createGlideEngine() as ImageEngine)
            .forResult(object :OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: MutableList<LocalMedia>) {
                    for (media in result){
                        var path = ""
                        // When UtilCommon.isAndroidQ() is true realPath is used, otherwise path.
                        if (UtilCommon.isAndroidQ()){
                            path = media.realPath
                        }else{
                            path = media.path
                        }
                        LogUtils.i("图片地址fromCamera： "+path)
                        //上传图片
                        utilOSS = UtilAliyunOSS(context,path,
                            {objName:String,path:String->uploadSuccess(objName,path)},
                            3){uploadFail()}
                        utilOSS?.startUpload()
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * The gallery hides its camera tile and allows one pick per opening, so each opening starts a
     * single upload.
     */
    internal fun openAlbum() {
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .isCamera(false)
            .loadImageEngine(GlideEngine.createGlideEngine() as ImageEngine)
            .maxSelectNum(1)
            .forResult(object :OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: MutableList<LocalMedia>) {
                    for (media in result){
                        var path = ""
                        if (UtilCommon.isAndroidQ()){
                            path = media.realPath
                        }else{
                            path = media.path
                        }
                        LogUtils.i("图片地址fromAlbum： "+path)
                        utilOSS = UtilAliyunOSS(context,path,{
                                objName:String,path:String->uploadSuccess(objName,path)
                        },3){uploadFail()}
                        utilOSS?.startUpload()
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * The only call here uses the default false, so the one-argument CameraPopupWindow is built.
     */
    private fun showPopupWindow(isHasFile: Boolean = false) {
        val popup: CameraPopupWindow
        if (isHasFile){
            popup = CameraPopupWindow(context,true)
        }else{
            popup = CameraPopupWindow(context)
        }
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback(){
                // Click handlers are attached in onCreated, once the popup view exists, and route
                // to openCamera or openAlbum.
                override fun onCreated(popupView: BasePopupView?) {
                    super.onCreated(popupView)
                    popup.setFromCameraClick(XpopOnClickListen{openCamera()})
                    popup.setFormAlbumClick(XpopOnClickListen{openAlbum()})
                }
            })
            .asCustom(popup)
            .show()
    }

    /**
     * Removal happens only on confirm; cancelling leaves the grid and sum untouched.
     */
    private fun showComfirmPopup(pos:Int){
        XPopup.Builder(context)
            .asConfirm("提示","确定要删除该图片？",OnConfirmListener{
                removeData(pos)
            })
            .show()
    }

    /**
     * Joins adapter items with commas and no trailing one, e.g. ["a","b"] gives "a,b" and an empty
     * grid gives ""; the returned data reads title, id, type and isRequire from data, which must
     * be non-null here.
     */
    override fun getValues(): FormFillInData {
        val sb = StringBuilder()
        adapter?.let {
            val list = it.data
            for (i in list.indices){
                sb.append(list[i])
                if (i!=list.size-1){
                    sb.append(",")
                }
            }
        }
        return FormFillInData(data!!.title,data!!.id,data!!.type.toString(),isRequire = data!!.isRequire,value = sb.toString())
    }

    override fun saveValues() {

    }

}
