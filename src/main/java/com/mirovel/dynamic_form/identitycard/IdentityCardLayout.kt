/*
 * Implements an identity card form field that shows the front and back photos of the card plus the
 * holder's name and ID number. Those values can come from saved form data, from the profile in
 * Props when the name label is tapped, or from a new photo. A new photo goes through these steps
 * in order: camera or album pick, upload, recognition request, text fill, URL lookup, then
 * showPicture. The whichClick value is set when a side is tapped, and every later callback in that
 * chain reads it to decide which side to write. Once a side is set, tapping it opens a viewer
 * instead, and closing the viewer calls refresh. getValues and saveValues read the text views and
 * the server URLs into a FormFillInData.
 */
package com.mirovel.dynamic_form.identitycard

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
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
import com.mirovel.dynamic_form.access.model.IdcardRecongnizeJson
import com.mirovel.dynamic_form.access.model.IdentityCardInfo
import com.mirovel.dynamic_form.access.model.Props
import com.mirovel.dynamic_form.access.utils.UtilAliyunOSS
import com.mirovel.dynamic_form.access.utils.UtilCommon
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.mirovel.dynamic_form.access.xpopup.CameraPopupWindow
import com.mirovel.dynamic_form.access.xpopup.ViewPicturePopup
import com.mirovel.dynamic_form.access.xpopup.XpopOnClickListen
import com.mirovel.dynamic_form.glide.GlideUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Acts as a DynamicFormInterface field, so the form reads its result through getValues and
 * saveValues.
 */
class IdentityCardLayout : RelativeLayout,DynamicFormInterface {

    /**
     * When a side's flag is true, tapping that side opens the viewer; when it is false, tapping
     * opens the photo source picker.
     */
    private var isFront = false
    private var isBack = false

    /**
     * Holds the helper for the most recent upload; the later failure and completion callbacks call
     * dismissPopupView on whichever helper is stored here.
     */
    private var utilOSS: UtilAliyunOSS? = null

    //记录点了图片中的那张
    private var whichClick = 0

    /**
     * A new CameraPopupWindow is created and stored here each time the photo source picker opens.
     */
    var popup : CameraPopupWindow? = null

    //照片文件名
    private var name: String = ""
    //照片本地路径
    private var path: String = ""

    //正面，反面2张默认图片的资源ID
    private val list = listOf(
        R.mipmap.dynamic_form_id_card_front,
        R.mipmap.dynamic_form_id_card_back
    )
    //正面，反面2张图片的文件名
    private val picArray = arrayOf("","")
    //正面，反面2张图片的地址（服务器）
    private val picArray2 = arrayOf("","")
    //正面，反面2张图片的路径（本地）
    private val picArray3 = arrayOf("","")
    //存储不为空的图片地址的集合
    private var picList = mutableListOf<String>()

    /**
     * Stays null when the view is inflated from XML, so refreshView does nothing and the name tap
     * has no effect.
     */
    private var data: Props? = null

    /**
     * The host activity, used to start PictureSelector and to change the window's status bar.
     */
    private var fragment: FragmentActivity? = null

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet){
        initView(context)
    }

    /**
     * Stores data and fragment before calling initView, because refreshView reads data during
     * inflation.
     */
    constructor(data: Props, fragment: FragmentActivity?, context: Context):super(context){
        this.data = data
        this.fragment = fragment
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflates with attachToRoot set to true, so the findViewById calls on this view reach the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_records_identity_card_df, this, true)
        refreshView()

        setClickEvent()
    }

    /**
     * Applies the title, any saved values and the required marker, but only when Props is present.
     */
    private fun refreshView(){
        data?.let { props ->
            setTextTitle(props.title)

            setData(props.fillInData)

            isMustFillIn(props.isRequire)
        }
    }


    //回填
    private fun setData(data: FormFillInData?){
        UtilLogger.logDebug("回填的身份信息：${data}")
        // Only fills in values when both the fill-in data and its cardInfo are non-null. It stores
        // the server URLs in picArray2 and the file names taken from them in picArray, shows the
        // name and ID rows, and loads both images with their side-specific placeholders.
        data?.let {
            val idcard = it.cardInfo
            idcard?.let {
                //http的地址
                picArray2[0] = it.IDHeader
                picArray2[1] = it.IDEmblem

                //文件名字
                picArray[0] = UtilCommon.getFileNameWithSuffix(picArray2[0])
                picArray[1] = UtilCommon.getFileNameWithSuffix(picArray2[1])

                //回填显示姓名
                findViewById<TextView>(R.id.textRealName).text = it.name
                //回填显示身份证号
                findViewById<TextView>(R.id.textIdCard).text = it.IDNumber

                findViewById<LinearLayout>(R.id.layoutIdCard).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layoutRealName).visibility = View.VISIBLE

                GlideUtil.loadImage(context, picArray2[0], findViewById(R.id.clickFront),GlideUtil.IDCARD_FRONT)
                GlideUtil.loadImage(context, picArray2[1], findViewById(R.id.clickRear),GlideUtil.IDCARD_BACK)
                // A side is marked as set only when its URL is non-empty. refresh() resets a flag
                // only once the viewer closes and the matching file name is empty.
                isFront = picArray2[0].isNotEmpty()
                isBack = picArray2[1].isNotEmpty()
            }
        }
    }

    /**
     * Only shows or hides the required marker; nothing in this class checks whether the field has
     * been filled.
     */
    private fun isMustFillIn(bool: Boolean) {
        if (bool) {
            findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.textXin).visibility = View.GONE
        }
    }

    private fun setTextTitle(title: String?) {
        findViewById<TextView>(R.id.textTitle).text = title
    }

    /**
     * Sets up four handlers, an image and a label for each side, and each one follows the same
     * rule. whichClick is set before the picker opens because uploadSuccess and showPicture read
     * it much later to decide which side to write.
     */
    private fun setClickEvent() {
        findViewById<ImageView>(R.id.clickFront).setOnClickListener (object : OnClickListener{
            override fun onClick(v: View){
                if (isFront) {
                    //查看大图
                    showViewPicturePopup(0)
                }else{
                    whichClick = 0
                    showPopupWindow()
                }
            }
        })

        findViewById<TextView>(R.id.clickFront2).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View) {
                if (isFront) {
                    //查看大图
                    showViewPicturePopup(0)
                } else {
                    whichClick = 0
                    showPopupWindow()
                }
            }
        })

        findViewById<ImageView>(R.id.clickRear).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View) {
                if (isBack) {
                    //查看大图
                    showViewPicturePopup(1)
                }else{
                    whichClick = 1
                    showPopupWindow()
                }
            }
        })

        findViewById<TextView>(R.id.clickRear2).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View) {
                if (isBack) {
                    //查看大图
                    showViewPicturePopup(1)
                }else{
                    whichClick = 1
                    showPopupWindow()
                }
            }
        })

        //姓名点击事件，用Props中的身份信息回填
        findViewById<TextView>(R.id.textName).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View) {
                data?.let {
                    // Copies the profile values from Props only when fullName is non-empty. Unlike
                    // setData, it takes the name from fullName and the URLs straight from Props.
                    if (it.fullName.isNotEmpty()) {
                        //http的地址
                        picArray2[0] = it.IDHeader
                        picArray2[1] = it.IDEmblem

                        //文件名字
                        picArray[0] = UtilCommon.getFileNameWithSuffix(picArray2[0])
                        picArray[1] = UtilCommon.getFileNameWithSuffix(picArray2[1])

                        //回填显示姓名
                        findViewById<TextView>(R.id.textRealName).text = it.fullName
                        //回填显示身份证号
                        findViewById<TextView>(R.id.textIdCard).text = it.IDNumber

                        findViewById<LinearLayout>(R.id.layoutRealName).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layoutIdCard).visibility = View.VISIBLE

                        GlideUtil.loadImage(context, picArray2[0], findViewById(R.id.clickFront),GlideUtil.IDCARD_FRONT)
                        GlideUtil.loadImage(context, picArray2[1], findViewById(R.id.clickRear),GlideUtil.IDCARD_BACK)
                        isFront = picArray2[0].isNotEmpty()
                        isBack = picArray2[1].isNotEmpty()
                    }
                }
            }
        })

    }

    //显示弹出窗  ：  选择拍照或相册上传图片的弹窗
    private fun showPopupWindow() {
        // The SimpleCallback reads the popup field, which here is the same instance passed to
        // asCustom, so the camera and album listeners are attached to the popup that is actually
        // shown.
        popup = CameraPopupWindow(context)
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView?) {
                    super.onCreated(popupView)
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
            })
            .asCustom(popup)
            .show()
    }

    //打开照相机
    internal fun openCamera() {
        // Each result path is chosen by platform version, then a new upload is started for it, and
        // that upload replaces utilOSS. Cancelling does nothing, so the side stays unset and
        // whichClick keeps its last value.
        PictureSelector.create(fragment)
            .openCamera(PictureMimeType.ofImage())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                //结果回调
                override fun onResult(result: List<LocalMedia>) {
                    //返回的集合（在此情况下，结果只有一个）
                    for (media in result) {
                        //文件路径
                        val path = if (UtilCommon.isAndroidQ()) {
                            //Android 10 特有
                            media.androidQToPath
                        } else {
                            media.path
                        }
                        UtilLogger.logDebug("图片地址fromCamera： $path")
                        utilOSS = UtilAliyunOSS(context, path, ::uploadSuccess,2)
                        utilOSS?.startUpload()
                    }
                }
                override fun onCancel() {
                }
            })
    }

    //打开相册
    internal fun openAlbum() {
        // maxSelectNum(1) limits the result to a single image, and isCamera(false) removes the
        // camera entry from the gallery grid.
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .isCamera(false)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)//单选
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                //结果回调
                override fun onResult(result: List<LocalMedia>) {
                    for (media in result) {
                        val path = if (UtilCommon.isAndroidQ()) {
                            //Android 10 特有
                            media.androidQToPath
                        } else {
                            media.path
                        }
                        UtilLogger.logDebug("图片地址fromAlbum： $path")
                        utilOSS = UtilAliyunOSS(context, path, ::uploadSuccess,2)
                        utilOSS?.startUpload()
                    }
                }
                override fun onCancel() {
                }
            })
    }

    //上传照片成功后,回调文件名字、本地图片地址
    internal fun uploadSuccess(objName: String, path: String){
        // Maps the tapped side to the recognition side value: 0 becomes "face" and 1 becomes
        // "back". Any other value skips recognition but still stores the name and path.
        UtilLogger.logDebug("上传身份证成功后返回的图片文件名：${objName}")
        when(whichClick){
            0 -> startIdcardRecongnize(objName, "face")
            1 -> startIdcardRecongnize(objName, "back")
        }

        // The stored name is used later by recongnizeSuccess to request the image URL, and the
        // stored path is copied into picArray3 by showPicture.
        name = objName
        this.path = path
    }

    //开始识别身份证
    private fun startIdcardRecongnize(s: String, side: String){
        // Sends the uploaded object name and the side as form parameters to the recognition URL
        // given in Props.
        val list = listOf("url" to s, "side" to side)
        FuelUtil.fuelPostRequest(context, data!!.idcardAuthUrl, list, ::recongnizeSuccess, ::recongnizeFail)
    }

    //识别身份证成功后
    private fun recongnizeSuccess(responseStr: String){
        // A response whose code is "1" counts as success. The name and ID rows are filled only
        // when both recognised values are non-empty, but the message toast appears and the URL
        // lookup for name still runs either way. Any other code closes the upload popup and shows
        // the returned message.
        val idcardRecongnizeJson: IdcardRecongnizeJson? = UtilJson.parseObject(responseStr, IdcardRecongnizeJson::class.java)
        idcardRecongnizeJson?.let {
            if (it.code == "1"){
                //拿到数据
                it.data?.let { idcardRecogData ->
                    //姓名和身份证号都不为空时显示
                    if(!idcardRecogData.name.isNullOrEmpty()
                        && !idcardRecogData.num.isNullOrEmpty()){
                        findViewById<LinearLayout>(R.id.layoutRealName).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layoutIdCard).visibility = View.VISIBLE
                        //显示姓名、身份证
                        findViewById<TextView>(R.id.textRealName).text = idcardRecogData.name
                        findViewById<TextView>(R.id.textIdCard).text = idcardRecogData.num
                    }
                }
                //提示成功识别身份证
                Toast.makeText(context, it.message.toString(), Toast.LENGTH_SHORT).show()

                //获取图片URL
                getPicFileUrl(name)
            }else{
                //错误图片提示上传取消
                utilOSS?.dismissPopupView()
                //身份证识别失败
                Toast.makeText(context, it.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    //识别身份证失败后
    private fun recongnizeFail(){
        //错误图片提示上传取消
        utilOSS?.dismissPopupView()

    }

    //GET方式把文件名作为参数，获取图片的URL
    private fun getPicFileUrl(objName: String){
        // The object name is appended directly to a fixed path to form the lookup URL.
        val url = "https://gateway.example/management/user/registeredUser/" + objName
        FuelUtil.fuelGetRequest(context, url, ::getPicFileUrlSuccess, ::getPicFileUrlFail)
    }

    /**
     * When the code is "1", the "data" field of the response is taken as the image URL and passed
     * to showPicture; any other code shows the response message. The upload popup is closed in
     * both cases.
     */
    private fun getPicFileUrlSuccess(responseStr: String){
        UtilLogger.logDebug("上传图片获取图片url： ${responseStr}")

        //错误图片提示上传取消
        utilOSS?.dismissPopupView()

        //解析JSON
        when(UtilJson.getCode2(responseStr)){
            "1" -> {
                    val url = JSON.parseObject(responseStr).getString("data")
                    //显示图片
                    showPicture(name, url)
            }else -> {
                //取出错误信息
                val message = UtilJson.getMessage(responseStr)
                //提示错误信息
                Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
        //错误图片提示上传取消
        utilOSS?.dismissPopupView()
    }

    /**
     * Only closes the upload popup; the side's arrays and flag stay as they were, so the next tap
     * opens the picker again.
     */
    private fun getPicFileUrlFail(){
        //错误图片提示上传取消
        utilOSS?.dismissPopupView()

    }

    //显示选定的图片
    private fun showPicture(objName: String, url: String){
        // Writes the object name, server URL and local path into slot 0 or 1 chosen by whichClick,
        // and sets that side's flag so the next tap opens the viewer.
        when(whichClick){
            0 -> {
                GlideUtil.loadImage(context, url, findViewById(R.id.clickFront), GlideUtil.IDCARD_FRONT)

                picArray[0] = objName
                picArray2[0] = url
                picArray3[0] = path
                isFront = true
            }
            1 -> {
                GlideUtil.loadImage(context, url, findViewById(R.id.clickRear), GlideUtil.IDCARD_BACK)

                picArray[1] = objName
                picArray2[1] = url
                picArray3[1] = path
                isBack = true
            }
        }

    }


    //整理一个只存不为空的新集合.
    private fun initPicList(){
        //清空集合
        picList.clear()

        // Copies only the non-empty URLs, so the list size can be 0, 1 or 2. For example, if only
        // the back is set, picList is just the back URL at index 0.
        for (it in picArray2) {
            if (!it.isNullOrEmpty()) {
                picList.add(it)
            }
        }
    }

    /**
     * The viewer receives picList together with picArray and picArray2. refresh reads picArray
     * again after the viewer closes, so any slot cleared while it was open resets that side.
     */
    private fun showViewPicturePopup(pos: Int) {
        initPicList()
        val pop2 = ViewPicturePopup(context, picList, picArray, picArray2)
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView?) {
                    super.onCreated(popupView)
                    setStatusTransparent()
                    // With one image the index is forced to 0, because picList then has a single
                    // entry even when pos is 1. With two images, pos 1 gives the title "2/2".
                    if (picList.size == 1) {
                        pop2.setTitle("1/1")
                        pop2.setCurrentItem(0)
                        pop2.setCurrentPos(0)
                    } else {
                        pop2.setTitle("${pos + 1}/${picList.size}")
                        pop2.setCurrentItem(pos)
                        pop2.setCurrentPos(pos)
                    }
                }
                // Restores the white status bar and then re-checks both sides against picArray.
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    setStatusBarWhite()
                    refresh()
                }
            })
            .asCustom(pop2)
            .show()
    }

    //刷新
    private fun refresh() {
        // A side whose file name is empty loses its flag. An unset front also clears and hides the
        // name and ID rows, while an unset back only restores the back placeholder image.
        if (picArray[0].isNullOrEmpty()) {
            isFront = false
        }
        if (picArray[1].isNullOrEmpty()) {
            isBack = false
        }
        if (!isFront) {
            findViewById<ImageView>(R.id.clickFront).setImageResource(list[0])
            findViewById<TextView>(R.id.textRealName).text = ""
            findViewById<TextView>(R.id.textIdCard).text = ""
            findViewById<LinearLayout>(R.id.layoutIdCard).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutRealName).visibility = View.GONE
        }
        if (!isBack) {
            findViewById<ImageView>(R.id.clickRear).setImageResource(list[1])
        }
    }

    /**
     * 设置透明状态栏
     */
    private fun setStatusTransparent() {
        // From Lollipop on, sets layout flags so the viewer can draw behind a transparent status
        // bar.
        if (fragment != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = fragment?.window?.decorView
            decorView!!.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            fragment?.window!!.statusBarColor = Color.TRANSPARENT
        }
    }

    private fun setStatusBarWhite() {
        // Needs Marshmallow or later for the light status bar flag. Setting systemUiVisibility to
        // that single flag replaces the fullscreen layout flags set by setStatusTransparent.
        if (fragment != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = fragment!!.window
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            //设置状态栏底色白色
            window.statusBarColor = resources.getColor(R.color.white_statusbar, null)

            //如果为全透明模式，取消设置Window半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //设置状态栏为浅色模式（深色图标）
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Builds a fresh result from the displayed name and ID and the server URLs in picArray2,
     * without changing data. Local paths whose file name is empty are cleared in picArray3 first.
     */
    override fun getValues(): FormFillInData {
        if (picArray[0].isNullOrEmpty()) {
            picArray3[0] = ""
        }
        if (picArray[1].isNullOrEmpty()) {
            picArray3[1] = ""
        }
        val name = findViewById<TextView>(R.id.textRealName).text.toString()
        val idCard = findViewById<TextView>(R.id.textIdCard).text.toString()

        val idcardInfo = IdentityCardInfo(name, idCard, picArray2[0], picArray2[1])

        return FormFillInData(id = data!!.id, type = data!!.type.toString(), isRequire = data!!.isRequire, cardInfo = idcardInfo, childrenAlias = data!!.childrenAlias)
    }

    /**
     * Builds the same result as getValues and stores it in data.fillInData, which is what setData
     * reads when refreshView runs.
     */
    override fun saveValues() {
        val name = findViewById<TextView>(R.id.textRealName).text.toString()
        val idCard = findViewById<TextView>(R.id.textIdCard).text.toString()

        val idcardInfo = IdentityCardInfo(name, idCard, picArray2[0], picArray2[1])

        val data2 = FormFillInData(id = data!!.id, type = data!!.type.toString(), isRequire = data!!.isRequire, cardInfo = idcardInfo, childrenAlias = data!!.childrenAlias)
        data?.fillInData = data2
    }
}
