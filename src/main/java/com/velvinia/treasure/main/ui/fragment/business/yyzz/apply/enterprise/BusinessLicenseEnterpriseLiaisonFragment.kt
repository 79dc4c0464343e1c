/*
 * Collects the contact-person step of an enterprise business licence application: name, ID number,
 * phone, and front and back ID card photos. Tapping a card container records the pending side in
 * mCurrentIdCard and opens a camera-or-album dialog. The picker result comes back through
 * onActivityResult, which uploads each file with UtilAliyunOSS, shows a preview, and asks the
 * server for the file's URL through getFileUrl. The URL is stored as the front or back image
 * according to mCurrentIdCard when the response arrives. getValue packs all fields for the commit
 * button, which validates them through the view model before advancing.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.FileUrlBean
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.lib_base.utils.UtilAliyunOSS
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataLiaison
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.CommonDialog
import com.velvinia.treasure.main.widget.photo.PhotoUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import kotlinx.android.synthetic.main.module_main_fragment_business_license_enterprise_liaison.*

/**
 * 企业营业执照申请页面—联系人
 */

class BusinessLicenseEnterpriseLiaisonFragment(listener: BusinessStepInterface) :
    BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseLiaisonBinding, BusinessLicenseEnterpriseApplyViewModel>(),
    BusinessDataInterface<BusinessLicenseEnterpriseHandleData> {

    // Step host that receives the goLast and goNext navigation calls from the two buttons.
    var listener = listener

    // Card side for the next picker result: 1 means front, and any other value is treated as back
    // by both when blocks. It is read again when the URL response arrives, so choosing the other
    // side before then sends the URL to the newly chosen side.
    private var mCurrentIdCard = 1
    // Server URLs set by getFileUrlSuccess. They stay empty until an upload and URL lookup
    // succeed, and getValue passes them on unchanged.
    private var mCurrentFrontImage = ""
    private var mCurrentBackImage = ""
    // Uploader for the most recently selected file; only this instance's popup is dismissed when a
    // URL response returns.
    private var utilOSS: UtilAliyunOSS? = null

    // Created lazily through a factory that wires the repository and data source. createViewModel
    // returns this same instance, so the base class binding and the commit check share one view
    // model.
    private val businessLicenseApplyViewModel: BusinessLicenseEnterpriseApplyViewModel by viewModels {
        BusinessLicenseEnterpriseApplyViewModelFactory(
            BusinessLicenseEnterpriseApplyRepository(
                MainDataSource()
            )
        )
    }

    // Binding variable id under which the base class places the view model into the layout.
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): BusinessLicenseEnterpriseApplyViewModel {
        return businessLicenseApplyViewModel
    }

    override fun lazyLoad() {
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_enterprise_liaison
    }

    override fun initView() {
        // Sets the pending side before the dialog opens, so the later picker result is routed to
        // the front image.
        mContainerCardFront.setOnClickListener {
            mCurrentIdCard = 1
            activity?.let {
                CommonDialog.showTakePhotoDialog(it,
                    CommonDialog.TakeDialogOpenClickListener {
                        PhotoUtils.openCamera(this@BusinessLicenseEnterpriseLiaisonFragment)
                    },
                    CommonDialog.TakeDialogSelectClickListener {
                        PhotoUtils.openAlbum(this@BusinessLicenseEnterpriseLiaisonFragment)
                    })
            }
        }

        mContainerCardBack.setOnClickListener {
            mCurrentIdCard = 2
            activity?.let {
                CommonDialog.showTakePhotoDialog(it,
                    CommonDialog.TakeDialogOpenClickListener {
                        PhotoUtils.openCamera(this@BusinessLicenseEnterpriseLiaisonFragment)
                    },
                    CommonDialog.TakeDialogSelectClickListener {
                        PhotoUtils.openAlbum(this@BusinessLicenseEnterpriseLiaisonFragment)
                    })
            }
        }

        mBtnLast.setOnClickListener {
            listener.goLast()
        }

        // Advances only when checkData2 accepts the collected data; otherwise the step stays where
        // it is.
        mBtnCommit.setOnClickListener {
            val args = getValue()
            if (businessLicenseApplyViewModel.checkData2(args))
                listener.goNext()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only successful results from the album (CHOOSE_REQUEST) or the camera
        // (REQUEST_CAMERA). Cancelled or unrelated results go only to the superclass.
        if (resultCode == Activity.RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val selectList = PictureSelector.obtainMultipleResult(data)

            // If several media come back, each starts its own upload, and utilOSS ends up
            // referencing the last one.
            for (media in selectList) {
                val picturePath = if (UtilCommon.isAndroidQ()) media.realPath else media.path
                // When the fragment has no activity, the branch yields null and no upload starts
                // for that file.
                utilOSS = when (mCurrentIdCard) {
                    1 -> {
                        activity?.let {
                            // The callback receives the uploaded object name and the local path.
                            // The path feeds a 4dp rounded-corner preview, and the object name is
                            // then resolved to a server URL.
                            UtilAliyunOSS(it, picturePath, { objName, path ->
                                GlideUtil.loadRoundedCorners(requireActivity(), path, mImgCardFront, SizeUtils.dp2px(4f), 0)
                                getFileUrl(objName)
                            })
                        }

                    }
                    else -> {
                        activity?.let {
                            UtilAliyunOSS(it, picturePath, { objName, path ->
                                GlideUtil.loadRoundedCorners(requireActivity(), path, mImgCardBack, SizeUtils.dp2px(4f), 0)
                                getFileUrl(objName)
                            })
                        }
                    }
                }
                utilOSS?.startUpload()
            }
        }
    }

    /**
     * 根据objName向服务端请求网络地址
     */
    private fun getFileUrl(objName: String) {
        activity?.let {
            // The request is made only while attached to an activity; the success lambda receives
            // the raw response string.
            startHttpBackSting(
                MyNetUtil.netInterface.getPictureUrl(objName),
                {
                    getFileUrlSuccess(it)
                },
                {
                    getFileUrlFail()
                }
            )
        }
    }

    /**
     * 获取服务端网络地址成功
     */
    private fun getFileUrlSuccess(responseStr: String) {
        // The popup is dismissed before the code check, so both success and error responses close
        // it.
        utilOSS?.dismissPopupView()
        // A code of "1" means success; the parsed url overwrites the image for the current side.
        if (UtilJson.getCode(responseStr) == "1") {//成功
            LogUtils.d(responseStr)
            val data = GsonUtils.fromJson(responseStr, FileUrlBean::class.java)
            when (mCurrentIdCard) {
                1 -> {
                    mCurrentFrontImage = data.url
                }
                else -> {
                    mCurrentBackImage = data.url
                }
            }

        } else {//失败
            val message = UtilJson.getMessage(responseStr)
            // Shows the server's message. The string template turns a null message into the text
            // "null".
            context?.let { Toast.makeText(it, "$message", Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * 获取服务端网络地址失败
     */
    private fun getFileUrlFail() {
        // A transport failure only closes the popup; any previously stored URL is kept.
        utilOSS?.dismissPopupView()
    }

    override fun getValue(): BusinessLicenseEnterpriseHandleData {
        return BusinessLicenseEnterpriseHandleDataLiaison().apply {
            // userId is read from shared storage rather than from the form.
            userId = SpUtils.getInstance().decodeString("userId")
            baseName = mEdtAgent.text.toString()
            idCardPhoto = mCurrentFrontImage
            idCardPhotoBack = mCurrentBackImage
            // certificateType is fixed at "1" for every submission from this step.
            certificateType = "1"
            certificateNumber = mEdtAgentCard.text.toString()
            getContactNumber = mEdtPersonPhone.text.toString()
        }
    }
}
