/*
 * Collects photos of the front and back of an ID card, fills the name and ID number from a
 * recognition service, and posts them with the user id to a user-info endpoint. A tap on an empty
 * side opens a camera/album chooser; the chosen image goes through onActivityResult, then an
 * UtilAliyunOSS upload, then uploadSuccess, which asks the recognition endpoint about that side.
 * Only a recognition reply with code "1" reaches showPicture, which stores the side's object name
 * and local URL and marks the side as set. whichClick decides which side every step writes to.
 * isCanSubmit enables the submit button once both sides and both text fields are filled.
 */
package com.mirovel.dynamic_form.access.realnameauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.base.glide.GlideCacheEngine
import com.mirovel.dynamic_form.access.base.glide.GlideEngine
import com.mirovel.dynamic_form.access.base.network.FuelUtil
import com.mirovel.dynamic_form.access.config.NetUrl
import com.mirovel.dynamic_form.access.model.IdcardRecongnizeJson
import com.mirovel.dynamic_form.access.utils.UtilAliyunOSS
import com.mirovel.dynamic_form.access.utils.UtilCommon
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.mirovel.dynamic_form.access.widget.MyOnClickListen
import com.mirovel.dynamic_form.access.xpopup.CameraPopupWindow
import com.mirovel.dynamic_form.access.xpopup.RealnamePopup
import com.mirovel.dynamic_form.access.xpopup.ViewPicturePopup
import com.mirovel.dynamic_form.access.xpopup.XpopOnClickListen
import com.mirovel.dynamic_form.glide.GlideUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.android.synthetic.main.dynamic_form_activity_real_name_auth.*
import java.io.File

class RealNameAuthActivity : WhiteStatusBaseActivity() {

    /**
     * A new instance is made on each showPopupWindow call, so the camera and album listeners
     * always attach to the popup being shown.
     */
    var popup: CameraPopupWindow? = null
    /**
     * The uploader for the latest picked image; both recognition callbacks dismiss its popup view.
     */
    private var utilOSS: UtilAliyunOSS? = null
    // 0 = front side of the ID card, 1 = back side
    private var whichClick = 0

    /**
     * True only after recognition for that side returned code "1". It decides whether a tap opens
     * the picker or the viewer, and it gates submission.
     */
    private var isFront = false
    private var isBack = false
    /**
     * When empty, a successful submit finishes the activity instead of showing RealnamePopup.
     */
    private var routeAddress = ""
    /**
     * Object name and local path of the latest upload; showPicture reads them when recognition
     * succeeds.
     */
    private var name = ""
    private var path = ""
    private var realName = ""
    private var idCard = ""
    /**
     * Set from the recognition result and sent as "sex"; the submit reads name and ID number from
     * the text views instead.
     */
    private var sex = ""
    /**
     * Placeholder images by side (0 front, 1 back), which refresh restores.
     */
    private val list =
        listOf(R.mipmap.dynamic_form_id_card_front, R.mipmap.dynamic_form_id_card_back)
    /**
     * Uploaded object names by side, sent as idcardFront and idcardBack; an empty string means the
     * side has no image. The viewer popup gets these same array references.
     */
    private val picArray = arrayOf("", "")
    /**
     * Local file URLs by side, used for previews.
     */
    private val picArray2 = arrayOf("", "")
    /**
     * The non-empty entries of picArray2, in order; with only the back set, it holds one element
     * at index 0.
     */
    private val picList: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setClickEvent, because the synthetic view properties
        // resolve against it.
        setContentView(R.layout.dynamic_form_activity_real_name_auth)
        getIntentData()
        setClickEvent()
    }

    private fun getIntentData() {
        routeAddress = intent.getStringExtra("routeAddress") ?: ""
    }

    private fun setClickEvent() {
        clickFront.setOnClickListener {
            if (!isFront) {
                whichClick = 0
                showPopupWindow()
            } else {
                showViewPicturePopup(0)
            }
        }
        clickRear.setOnClickListener {
            if (!isBack) {
                whichClick = 1
                showPopupWindow()
            } else {
                showViewPicturePopup(1)
            }
        }
        buttonLayout.setClickListern(object : MyOnClickListen {
            override fun onClick() {
                httpRequest()
            }
        })
    }

    /**
     * Reads name and ID number from the views at tap time, so manual edits after recognition are
     * what get sent.
     */
    override fun httpRequest() {
        val realName = textRealName.text.toString()
        val idCard = textIdCard.text.toString()
        val params = listOf(
            "idcardFront" to picArray[0],
            "idcardBack" to picArray[1],
            "userId" to NetUrl.userId,
            "fullname" to realName,
            "idcard" to idCard,
            "sex" to sex
        )
        FuelUtil.fuelPostRequest2(
            this, "https://gateway.formhost.example/management/user/addUserInfo", params,
            ::httpRequestSuccess, null
        )
        super.httpRequest()
    }

    override fun httpRequestSuccess(responseStr: String) {
        super.httpRequestSuccess(responseStr)
        val code2 = UtilJson.getCode2(responseStr)
        val errMsg = UtilJson.getMessage(responseStr)
        // Code "1" hides the button so the form can't be sent again. The toast below shows the
        // server message whatever the code.
        if (code2 == "1") {
            buttonLayout.visibility = View.INVISIBLE
            if (routeAddress.isNullOrEmpty()) {
                finish()
            } else {
                XPopup.Builder(this)
                    .asCustom(RealnamePopup(this, routeAddress))
                    .show()
            }
        }
        Toast.makeText(this, errMsg.toString(), Toast.LENGTH_SHORT).show()
    }

    /**
     * The chooser's options are wired in onCreated, through the popup field, once XPopup has built
     * the view.
     */
    private fun showPopupWindow() {
        popup = null
        popup = CameraPopupWindow(this)
        XPopup.Builder(this)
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

    /**
     * REQUEST_CAMERA brings the result back to onActivityResult, the same way as the album
     * request.
     */
    fun openCamera() {
        PictureSelector.create(this@RealNameAuthActivity)
            .openCamera(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .forResult(PictureConfig.REQUEST_CAMERA)
    }

    /**
     * The album is limited to one image and hides its own camera tile.
     */
    fun openAlbum() {
        PictureSelector.create(this@RealNameAuthActivity)
            .openGallery(PictureMimeType.ofImage())
            .isCamera(false)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .maxSelectNum(1)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Ignores cancelled results. On Android Q and above it uses androidQToPath. Each selected item
     * creates a new uploader and replaces utilOSS.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            UtilLogger.logDebug("requestCode: $requestCode")
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    val selectList = PictureSelector.obtainMultipleResult(data).listIterator()
                    while (selectList.hasNext()) {
                        val it = selectList.next()
                        val url =
                            if (UtilCommon.isAndroidQ()) {
                                it.androidQToPath
                            } else {
                                it.path
                            }
                        UtilLogger.logDebug("图片地址fromAlbum： $url")
                        utilOSS = UtilAliyunOSS(this@RealNameAuthActivity, url, ::uploadSuccess, 2)
                        utilOSS?.startUpload()
                    }
                }
            }
        }
    }

    /**
     * The side comes from whichClick as it is when the upload finishes: 0 sends "face" and 1 sends
     * "back".
     */
    private fun uploadSuccess(objName: String, filePath: String) {
        UtilLogger.logDebug("上传身份证成功后返回的图片文件名：$objName")
        when (whichClick) {
            0 -> {
                startIdcardRecongnize(objName, "face")
            }
            1 -> {
                startIdcardRecongnize(objName, "back")
            }
        }

        name = objName
        path = filePath
    }

    /**
     * Converts the path to a file URL for Glide and picArray2. For example, with whichClick=1 it
     * loads into clickRear, sets picArray[1] to objName and sets isBack to true.
     */
    private fun showPicture(objName: String, filePath: String) {
        val file = File(filePath)
        val fileUrl = file.toURL()
        when (whichClick) {
            0 -> {
                GlideUtil.loadImage(this, fileUrl.toString(), clickFront, GlideUtil.ONE_ONE)
                picArray[0] = objName
                picArray2[0] = fileUrl.toString()
                isFront = true
            }
            1 -> {
                GlideUtil.loadImage(this, fileUrl.toString(), clickRear, GlideUtil.ONE_ONE)
                picArray[1] = objName
                picArray2[1] = fileUrl.toString()
                isBack = true
            }
        }
    }

    private fun startIdcardRecongnize(objName: String, side: String) {
        val params = listOf(
            "url" to objName, "side" to side
        )
        FuelUtil.fuelPostRequest(this, "https://gateway.formhost.example/management/user/idCard", params,
            { success -> recongnizeSuccess(success) }, { recongnizeFail() })
    }

    /**
     * The text fields are filled only when both name and num are non-empty. The image is still
     * stored whenever the code is "1". On any other code, or when parsing fails, the side stays
     * unset. Every path dismisses the upload popup and re-checks submission.
     */
    private fun recongnizeSuccess(success: String) {
        val parseObject = UtilJson.parseObject(success, IdcardRecongnizeJson::class.java)
        if (parseObject != null) {
            if (parseObject.code == "1") {
                if (parseObject.data != null) {
                    if (!(parseObject.data!!.name.isNullOrEmpty())
                        && !(parseObject.data!!.num.isNullOrEmpty())
                    ) {
                        textRealName.text = parseObject.data!!.name
                        textIdCard.text = parseObject.data!!.num
                        realName = parseObject.data!!.name
                        idCard = parseObject.data!!.num
                        sex = parseObject.data!!.sex
                    }
                }
                Toast.makeText(this, parseObject.message.toString(), Toast.LENGTH_SHORT).show()
                showPicture(name, path)
            } else {
                Toast.makeText(this, parseObject.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
        utilOSS?.dismissPopupView()
        isCanSubmit()
    }

    /**
     * Only closes the upload popup; no side state changes, so the side still opens the picker when
     * tapped.
     */
    private fun recongnizeFail() {
        utilOSS?.dismissPopupView()
    }

    private fun initPicList() {
        picList.clear()
        picArray2.forEachIndexed { _, s ->
            if (!s.isNullOrEmpty()) {
                picList.add(s)
            }
        }
    }

    /**
     * pos is the tapped side, but picList is compacted, so with one picture the viewer forces
     * index 0. For example, with only the back set, pos=1 would point past the one-element list,
     * so it shows "1/1" at 0.
     */
    private fun showViewPicturePopup(pos: Int) {
        initPicList()
        val popup = ViewPicturePopup(this, picList, picArray, picArray2)
        XPopup.Builder(this)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView?) {
                    super.onCreated(popupView)
                    setStatusTransparent()
                    if (picList.size == 1) {
                        popup.setTitle("1/1")
                        popup.setCurrentItem(0)
                        popup.setCurrentPos(0)
                    } else {
                        popup.setTitle("${pos + 1}/${picList.size}")
                        popup.setCurrentItem(pos)
                        popup.setCurrentPos(pos)
                    }
                }

                // Once the viewer closes, it restores the white status bar, re-syncs the flags and
                // placeholders from picArray, and re-checks submission.
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    setStatusBarWhite()
                    refresh()
                    isCanSubmit()
                }
            })
            .asCustom(popup)
            .show()
    }

    /**
     * Only clears flags: a side whose object name became empty goes back to unset and gets its
     * placeholder again.
     */
    private fun refresh() {
        if (picArray[0].isNullOrEmpty()) {
            isFront = false
        }
        if (picArray[1].isNullOrEmpty()) {
            isBack = false
        }
        if (!isFront) clickFront.setImageResource(list[0])
        if (!isBack) clickRear.setImageResource(list[1])
    }

    /**
     * All four conditions are needed. For example, with both images set but an empty name, the
     * button stays unselected.
     */
    private fun isCanSubmit() {
        val realName = textRealName.text.toString()
        val idCard = textIdCard.text.toString()
        if (realName.isNotEmpty() && idCard.isNotEmpty() && isFront && isBack) {
            buttonLayout.setSelectedStatus(true)
        } else {
            buttonLayout.setSelectedStatus(false)
        }
    }

}
