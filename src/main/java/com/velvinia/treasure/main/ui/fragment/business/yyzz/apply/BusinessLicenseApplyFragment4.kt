/*
 * Collects the operator's personal details for a business licence application and hands them out
 * as a BusinessLicenseHandleData. Plain text fields are read straight from the views, option
 * pickers store a one-based code in private fields, and the birth picker writes a formatted date
 * into its TextView. Tapping either ID card container records the active side in mCurrentIdCard
 * and opens the camera or album. onActivityResult then uploads the picked image through
 * UtilAliyunOSS, and the upload callback previews the image and requests the file's online URL,
 * which is stored for that side. The commit button passes getValue() to the view model's
 * checkData4 and moves on only when that returns true.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.FileUrlBean
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.lib_base.utils.UtilAliyunOSS
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply4Binding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.CommonDialog
import com.velvinia.treasure.main.widget.photo.PhotoUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 营业执照申请-经营者信息
 */
class BusinessLicenseApplyFragment4 : BaseVMFragment<ModuleMainFragmentBusinessLicenseApply4Binding, BusinessLicenseApplyViewModel>, BusinessDataInterface<BusinessLicenseHandleData> {
    /**
     * Set only by the one-argument constructor. The no-argument one leaves it unset, and the
     * "last" and "commit" buttons then fall back to the host.
     */
    private lateinit var listener: BusinessStepInterface

    constructor()

    constructor(listener: BusinessStepInterface) {
        this.listener = listener
    }

    /**
     * The parent fragment is tried before the activity. If a parent fragment exists but does not
     * implement BusinessStepInterface, the cast yields null and the activity is not tried, so the
     * buttons do nothing.
     */
    private fun stepListener(): BusinessStepInterface? =
        if (::listener.isInitialized) listener else (parentFragment ?: activity) as? BusinessStepInterface

    /**
     * Lazy and backed by requireActivity(), so each array is first read from resources on the
     * first tap of its picker and must not be touched while the fragment is detached.
     */
    private val sexTitle by lazy { requireActivity().resources.getStringArray(R.array.business_license_options_sex) }
    private val natureTitle by lazy { requireActivity().resources.getStringArray(R.array.business_license_options_nature) }
    private val statusTitle by lazy { requireActivity().resources.getStringArray(R.array.business_license_options_job) }
    private val cultureTitle by lazy { requireActivity().resources.getStringArray(R.array.business_license_options_culture) }
    private val faceTitle by lazy { requireActivity().resources.getStringArray(R.array.business_license_options_member) }
    private val jobTitle by lazy { requireActivity().resources.getStringArray(R.array.business_license_options_nature_property) }

    /**
     * Holds only the uploader created last; the URL callbacks call dismissPopupView on whichever
     * instance this holds at that moment.
     */
    private var utilOSS: UtilAliyunOSS? = null
    /**
     * 1 means the front of the ID card and any other value means the back. It is read both when
     * the upload is created and again when the URL response arrives, so the result goes to
     * whichever side was tapped last.
     */
    private var mCurrentIdCard: Int = 1

    /**
     * Online URLs returned by getFileUrlSuccess. They stay empty until an upload and URL lookup
     * succeed, and getValue copies them as they are.
     */
    private var mCurrentFrontImage: String = ""
    private var mCurrentBackImage: String = ""

    /**
     * Tells the base fragment which binding variable receives the view model.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    // 营业执照申请ViewModel
    private val businessLicenseApplyViewModel: BusinessLicenseApplyViewModel by viewModels {
        // The factory builds the repository and data source once for this fragment's view model
        // store, and the same instance is shared by createViewModel and the commit check.
        BusinessLicenseApplyViewModelFactory(
            BusinessLicenseApplyRepository(
                MainDataSource()
            )
        )
    }

    /**
     * Returns the lazily created instance from viewModels, so the base class and initView work on
     * one object.
     */
    override fun createViewModel(): BusinessLicenseApplyViewModel {
        return businessLicenseApplyViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_apply4
    }

    /**
     * Wires every click handler on the inflated view, so it has to run after the view exists,
     * because each lookup uses requireView().
     */
    override fun initView() {
        requireView().findViewById<TextView>(R.id.mTvPersonSelect).setOnClickListener {
        }

        // Setting mCurrentIdCard before the dialog opens is what routes the later result to the
        // front preview and mCurrentFrontImage.
        requireView().findViewById<LinearLayout>(R.id.mContainerCardFront).setOnClickListener {
            mCurrentIdCard = 1
            activity?.run {
                CommonDialog.showTakePhotoDialog(
                    this,
                    object : CommonDialog.TakeDialogOpenClickListener {
                        override fun clickOpen() {
                            PhotoUtils.openCamera(this@BusinessLicenseApplyFragment4)
                        }
                    },
                    object : CommonDialog.TakeDialogSelectClickListener {
                        override fun clickSelect() {
                            PhotoUtils.openAlbum(this@BusinessLicenseApplyFragment4)
                        }
                    })
            }
        }
        // Same flow as the front card, but with 2 so the result lands in the back preview and
        // mCurrentBackImage.
        requireView().findViewById<LinearLayout>(R.id.mContainerCardBack).setOnClickListener {
            mCurrentIdCard = 2
            activity?.run {
                CommonDialog.showTakePhotoDialog(
                    this,
                    object : CommonDialog.TakeDialogOpenClickListener {
                        override fun clickOpen() {
                            PhotoUtils.openCamera(this@BusinessLicenseApplyFragment4)
                        }
                    },
                    object : CommonDialog.TakeDialogSelectClickListener {
                        override fun clickSelect() {
                            PhotoUtils.openAlbum(this@BusinessLicenseApplyFragment4)
                        }
                    })
            }
        }

        // The picker is given only the title list; the two null arguments leave the second and
        // third columns empty, so only options1 matters.
        requireView().findViewById<TextView>(R.id.mTvSex).setOnClickListener {
            activity?.let { activity ->
                CommonDialog.showNormalOptions(activity, sexTitle.toMutableList(), null, null,
                    object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            // options1 is a zero-based index, so picking the second entry stores
                            // 2. The -1 default remains until a choice is made.
                            gender = options1+1
                            requireView().findViewById<TextView>(R.id.mTvSex).text = sexTitle[options1]
                        }
                    })
            }
        }
        // The picker opens on the current time, and its result exists only as the TextView text,
        // which getValue later reads back as birth.
        requireView().findViewById<TextView>(R.id.mTvBirth).setOnClickListener {
            activity?.let { activity ->
                val pvTime = CommonDialog.showTimePicker(activity, Calendar.getInstance(),
                    object : OnTimeSelectListener {
                        override fun onTimeSelect(date: Date?, v: View?) {
                            requireView().findViewById<TextView>(R.id.mTvBirth).text =
                                TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
                        }
                    })
                // showTimePicker may return null, and in that case nothing is shown.
                pvTime?.show()
            }
        }
        // Unlike the other pickers, this one keeps no code. Only the chosen title text is kept,
        // and getValue sends it as nation.
        requireView().findViewById<TextView>(R.id.mTvNature).setOnClickListener {
            activity?.let { activity ->
                CommonDialog.showNormalOptions(activity, natureTitle.toMutableList(), null, null,
                    object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            requireView().findViewById<TextView>(R.id.mTvNature).text = natureTitle[options1]
                        }
                    })
            }
        }
        // Stores a one-based code in personnelType. The pickers for education, political outlook
        // and occupational status below follow the same pattern with their own fields.
        requireView().findViewById<TextView>(R.id.mTvPersonStatus).setOnClickListener {
            activity?.let { activity ->
                CommonDialog.showNormalOptions(activity, statusTitle.toMutableList(), null, null,
                    object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            personnelType = options1+1
                            requireView().findViewById<TextView>(R.id.mTvPersonStatus).text = statusTitle[options1]
                        }
                    })
            }
        }
        requireView().findViewById<TextView>(R.id.mTvPersonCulture).setOnClickListener {
            activity?.let { activity ->
                CommonDialog.showNormalOptions(activity, cultureTitle.toMutableList(), null, null,
                    object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            degreeOfEducation = options1+1
                            requireView().findViewById<TextView>(R.id.mTvPersonCulture).text = cultureTitle[options1]
                        }
                    })
            }
        }
        requireView().findViewById<TextView>(R.id.mTvPersonFace).setOnClickListener {
            activity?.let { activity ->
                CommonDialog.showNormalOptions(activity, faceTitle.toMutableList(), null, null,
                    object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            politicalOutlook = options1+1
                            requireView().findViewById<TextView>(R.id.mTvPersonFace).text = faceTitle[options1]
                        }
                    })
            }
        }
        requireView().findViewById<TextView>(R.id.mTvPersonJob).setOnClickListener {
            activity?.let { activity ->
                CommonDialog.showNormalOptions(activity, jobTitle.toMutableList(), null, null,
                    object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            occupationalStatus = options1+1
                            requireView().findViewById<TextView>(R.id.mTvPersonJob).text = jobTitle[options1]
                        }
                    })
            }
        }

        // No validation is done here, so going back keeps whatever has been entered in the views
        // and fields.
        requireView().findViewById<Button>(R.id.mBtnLast).setOnClickListener {
            stepListener()?.goLast()
        }
        // getValue() needs the view, and goNext is reached only when checkData4 accepts the built
        // data.
        requireView().findViewById<Button>(R.id.mBtnCommit).setOnClickListener {
            if(businessLicenseApplyViewModel.checkData4(getValue())){
                stepListener()?.goNext()
            }
        }
    }

    /**
     * Each code starts at -1 so an untouched picker can be told apart from a choice, which starts
     * at 1. getValue sends the value as the string "-1".
     */
    private var gender:Int =-1
    //occupationalStatus 职业状态
    private var occupationalStatus:Int =-1
    private var personnelType:Int =-1
    private var degreeOfEducation:Int =-1
    //politicalOutlook 政治面貌
    private var politicalOutlook:Int =-1


    /**
     * Handles results from both the album and the camera the same way. Cancelled or failed results
     * are ignored, so the previous image and URL stay in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    // Each returned media item starts its own upload, and utilOSS is reassigned
                    // for every item.
                    for (media in PictureSelector.obtainMultipleResult(data)) {
                        // On Android Q and later realPath is used instead of path, so the uploader
                        // receives a file path rather than the value media.path holds there.
                        val path: String = if (UtilCommon.isAndroidQ()) {
                            media.realPath
                        } else {
                            media.path
                        }
                        // If the fragment is detached, utilOSS becomes null and no upload starts
                        // for this item.
                        utilOSS = activity?.let {
                                when(mCurrentIdCard){
                                    1 ->{
                                        // The callback's objName is the uploaded object's name
                                        // used for the URL lookup, and its path is loaded into the
                                        // matching preview with 4 dp rounded corners.
                                        UtilAliyunOSS(it, path, { objName, path ->
                                            GlideUtil.loadRoundedCorners(requireActivity(), path, requireView().findViewById<ImageView>(R.id.mImgCardFront), SizeUtils.dp2px(4f), 0)
                                            getFileUrl(objName)
                                        })
                                    }
                                    else ->{
                                        UtilAliyunOSS(it, path, { objName, path ->
                                            GlideUtil.loadRoundedCorners(requireActivity(), path, requireView().findViewById<ImageView>(R.id.mImgCardBack), SizeUtils.dp2px(4f), 0)
                                            getFileUrl(objName)
                                        })
                                    }
                                }
                        }

                        // The upload runs only after the instance exists, and its callback drives
                        // getFileUrl.
                        utilOSS?.startUpload()
                    }
                }
            }
        }
    }

    /**
     * 通过objName获取文件在线Url
     */
    private fun getFileUrl(objName: String) {
        // Only requests the URL while attached. Inside the success lambda, it is the response
        // string, not the activity.
        activity?.let {
            startHttpBackSting(
                MyNetUtil.netInterface.getPictureUrl(objName),
                { getFileUrlSuccess(it) },
                { getFileUrlFail() }
            )
        }
    }

    /**
     * 文件url获取成功回调
     */
    private fun getFileUrlSuccess(responseStr: String) {
        // The popup is closed before the response is checked, so it also closes when the server
        // reports an error.
        utilOSS?.dismissPopupView()
        // A code of "1" counts as success. Any other code shows the server's message and leaves
        // the stored URLs unchanged.
        if (UtilJson.getCode(responseStr) == "1") {
            LogUtils.d(responseStr)
            val bean = GsonUtils.fromJson(responseStr, FileUrlBean::class.java)
            // The side is read at response time, not at upload time.
            when(mCurrentIdCard){
                1 ->{
                    mCurrentFrontImage = bean.url
                }
                else ->{
                    mCurrentBackImage = bean.url
                }
            }
        } else {
            // The message is put into a template, so a null message shows as the text "null".
            val message = UtilJson.getMessage(responseStr)
            context?.let { Toast.makeText(it, "$message", Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * 文件Url获取失败回调
     */
    private fun getFileUrlFail() {
        // Only closes the popup. The stored URL keeps its previous value, which is empty if no
        // earlier lookup succeeded.
        utilOSS?.dismissPopupView()
    }

    override fun lazyLoad() {
    }

    /**
     * Builds a new object on each call from the current view text and fields, so it needs the view
     * to exist. Empty inputs pass through as empty strings or "-1".
     */
    override fun getValue(): BusinessLicenseHandleData {
        val handleData = BusinessLicenseHandleData()
        handleData.nameOfOperator = requireView().findViewById<EditText>(R.id.mTvPersonName).text.toString()
        handleData.photoOfOperatorIdCard = mCurrentFrontImage
        handleData.photoOfOperatorIdCardBack = mCurrentBackImage
        // The certificate type is fixed here and cannot be changed from the view.
        handleData.typeOfOperatorCertificate = "1"
        handleData.operatorCertificateNumber = requireView().findViewById<EditText>(R.id.mEdtCard).text.toString()
        // The one-based picker codes are sent as strings, so choosing the first entry gives "1".
        handleData.gender = gender.toString()
        handleData.birth = requireView().findViewById<TextView>(R.id.mTvBirth).text.toString()
        handleData.nation = requireView().findViewById<TextView>(R.id.mTvNature).text.toString()
        handleData.domicile = requireView().findViewById<EditText>(R.id.mEdtAddress).text.toString()
        handleData.personnelType = personnelType.toString()
        handleData.degreeOfEducation = degreeOfEducation.toString()
        handleData.politicalOutlook = politicalOutlook.toString()
        handleData.occupationalStatus = occupationalStatus.toString()
        handleData.telephone = requireView().findViewById<EditText>(R.id.mEdtPersonPhone).text.toString()
        handleData.operatorPostcode = requireView().findViewById<EditText>(R.id.mEdtPersonCode).text.toString()
        return handleData
    }
}
