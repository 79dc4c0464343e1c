/*
 * Collects the first step of a business license application: agent and contact details, front and
 * back ID card photos, pickup method, urban/rural sign and accepting authority. Option dialogs
 * turn a picked index into a 1-based code kept in fields. A photo tap records which card side is
 * active; the picked image is then uploaded, previewed and resolved to a URL that is stored for
 * that side. getValue gathers all of this into one BusinessLicenseHandleData, which the commit
 * button hands to the view model's check before asking the step listener to move on.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.formwidget.organization.AddressOrganizationLayout
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.FileUrlBean
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.lib_base.utils.UtilAliyunOSS
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply1Binding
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
import kotlinx.android.synthetic.main.module_main_fragment_business_license_apply1.*

class BusinessLicenseApplyFragment1() :
    BaseVMFragment<ModuleMainFragmentBusinessLicenseApply1Binding, BusinessLicenseApplyViewModel>(),
    BusinessDataInterface<BusinessLicenseHandleData> {
    // Only the secondary constructor sets this; the Last and Commit buttons read it, and fall back
    // to the host when the fragment was built with the no-argument constructor.
    private lateinit var listener: BusinessStepInterface

    constructor(listener: BusinessStepInterface) : this() {
        this.listener = listener
    }

    // Prefers the constructor-supplied listener; otherwise uses the parent fragment, or the
    // activity when there is no parent, cast with as?, so when neither implements the interface
    // this is null and the Last/Commit clicks do nothing.
    private fun stepListener(): BusinessStepInterface? =
        if (::listener.isInitialized) listener else (parentFragment ?: activity) as? BusinessStepInterface

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    // Built lazily through the factory, which wires repository and data source; the first access
    // comes from createViewModel or a Commit click.
    private val businessLicenseApplyViewModel by viewModels<BusinessLicenseApplyViewModel> {
        BusinessLicenseApplyViewModelFactory(BusinessLicenseApplyRepository(MainDataSource()))
    }

    override fun createViewModel(): BusinessLicenseApplyViewModel {
        return businessLicenseApplyViewModel
    }

    override fun lazyLoad() {
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_apply1
    }

    // Lazy, so the array is read on the first dialog open; requireActivity() throws if that
    // happens while the fragment is detached.
    private val licenseWays by lazy {
        requireActivity().resources.getStringArray(R.array.business_license_options_way)
    }
    private val licenseSign by lazy {
        requireActivity().resources.getStringArray(R.array.business_license_options_sign)
    }
    private var claimMethod: Int = -1 //领取方式（1: 自取， 2邮寄）
    // Stays -1 until a sign is picked, and getValue then sends "-1".
    private var urbanAndRuralSigns: Int = -1

    override fun initView() {
        mTvLicenseWay.setOnClickListener {
            this.activity?.let {
                CommonDialog.showNormalOptions(it, licenseWays.toMutableList(),
                    null,
                    null,object :OnOptionsSelectListener{
                        override fun onOptionsSelect(
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            v: View?
                        ) {
                            mTvLicenseWay.text = licenseWays[options1]
                            // Stored 1-based: picking index 1 gives claimMethod 2, which both
                            // shows the extra container below and makes getValue include recipient
                            // and address.
                            claimMethod = options1 + 1
                            if (options1 == 1) {
                                mContainerLicenseWay.visibility = View.VISIBLE
                            } else {
                                mContainerLicenseWay.visibility = View.GONE
                            }
                        }
                    })
            }
        }
        mTvSign.setOnClickListener {
            this.activity?.let {
                CommonDialog.showNormalOptions(it, licenseSign.toMutableList(),
                    null,
                    null,object :OnOptionsSelectListener{
                        override fun onOptionsSelect(
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            v: View?
                        ) {
                            // Same 1-based mapping as claimMethod: index 0 becomes 1, index 1
                            // becomes 2.
                            urbanAndRuralSigns = options1 + 1
                            mTvSign.text = licenseSign[options1]
                        }
                    })
            }
        }

        mContainerCardFront.setOnClickListener {
            // Set before the dialog opens because the result arrives later in onActivityResult,
            // which reads this field to pick the image view and the URL slot.
            mCurrentIdCard = 1
            this.activity?.let {
                CommonDialog.showTakePhotoDialog(it, object : CommonDialog.TakeDialogOpenClickListener {
                    override fun clickOpen() {
                        PhotoUtils.openCamera(this@BusinessLicenseApplyFragment1)
                    }
                }, object : CommonDialog.TakeDialogSelectClickListener {
                    override fun clickSelect() {
                        PhotoUtils.openAlbum(this@BusinessLicenseApplyFragment1)
                    }
                })
            }
        }
        mContainerCardBack.setOnClickListener {
            mCurrentIdCard = 2
            this.activity?.let {
                CommonDialog.showTakePhotoDialog(
                    it,
                    object : CommonDialog.TakeDialogOpenClickListener {
                        override fun clickOpen() {
                            PhotoUtils.openCamera(this@BusinessLicenseApplyFragment1)
                        }
                    },
                    object : CommonDialog.TakeDialogSelectClickListener {
                        override fun clickSelect() {
                            PhotoUtils.openAlbum(this@BusinessLicenseApplyFragment1)
                        }
                    })
            }
        }
        mTvOffice.setOnClickListener {
        }

        // 受理机关
        mChooseLayout.setProp(
            Props(
                type = OldFormType.address,
                title = "受理机关",
                isRequire = true,
                placeholder = "请选择受理机关",
                minLevel = 4
            )
        )
        mChooseLayout.setDividerVisiable(false)
        mBtnLast.setOnClickListener {
            stepListener()?.goLast()
        }
        mBtnCommit.setOnClickListener {
            // Validates a fresh snapshot from getValue; moving to the next step happens only when
            // checkData1 returns true.
            if (businessLicenseApplyViewModel.checkData1(getValue())) {
                stepListener()?.goNext()
            }
        }
    }

    private var utilOSS: UtilAliyunOSS? = null

    private var mCurrentIdCard = 1 //1 正面 2 背面
    private var mCurrentFrontImage = ""
    private var mCurrentBackImage = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Album and camera results are handled alike; any other request code or a cancelled result
        // is ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val localMedias = PictureSelector.obtainMultipleResult(data)
            localMedias.forEach {
                // On Android Q and later the media's realPath is used, otherwise its path.
                val filePath: String = if (UtilCommon.isAndroidQ()) it.realPath else it.path
                // Each picked item replaces utilOSS, so with several results only the last
                // uploader is kept for the later dismissPopupView calls.
                utilOSS = this.activity?.let { activity ->
                    if (mCurrentIdCard != 1) {
                        UtilAliyunOSS(activity, filePath, { objName: String, localMediaPath: String ->
                            GlideUtil.loadRoundedCorners(
                                requireActivity(),
                                localMediaPath,
                                mImgCardBack,
                                SizeUtils.dp2px(4f),
                                0
                            )
                            // After the upload finishes, the object name is sent to the server to
                            // obtain a URL for it.
                            getFileUrl(objName)
                        })
                    } else {
                        UtilAliyunOSS(activity, filePath, { objName: String, localMediaPath: String ->
                            GlideUtil.loadRoundedCorners(
                                requireActivity(),
                                localMediaPath,
                                mImgCardFront,
                                SizeUtils.dp2px(4f),
                                0
                            )
                            getFileUrl(objName)
                        })
                    }
                }
                utilOSS?.startUpload()
            }
        }
    }

    private fun getFileUrl(objName: String) {
        // The request is only made while the fragment has an activity; otherwise the URL is never
        // fetched and the popup stays.
        activity?.let {
            startHttpBackSting(
                MyNetUtil.netInterface.getPictureUrl(objName), this::getFileUrlSuccess,
                this::getFileUrlFail,
            )
        }
    }

    private fun getFileUrlSuccess(responseStr: String) {
        // The upload popup is closed first, whatever the response code.
        utilOSS?.dismissPopupView()
        val code = UtilJson.getCode(responseStr)
        // Only code "1" counts as success; the body is then parsed as FileUrlBean.
        if (code == "1") {
            LogUtils.d(responseStr)
            val bean = GsonUtils.fromJson(responseStr, FileUrlBean::class.java)
            // The side is read when the response arrives, not when the photo was picked, so the
            // URL goes to whichever side is current at that time.
            if (mCurrentIdCard != 1) {
                mCurrentBackImage = bean.url
            } else {
                mCurrentFrontImage = bean.url
            }
        } else {
            // Any other code shows the server message as a short toast and leaves both stored URLs
            // unchanged.
            val message = UtilJson.getMessage(responseStr)
            context?.let {
                Toast.makeText(it, message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // A failed request only closes the popup; the stored URL keeps its previous value, empty if no
    // upload for that side has succeeded.
    private fun getFileUrlFail() {
        utilOSS?.dismissPopupView()
    }

    // Builds a new object on every call straight from the current view texts and fields, so
    // repeated calls reflect later edits.
    override fun getValue(): BusinessLicenseHandleData {
        val data = BusinessLicenseHandleData()

        data.agent = mEdtAgent.text.toString()
        data.idCardPhoto = mCurrentFrontImage
        data.idCardPhotoBack = mCurrentBackImage
        // Certificate type is always "1" here; the number comes from the agent card field.
        data.certificateType = "1"
        data.certificateNumber = mEdtAgentCard.text.toString()
        // Sent as text, for example "2" for mailing, or "-1" if no way was chosen.
        data.claimMethod = claimMethod.toString()
        // Recipient and address are copied only for mailing; for pickup they are not set here,
        // even if the hidden fields hold text.
        if (claimMethod == 2) {
            data.recipient = mEdtPersonName.text.toString()
            data.receivingAddress = mEdtAddress.text.toString()
        }

        data.contactNumber = mEdtPhone.text.toString()
        // The organizational form is fixed to the same Chinese string on every submission.
        data.basicOrganizational = "个人经营"
        data.numberOfEmployees = mEdtPersonNum.text.toString()
        data.amountOfFunds = mEdtPriceNum.text.toString()
        data.urbanAndRuralSigns = urbanAndRuralSigns.toString()
        data.getContactNumber = mEdtContactPhone.text.toString()
        data.postcode = mEdtZip.text.toString()
        // The authority is the id of the organization chosen in the address picker set up in
        // initView with minLevel 4.
        data.acceptanceAuthority = mChooseLayout.getValues().organization.id

        return data
    }
}
