/*
 * Provides a dynamic-form widget for an identity card, with a title, a required-field star and two
 * tappable slots, one for the front and one for the back. Tapping an empty side opens a
 * camera-or-album chooser. The picked image is uploaded, then sent for recognition as "face" or
 * "back"; on success the shown name and number are filled in and a display URL is fetched and
 * loaded into that side. Tapping a filled side opens a picture viewer instead. whichClick, the
 * isFront/isBack flags and three parallel two-slot arrays carry this state across the asynchronous
 * callbacks, and getValues/saveValues read it back into FormFillInData.
 */
package com.mirovel.dynamic_form.formwidget.identitycard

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
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.glide.GlideCacheEngine
import com.mirovel.dynamic_form.access.base.glide.loadCacheResourcesCallback
import com.mirovel.dynamic_form.access.base.glide.GlideEngine
import com.mirovel.dynamic_form.access.xpopup.CameraPopupWindow
import com.mirovel.dynamic_form.access.xpopup.ViewPicturePopup
import com.mirovel.dynamic_form.access.xpopup.XpopOnClickListen
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.glide.GlideUtil
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.IdcardRecongnizeJson
import com.mirovel.dynamic_form.model.IdentityCardInfo
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.model.LoggedInUser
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

/**
 * 描述：身份证模块
 */
class IdentityCardLayout : RelativeLayout, DynamicFormInterface {

    /**
     * Field definition and saved answer. It stays null when the XML constructor is used, but
     * getValues and saveValues dereference it with !!, so they need a layout built from Props.
     */
    private var data: Props? = null


    /**
     * Set just before the chooser opens and read later by uploadSuccess and showPicture, so the
     * asynchronous result lands on the side that was tapped.
     */
    private var whichClick = 0  //点击的哪个布局，0表示点击正面，1表示点击反面
    /**
     * isFront and isBack choose between chooser and viewer on tap. setData, the autofill tap and
     * showPicture set them; refresh clears them when a side's file name is empty.
     */
    private var isFront = false //是否已填入正面
    private var isBack = false //是否已填入反面
    /**
     * Placeholder images restored by refresh: index 0 is the front, index 1 the back.
     */
    private val list = listOf(
        R.mipmap.dynamic_form_id_card_front,
        R.mipmap.dynamic_form_id_card_back
    )
    /**
     * Replaced by a new chooser on every showPopupWindow call.
     */
    internal var popup: CameraPopupWindow? = null

    /**
     * Host activity used by PictureSelector and for status-bar changes. It is null for the XML
     * constructor, so the status-bar helpers then do nothing.
     */
    private var fragment: FragmentActivity? = null
    /**
     * Set while the view is off the window. Upload, recognition and URL callbacks check it and
     * return early so they no longer touch this layout's views.
     */
    private var isDetached = false


    /**
     * Inflation path: data is null, so refreshView shows only the layout's defaults.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    /**
     * Programmatic path: data and fragment are stored before initView so refreshView can fill the
     * title, star and saved card.
     */
    constructor(data: Props, fragment: FragmentActivity?, context: Context) : super(context) {
        this.data = data
        this.fragment = fragment
        initView(context)
    }

    /**
     * The three arrays are indexed 0 for front and 1 for back. picArray holds file or object
     * names, picArray2 display URLs, and picArray3 local paths. Kotlin runs all property
     * initializers before a secondary constructor's body, so these arrays and authInfo are ready
     * when initView runs.
     */
    private val picArray = arrayOf("", "")
    private val picArray2 = arrayOf("", "") //图片url地址
    private val picArray3 = arrayOf("", "") //图片本地地址

    /**
     * Inflating with attachToRoot true adds the children to this RelativeLayout, which the
     * findViewById calls in refreshView and setClickEvent rely on.
     */
    private fun initView(context: Context) {

        LayoutInflater.from(context)
            .inflate(R.layout.layout_records_identity_card_df, this, true)
        refreshView()
        setClickEvent()
    }

    /**
     * Clearing the flag on re-attach lets a reused view handle callbacks again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isDetached = true
    }

    /**
     * Order: title, saved card, required star, then the autofill prompt. The prompt is set only
     * when GlobalVariable has auth info.
     */
    private fun refreshView() {
        data?.let {
            setTextTitle(it.title)
            setData(it.fillInData)
            isMustFillIn(it.isRequire) //设置为用户必填或者是不必填
            authInfo?.let { au->
                val textName = findViewById<TextView>(R.id.textName) //新增身份证件时自动填入
                // For a fullname of Li, the prompt reads 点击填入"Li"的身份.
                textName.text = "点击填入" + "\"" + au.fullname + "\"" + "的身份"
                LogUtils.i("实名认证信息：")
            }
        }
    }

    /**
     * 缓存身份证信息
     */
    private fun setData(data: FormFillInData?) {//缓存身份证信息
        // A null fillInData or a null cardInfo leaves both sides empty and in chooser mode.
        data?.let {
            // A saved cardInfo marks a side as filled only when its URL is non-empty, so later taps
            // on that side open the viewer instead of the camera/album picker.
            it.cardInfo?.let { card ->
                picArray2[0] = card.IDHeader
                picArray2[1] = card.IDEmblem
                // picArray gets the file name part of each saved URL, so refresh and getValues
                // treat a restored side as filled.
                picArray[0] = UtilCommon.getFileNameWithSuffix(picArray2[0])
                picArray[1] = UtilCommon.getFileNameWithSuffix(picArray2[1])


                findViewById<TextView>(R.id.textRealName).text = card.name
                findViewById<TextView>(R.id.textIdCard).text = card.IDNumber

                findViewById<LinearLayout>(R.id.layoutIdCard).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layoutRealName).visibility = View.VISIBLE
                GlideUtil.loadImage(
                    context,
                    picArray2[0],
                    findViewById<ImageView>(R.id.clickFront),
                    GlideUtil.IDCARD_FRONT
                )
                GlideUtil.loadImage(
                    context,
                    picArray2[1],
                    findViewById<ImageView>(R.id.clickRear),
                    GlideUtil.IDCARD_BACK
                )

                isFront = picArray2[0].isNotEmpty()
                isBack = picArray2[1].isNotEmpty()
            }
        }
    }

    /**
     * 设置为用户必填或者是不必填
     *
     * @param showStar 是否填充必填信息
     */
    private fun isMustFillIn(showStar: Boolean) {
        // GONE rather than INVISIBLE, so an optional field takes no space for the star.
        val redStar = findViewById<TextView>(R.id.textXin)
        if (showStar) {
            redStar.visibility = View.VISIBLE
        } else {
            redStar.visibility = View.GONE
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    private fun setTextTitle(title: String) {
        findViewById<TextView>(R.id.textTitle).text = title
    }

    private fun setClickEvent() {
        // The image and its caption text share the same logic for each side, giving four listeners
        // in all.
        findViewById<ImageView>(R.id.clickFront).setOnClickListener {//点击正面
            if (!isFront) {
                whichClick = 0
                // 打开弹窗
                showPopupWindow()
            } else {
                showViewPicturePopup(0)
            }
        }
        findViewById<TextView>(R.id.clickFront2).setOnClickListener { //点击正面文字
            if (!isFront) {
                whichClick = 0
                // 打开弹窗
                showPopupWindow()
            } else {
                showViewPicturePopup(0)
            }
        }
        findViewById<ImageView>(R.id.clickRear).setOnClickListener { //点击反面
            if (!isBack) {
                whichClick = 1
                // 打开弹窗
                showPopupWindow()
            } else {
                showViewPicturePopup(1)
            }
        }
        findViewById<TextView>(R.id.clickRear2).setOnClickListener {//点击反面文字
            if (!isBack) {
                whichClick = 1
                // 打开弹窗
                showPopupWindow()
            } else {
                showViewPicturePopup(1)
            }
        }
        // Autofill from the logged-in user's auth info works only when fullname is non-empty. A
        // null idcardFront or idcardBack becomes "", which leaves that side unfilled, so its next
        // tap opens the chooser.
        findViewById<TextView>(R.id.textName).setOnClickListener { //新增身份证时自动填入
            authInfo?.let { au ->
                if (!au.fullname.isNullOrEmpty()) {
                    picArray2[0] = au.idcardFront?:""
                    picArray2[1] = au.idcardBack?:""
                    picArray[0] = UtilCommon.getFileNameWithSuffix(picArray2[0])
                    picArray[1] = UtilCommon.getFileNameWithSuffix(picArray2[1])


                    findViewById<TextView>(R.id.textRealName).text = au.fullname
                    findViewById<TextView>(R.id.textIdCard).text = au.idcard

                    findViewById<LinearLayout>(R.id.layoutRealName).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layoutIdCard).visibility = View.VISIBLE
                    GlideUtil.loadImage(
                        context,
                        picArray2[0],
                        findViewById<ImageView>(R.id.clickFront),
                        GlideUtil.IDCARD_FRONT
                    )
                    GlideUtil.loadImage(
                        context,
                        picArray2[1],
                        findViewById<ImageView>(R.id.clickRear),
                        GlideUtil.IDCARD_BACK
                    )

                    isFront = picArray2[0].isNotEmpty()
                    isBack = picArray2[1].isNotEmpty()
                }
            }
        }
    }

    /** 获取用户信息 */
    private val authInfo: LoggedInUser.Auth? = GlobalVariable.authInfo

    /**
     * 显示Popup
     */
    private fun showPopupWindow() {
        // A new chooser is made on each call. Its camera and album actions are attached in
        // onCreated, once XPopup has created the popup view.
        popup = CameraPopupWindow(context)
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView) {
                    super.onCreated(popupView)
                    popup?.let {
                        it.setFromCameraClick(object : XpopOnClickListen {
                            override fun onClick() {
                                openCamera()
                            }
                        })

                        it.setFormAlbumClick(object : XpopOnClickListen {
                            override fun onClick() {
                                openAlbum()
                            }
                        })
                    }
                }
            }).asCustom(popup)
            .show()
    }

    /**
     * 从相机获取照片
     */
    internal fun openCamera() {
        // On Android Q and above realPath is used, otherwise path. Each returned item starts its
        // own upload, and utilOSS keeps only the last uploader.
        PictureSelector.create(fragment)
            .openCamera(PictureMimeType.ofImage())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // 上传图片
                    for (media in result) {
                        val path: String = if (UtilCommon.isAndroidQ()) {
                            media.realPath
                        } else media.path
                        LogUtils.i("图片地址fromCamera： $path")
                        utilOSS = UtilAliyunOSS(
                            context, path, ::uploadSuccess, 2, onFail = ::uploadFail
                        )
                        utilOSS?.startUpload()
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 从相册获取照片
     */
    internal fun openAlbum() {
        // Album mode hides the in-grid camera and allows one image, so one upload runs per pick.
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .isCamera(false)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    for (media in result) {
                        val path: String = if (UtilCommon.isAndroidQ()) {
                            media.realPath
                        } else media.path
                        LogUtils.i("图片地址fromAlbum： $path")
                        utilOSS = UtilAliyunOSS(
                            context, path, ::uploadSuccess, 2, onFail = ::uploadFail
                        )
                        utilOSS?.startUpload()
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Latest uploader, used by the recognition and URL callbacks to close its loading view.
     */
    private var utilOSS: UtilAliyunOSS? = null
    /**
     * name and path keep the last uploaded object name and local path for getPicFileUrl and
     * showPicture.
     */
    private var name = ""
    private var path = ""
    /**
     * Chain step two: the uploaded object name goes to recognition with side "face" for whichClick
     * 0 or "back" for 1. Any other value starts no recognition.
     */
    internal fun uploadSuccess(objName: String, path: String) {
        if (isDetached) {
            return
        }
        LogUtils.i("上传身份证成功后返回的图片文件名：$objName")
        when (whichClick) {  //点击的是正面还是反面
            0 -> {  //点击的是正面
                startIdcardRecongnize(objName, "face")
            }
            1 -> {  //点击的是反面
                startIdcardRecongnize(objName, "back")
            }
        }
        name = objName
        this.path = path
    }

    /**
     * Passes the detached state to the uploader's isDestroy flag.
     */
    internal fun uploadFail() {
        utilOSS?.isDestroy = isDetached
    }

    /**
     * 身份证识别
     */
    private fun startIdcardRecongnize(fileName: String, side: String) {
        // Request body, for example {"url": "<object name>", "side": "face"}.
        val hashMap = mutableMapOf("url" to fileName, "side" to side)
        startHttpBackSting(
            MyNetUtil.netInterface.identifyIdCard(hashMap),
            ::recongnizeSuccess,
            ::recongnizeFail
        )
    }

    /**
     * Chain step three. Only code "1" continues. Name and number are shown only when both are
     * non-empty, so a back-side result does not blank them. The server message is toasted, and
     * then the display URL is requested. Other codes close the loading view and end the chain.
     */
    private fun recongnizeSuccess(responseStr: String) {
        if (isDetached) {
            return
        }
        UtilJson.parseObject(responseStr, IdcardRecongnizeJson::class.java)?.let {
            when (it.code) {
                "1" -> {    //返回正常
                    it.data?.let { data ->
                        if(!data.name.isNullOrEmpty()&&!data.num.isNullOrEmpty()){
                            findViewById<LinearLayout>(R.id.layoutRealName).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.layoutIdCard).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.textRealName).text = data.name
                            findViewById<TextView>(R.id.textIdCard).text = data.num
                        }
                    }
                    Toast.makeText(context, it.message.toString(), Toast.LENGTH_SHORT).show()
                    // Uses the object name stored by uploadSuccess, not a value from the response.
                    getPicFileUrl(name)
                }
                else -> {   //其他情况关闭加载框
                    utilOSS?.dismissPopupView()
                }
            }
        }
    }

    private fun recongnizeFail() {
        if (isDetached) {
            return
        }
        utilOSS?.dismissPopupView()
    }

    /**
     * Chain step four: the object name is turned into a display URL.
     */
    private fun getPicFileUrl(objName: String) {   //获取真是图片的地址
        startHttpBackSting(
            MyNetUtil.netInterface.getPictureUrl(objName), ::getPicFileUrlSuccess, ::getPicFileUrlFail
        )

    }

    /**
     * The loading view is closed, and only a code of "1" loads the "data" string as the image URL.
     * Any other code leaves the side unfilled.
     */
    private fun getPicFileUrlSuccess(responseStr: String) {     //隐藏加载框，真是图片地址保存到数组之中
        if (isDetached) {
            return
        }
        LogUtils.i("上传图片获取图片url： $responseStr")
        utilOSS?.dismissPopupView()
        if (UtilJson.getCode(responseStr) == "1") {
            val data = JSON.parseObject(responseStr).getString("data")
            showPicture(this.name, data)
        }
        utilOSS?.dismissPopupView()
    }

    private fun getPicFileUrlFail() {
        if (isDetached) {
            return
        }
        utilOSS?.dismissPopupView()
    }

    /**
     * The tapped side's slot stores object name, URL and local path together, and its flag is set,
     * so the next tap on that side opens the viewer.
     */
    private fun showPicture(objName: String, url: String) {
        when (whichClick) {
            0 -> {  //点击的是正面
                GlideUtil.loadImage(
                    context,
                    url,
                    findViewById<ImageView>(R.id.clickFront),
                    GlideUtil.IDCARD_FRONT
                )
                picArray[0] = objName //保存上传后的图片文件名
                picArray2[0] = url //保存上传后身份证照片服务器地址，用于app展示照片
                picArray3[0] = path //保存图片本地地址
                isFront = true
            }
            1 -> {  //点击的是反面
                GlideUtil.loadImage(
                    context,
                    url,
                    findViewById<ImageView>(R.id.clickRear),
                    GlideUtil.IDCARD_BACK
                )
                picArray[1] = objName //保存上传后的图片文件名
                picArray2[1] = url //保存上传后身份证照片服务器地址，用于app展示照片
                picArray3[1] = path //保存图片本地地址
                isBack = true
            }
        }
    }

    /**
     * Only non-empty URLs are kept, front before back. With only the back filled, index 0 of
     * picList is the back image.
     */
    private val picList = ArrayList<String>()
    private fun initPicList() {
        picList.clear()
        picArray2.forEach {
            if (!it.isNullOrEmpty()) {
                picList.add(it)
            }
        }
    }

    /**
     * 查看图片
     */
    private fun showViewPicturePopup(pos: Int) {
        initPicList()
        // The viewer receives picArray and picArray2 themselves, and refresh reads picArray again
        // on dismiss, so changes it makes to those arrays are reflected.
        val popup = ViewPicturePopup(context, picList, picArray, picArray2)

        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView) {
                    super.onCreated(popupView)

                    setStatusTransparent()

                    if (picList.size == 1) {
                        popup.setTitle("1/1")
                        popup.setCurrentItem(0)
                        popup.currentPos = 0
                    } else {
                        popup.setTitle("${pos + 1}/${picList.size}")
                        popup.setCurrentItem(pos)
                        popup.currentPos = pos
                    }

                }

                // Restores the white status bar and then re-derives each side's state from
                // picArray.
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    setStatusBarWhite()
                    refresh()
                }
            }).asCustom(popup)
            .show()
    }


    /**
     * 查看图片弹窗关闭后,根据剩余图片刷新显示
     */
    private fun refresh() {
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

    //背景图重叠，使状态透明
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setStatusTransparent() {
        fragment?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = it.window
                val decorView: View = window.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                window.statusBarColor = Color.TRANSPARENT
            }
        }
    }

    //退出后，还原背景色，使状态栏为白色
    @RequiresApi(Build.VERSION_CODES.M)
    private fun setStatusBarWhite() {
        fragment?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val window = it.window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = resources.getColor(R.color.white_statusbar, null)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * Builds the answer from the name and number currently shown and the two display URLs, so an
     * empty side yields an empty URL. Requires data non-null.
     */
    override fun getValues(): FormFillInData {
        if (picArray[0].isNullOrEmpty()) {
            picArray3[0] = ""
        }
        if (picArray[1].isNullOrEmpty()) {
            picArray3[1] = ""
        }

        val realName = findViewById<TextView>(R.id.textRealName).text.toString()
        val number = findViewById<TextView>(R.id.textIdCard).text.toString()
        val cardInfo = IdentityCardInfo(
            realName,
            number,
            picArray2[0],
            picArray2[1]
        )
        return FormFillInData(
            id = data!!.id,
            type = data!!.type.toString(),
            isRequire = data!!.isRequire,
            cardInfo = cardInfo,
            childrenAlias = data!!.childrenAlias
        )
    }

    /**
     * Builds the same value as getValues and writes it into data.fillInData, so a layout later
     * built from the same Props restores it through setData.
     */
    override fun saveValues() {
        val realName = findViewById<TextView>(R.id.textRealName).text.toString()
        val number = findViewById<TextView>(R.id.textIdCard).text.toString()
        val cardInfo = IdentityCardInfo(
            realName,
            number,
            picArray2[0],
            picArray2[1]
        )
        val formFillInData = FormFillInData(
            id = data!!.id,
            type = data!!.type.toString(),
            isRequire = data!!.isRequire,
            cardInfo = cardInfo,
            childrenAlias = data!!.childrenAlias
        )
        data?.fillInData = formFillInData
    }


}
