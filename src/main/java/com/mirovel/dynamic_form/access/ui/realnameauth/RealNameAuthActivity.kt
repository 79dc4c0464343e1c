/*
 * Runs identity verification with ID card photos: the user captures or picks a photo of each side
 * of the card, which is uploaded to OSS, sent to recognition, then shown and stored. whichClick
 * records the side being handled, and name and path hold the last upload until recognition
 * answers. The front and back flags plus the name and ID text decide whether the bottom button is
 * enabled. Submitting sends the stored object names and fields, then refreshes the cached user
 * info, then either finishes with a toast or opens RealnamePopup with routeAddress.
 */
package com.mirovel.dynamic_form.access.ui.realnameauth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.base.glide.GlideCacheEngine
import com.mirovel.dynamic_form.access.base.glide.GlideEngine
import com.mirovel.dynamic_form.access.base.glide.loadCacheResourcesCallback
import com.mirovel.dynamic_form.access.widget.BottomButtonLayout
import com.mirovel.dynamic_form.access.xpopup.CameraPopupWindow
import com.mirovel.dynamic_form.access.xpopup.RealnamePopup
import com.mirovel.dynamic_form.access.xpopup.ViewPicturePopup
import com.mirovel.dynamic_form.access.xpopup.XpopOnClickListen
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.glide.GlideUtil
import com.mirovel.dynamic_form.model.IdcardRecongnizeJson
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.net.startHttp
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.utils.UtilAliyunOSS
import com.velvinia.lib_base.utils.UtilCommon
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.io.File

/**
 * 实名认证页
 */
class RealNameAuthActivity : WhiteStatusBaseActivity() {
    /**
     * Set only after recognition succeeds for that side; when true, tapping the side opens the
     * viewer instead of the capture popup.
     */
    private var isFront = false
    private var isBack = false
    private var whichClick = 0 //是正面还是反面 0是正面，1是反面
    /**
     * When empty, success finishes the page; otherwise it is passed to RealnamePopup.
     */
    private var routeAddress = ""
    /**
     * Object name and local path of the most recent upload, read by recongnizeSuccess to display
     * that upload.
     */
    private var name = ""
    private var path = ""
    private var realName = ""
    private var idCard = ""
    /**
     * Filled only from recognition and sent as "sex" on submit; it stays empty if recognition
     * never returned a name and number.
     */
    private var sex = ""
    private var utilOSS:UtilAliyunOSS?=null

    /**
     * Placeholder images for front and back, restored by refresh when a side has no photo.
     */
    private val list = listOf(
        R.mipmap.dynamic_form_id_card_front,
        R.mipmap.dynamic_form_id_card_back
    )
    /**
     * Uploaded object names by side (index 0 front, 1 back), sent as idcardFront and idcardBack.
     */
    private val picArray = arrayOf("","")
    /**
     * file: URLs of the same photos, used only for display in the viewer.
     */
    private val picArray2 = arrayOf("","")
    /**
     * Non-empty entries of picArray2, rebuilt before each viewer opening.
     */
    private val picList = mutableListOf<String>()
    var popup:CameraPopupWindow?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dynamic_form_activity_real_name_auth)
        getIntentData()
        setClickEvent()
    }

    private fun getIntentData() {
        routeAddress = intent.getStringExtra("routeAddress") ?: ""
    }

    private fun setClickEvent() {
        findViewById<ImageView>(R.id.clickFront).setOnClickListener {
            if(!isFront) { //判断是否已经上传正面照，有的话，点击后就是查看图片
                whichClick = 0 //用以区别是拍摄身份证正面还是反面
                showPopupWindow()
            }else{
                showViewPicturePopup(0) //浏览图片
            }
        }

        findViewById<ImageView>(R.id.clickRear).setOnClickListener {
            if(!isBack) {
                whichClick = 1 //用以区别是拍摄身份证正面还是反面
                showPopupWindow()
            }else{
                showViewPicturePopup(1) //浏览图片
            }
        }

        findViewById<BottomButtonLayout>(R.id.buttonLayout).setClickListern {
            httpRequest()
        }
    }

    override fun httpRequest() {
        // Reads the current view text rather than the fields, so the submitted values are whatever
        // is on screen.
        val realName = findViewById<TextView>(R.id.textRealName).text.toString()
        val idCard = findViewById<TextView>(R.id.textIdCard).text.toString()
        val map = mutableMapOf<String, Any>(
            "idcardFront" to picArray[0], //正面
            "idcardBack" to picArray[1], //反面
            "userId" to GlobalVariable.userId,
            "fullname" to realName,
            "idcard" to idCard,
            "sex" to sex
        )

        startHttpBackSting(MyNetUtil.netInterface.submitIdCard(map),
            { responseStr -> httpRequestSuccess(responseStr) },
            { httpRequestFail() }
        )
        super.httpRequest()
    }

    override fun httpRequestSuccess(responseStr: String) {
        if(isDestroy()) return
        // Code "1" moves on to refreshing user info; any other code only closes the loading popup
        // and stays on the page.
        if(UtilJson.getCode(responseStr) == "1"){ //获取用户信息
            getUserInfo()
        }else{
            dismissLoadingPopup()
        }
    }

    private fun skipNext(){
        dismissLoadingPopup()
        findViewById<BottomButtonLayout>(R.id.buttonLayout).visibility = View.INVISIBLE
        if(routeAddress.isEmpty()){
            Toast.makeText(this,"实名认证成功",Toast.LENGTH_SHORT).show()
            finish()
        }else{
            XPopup.Builder(this).asCustom(RealnamePopup(this,routeAddress)).show()
        }

    }

    private fun getUserInfo(){
        startHttp(
            MyNetUtil.netInterface.getUserInfo(),
            { response ->
                if(isDestroy()) return@startHttp
                // A non-"1" code returns early, so skipNext runs only on code "1" or on request
                // failure.
                if(response.code != "1") return@startHttp
                val data = response.data
                if(data != null && data.userInfoVO != null){
                    // Caches the user info as JSON under "auth_info" only when both data and
                    // userInfoVO are present; skipNext still runs otherwise.
                    SpUtils.getInstance().encode("auth_info", GsonUtils.toJson(data.userInfoVO))
                }
                skipNext()
            },
            {
                if(isDestroy()) return@startHttp
                skipNext()
            }
        )
    }

    //开启照片获取渠道弹框
    private fun showPopupWindow() {
        popup = null
        // The popup is created before the builder so the onCreated callback can attach the camera
        // and album handlers to this instance.
        popup = CameraPopupWindow(this@RealNameAuthActivity)
        XPopup.Builder(this@RealNameAuthActivity).setPopupCallback(object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView) {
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

    //开启摄像头
    fun openCamera() {
        // Request code 909 is matched in onActivityResult.
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .forResult(909)
    }

    //开启图库
    fun openAlbum() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isCamera(false)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .maxSelectNum(1)
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks return here, so nothing is uploaded and the flags stay
        // unchanged.
        if(resultCode != RESULT_OK) return
        if (requestCode == 188 || requestCode == 909) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            for (media in selectList) {
                // On Android Q the realPath of the media is used, and path is used on other
                // versions.
                val path = if(UtilCommon.isAndroidQ()) media.realPath else media.path
                LogUtils.i("图片地址fromAlbum： $path")
                // Each selected image replaces utilOSS, so later dismissPopupView calls reach the
                // latest upload.
                utilOSS = UtilAliyunOSS(this@RealNameAuthActivity,path,
                    { objname, path -> uploadSuccess(objname,path)},
                    2
                )
                utilOSS?.startUpload()
            }
        }
    }

    private fun uploadSuccess(objName: String,path:String){
        if(isDestroy()) return
        LogUtils.i("上传身份证成功后返回的图片文件名："+objName)
        // whichClick is read when the upload finishes, so it picks "face" for 0 and "back" for 1.
        when(whichClick){
            0 -> startIdcardRecongnize(objName,"face")
            1 -> startIdcardRecongnize(objName,"back")
        }
        this.name = objName
        this.path = path
    }

    private fun showPicture(objName: String,path:String){
        // Converts a local path to a file URL, for example "/sdcard/a.jpg" becomes
        // "file:/sdcard/a.jpg".
        val picPath = File(path).toURL().toString() //file路径转url
        when(whichClick){
            0 -> {
                GlideUtil.loadImage(this,picPath,findViewById(R.id.clickFront),GlideUtil.ONE_ONE)
                // Only here does a side become stored and flagged, so a photo counts only after
                // recognition returns code "1".
                picArray[0] = objName
                picArray2[0] = picPath
                isFront = true
            }
            1 -> {
                GlideUtil.loadImage(this,picPath,findViewById(R.id.clickRear),GlideUtil.ONE_ONE)
                picArray[1] = objName
                picArray2[1] = picPath
                isBack = true
            }
        }
    }

    //启动身份证识别
    private fun startIdcardRecongnize(objname:String,side:String){
        //指定url和side是正面还是反面,进行识别
        val map = mutableMapOf<String,String>(
            "url" to objname,
            "side" to side
        )

        startHttpBackSting(MyNetUtil.netInterface.identifyIdCard(map),
            { responseStr -> recongnizeSuccess(responseStr) },
            { recongnizeFail() }
        )
    }

    private fun recongnizeSuccess(responseStr: String){
        if(isDestroy()) return
        val jsonBack = UtilJson.parseObject(responseStr,IdcardRecongnizeJson::class.java)
        // With a parse failure or a non-"1" code, the photo is not shown or stored; the upload
        // popup is still dismissed and the button state is rechecked.
        if(jsonBack != null && jsonBack.code == "1"){
            //回显姓名、身份证号
            val data = jsonBack.data
            // Name and number are filled only when both are non-empty; the photo is still accepted
            // with code "1" if they are missing.
            if(data != null && !data.name.isNullOrEmpty()
                && !data.num.isNullOrEmpty()){
                findViewById<TextView>(R.id.textRealName).text = data.name
                findViewById<TextView>(R.id.textIdCard).text = data.num
                realName = data.name
                idCard = data.num
                sex = data.sex
            }

            Toast.makeText(this,jsonBack.message.toString(),Toast.LENGTH_SHORT).show()
            // Uses the name and path saved by uploadSuccess for the photo that was just
            // recognised.
            showPicture(name, path)
        }

        utilOSS?.dismissPopupView()
        isCanSubmit()
    }
    private fun recongnizeFail(){
        // On failure only the upload popup closes; the side stays unflagged and tapping it opens
        // capture again.
        utilOSS?.dismissPopupView()
    }

    //组装图片列表
    private fun initPicList(){
        picList.clear()
        // Example: with only the back uploaded, picArray2 is ["", "file:/b.jpg"], so picList holds
        // one entry.
        for(pic in picArray2){
            if(pic.isNotEmpty()) picList.add(pic)
        }
    }

    private fun showViewPicturePopup(pos:Int){
        initPicList()
        val popup = ViewPicturePopup(this,picList,picArray,picArray2)
        XPopup.Builder(this)
            .setPopupCallback(object : SimpleCallback(){
                override fun onCreated(popupView: BasePopupView) {
                    super.onCreated(popupView)
                    setStatusTransparent() //设置状态栏透明
                    // With one photo the viewer shows index 0 whatever pos is; for example,
                    // tapping the back when only it exists gives pos 1 but title "1/1" at item 0.
                    if(picList.size == 1){
                        popup.setTitle("1/1")
                        popup.setCurrentItem(0)
                        popup.currentPos = 0
                    }else{
                        // With both photos, pos maps directly, for example pos 1 gives "2/2".
                        popup.setTitle("${pos + 1}/${picList.size}")
                        popup.setCurrentItem(pos)
                        popup.currentPos = pos
                    }
                }

                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // Receives picArray and picArray2, so on close the flags and placeholders are
                    // rebuilt from those arrays and the button state is rechecked.
                    setStatusBarWhite()
                    refresh()
                    isCanSubmit()
                }
            })
            .asCustom(popup).show()
    }

    //刷新照片列表
    private fun refresh(){
        // Flags are only cleared here, never set, so a side stays shown until its object name
        // becomes empty.
        if(picArray[0].isEmpty()) isFront = false //正面照
        if(picArray[1].isEmpty()) isBack = false //反面照
        if(!isFront) findViewById<ImageView>(R.id.clickFront).setImageResource(list[0])
        if(!isBack) findViewById<ImageView>(R.id.clickRear).setImageResource(list[1])
    }

    //是否可以进行上传
    private fun isCanSubmit(){
        val realName = findViewById<TextView>(R.id.textRealName).text.toString()
        val idCard = findViewById<TextView>(R.id.textIdCard).text.toString()

        // Needs non-empty name and ID text and both sides flagged; otherwise the button is shown
        // as unselected.
        if(realName.isNotEmpty() && idCard.isNotEmpty() && isFront && isBack){
            findViewById<BottomButtonLayout>(R.id.buttonLayout).setSelectedStatus(true)
        }else{
            findViewById<BottomButtonLayout>(R.id.buttonLayout).setSelectedStatus(false)
        }
    }
}
