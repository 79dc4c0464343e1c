/*
 * Collects a business-license applicant's delegated agent details: name, ID number, phone, a
 * picked date and uploaded front and back ID-card photos. Tapping a card container records which
 * side is active in mCurrentIdCard and opens a camera-or-album dialog. The picker result comes
 * back through onActivityResult. Each image is uploaded by UtilAliyunOSS, shown locally, and then
 * resolved to a URL through getFileUrl. getFileUrlSuccess stores that URL in the front or back
 * field, again chosen by mCurrentIdCard. getValue bundles the form into a
 * BusinessLicenseEnterpriseHandleData, and the commit button advances the step listener only if
 * the view model's checkData1 accepts it.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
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
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataAgent
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.CommonDialog
import com.velvinia.treasure.main.widget.photo.PhotoUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import kotlinx.android.synthetic.main.module_main_fragment_business_license_enterprise_entrust.*

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 营业执照申请-企业-委托人信息
 */
class BusinessLicenseEnterpriseEntrustFragment(var listener: BusinessStepInterface) : BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding, BusinessLicenseEnterpriseApplyViewModel>(), BusinessDataInterface<BusinessLicenseEnterpriseHandleData>{

    /**
     * The view model is built from a repository over a fresh MainDataSource, and createViewModel
     * hands this same instance to the base class.
     */
    private val businessLicenseApplyViewModel : BusinessLicenseEnterpriseApplyViewModel by viewModels {
        BusinessLicenseEnterpriseApplyViewModelFactory(BusinessLicenseEnterpriseApplyRepository(MainDataSource()))
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): BusinessLicenseEnterpriseApplyViewModel {
        return businessLicenseApplyViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_enterprise_entrust
    }

    override fun lazyLoad() {
    }

    /**
     * 1 means the front of the ID card, and any other value means the back. It is read both when
     * an upload starts and later when its URL response arrives.
     */
    private var mCurrentIdCard = 1
    /**
     * Holds the most recently created uploader, so dismissPopupView in the success and failure
     * callbacks acts on that one.
     */
    private var utilOSS: UtilAliyunOSS? = null
    /**
     * Both URLs stay empty until the URL lookup succeeds, and getValue sends them as they are.
     */
    private var mCurrentFrontImage = ""
    private var mCurrentBackImage = ""

    override fun initView() {


        // The side must be set before the dialog opens, because onActivityResult does not receive
        // it in the intent.
        requireView().findViewById<LinearLayout>(R.id.mContainerCardFront)
            .setOnClickListener {
                mCurrentIdCard = 1
                activity?.let {
                    CommonDialog.showTakePhotoDialog(it, {
                        PhotoUtils.openCamera(
                            this
                        )
                    }, {
                        PhotoUtils.openAlbum(
                            this
                        )
                    })
                }
            }

        requireView().findViewById<LinearLayout>(R.id.mContainerCardBack).setOnClickListener {
            mCurrentIdCard = 2
            activity?.let {
                CommonDialog.showTakePhotoDialog(it, {
                    PhotoUtils.openCamera(
                        this
                    )
                }, {
                    PhotoUtils.openAlbum(
                        this
                    )
                })
            }
        }


        // Shows a date picker starting from the current time and writes the chosen date into
        // mTvTime as a four-digit year, two-digit month and two-digit day joined by hyphens.
        requireView().findViewById<TextView>(R.id.mTvTime).setOnClickListener {
            activity?.let {
                val timePicker = CommonDialog.showTodayTimePicker(it, Calendar.getInstance(),{ date, _ ->
                    mTvTime.text=TimeUtils.date2String(
                        date,
                        SimpleDateFormat("yyyy-MM-dd")
                    )


                })
                timePicker?.show()
            }
        }

        requireView().findViewById<Button>(R.id.mBtnLast).setOnClickListener {
            listener.goLast()
        }
        requireView().findViewById<Button>(R.id.mBtnCommit).setOnClickListener {

            // The step advances only when checkData1 returns true on a freshly built getValue
            // snapshot; otherwise the fragment stays put.
            if(businessLicenseApplyViewModel.checkData1(getValue()))
                listener.goNext()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks return without uploading. Album and camera results share one branch
        // because both are read through PictureSelector.
        if (resultCode == RESULT_OK) {
            when (requestCode) {

                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {

                    for (media in PictureSelector.obtainMultipleResult(data)) {
                        // On Android Q and later the real path is used instead of path when
                        // handing the file to the uploader.
                        val path = if (UtilCommon.isAndroidQ()) {
                            media.realPath
                        } else {
                            media.path
                        }

                        // If the fragment is detached, activity is null, utilOSS becomes null and
                        // the upload is skipped.
                        utilOSS = activity?.let {
                            // Side 1 previews into mImgCardFront and any other side into
                            // mImgCardBack, with 4dp rounded corners.
                            if (mCurrentIdCard != 1) {
                                UtilAliyunOSS(it, path) { fileName, localFile ->
                                    GlideUtil.loadRoundedCorners(
                                        requireActivity(),
                                        localFile, mImgCardBack, SizeUtils.dp2px(4F), 0
                                    )
                                    // The callback's fileName is the uploaded object's name, which
                                    // the server turns into a URL.
                                    getFileUrl(fileName)
                                }
                            } else {
                                UtilAliyunOSS(it, path) { fileName, localFile ->
                                    GlideUtil.loadRoundedCorners(
                                        requireActivity(),
                                        localFile, mImgCardFront, SizeUtils.dp2px(4F), 0
                                    )
                                    getFileUrl(fileName)
                                }
                            }
                        }
                        utilOSS?.startUpload()
                    }
                }
            }
        }
    }

    /**
     * The request runs only while an activity is attached. Its outcome lands in getFileUrlSuccess
     * or getFileUrlFail.
     */
    private fun getFileUrl(objName: String) {
        activity?.let {
            startHttpBackSting(
                MyNetUtil.netInterface.getPictureUrl(
                    objName
                ), ::getFileUrlSuccess, ::getFileUrlFail
            )
        }
    }

    private fun getFileUrlSuccess(responseStr: String) {
        // The uploader's popup is dismissed before the response code is inspected, so it closes on
        // both success and error codes.
        utilOSS?.dismissPopupView()
        // Code "1" is treated as success. For example, a "1" response is parsed into FileUrlBean,
        // and its url fills mCurrentFrontImage when mCurrentIdCard is 1. Any other code shows the
        // server's message in a short toast.
        when (UtilJson.getCode(responseStr)) {

            "1" -> {
                LogUtils.d(responseStr)
                val fileUrlBean = GsonUtils.fromJson<FileUrlBean>(
                    responseStr, FileUrlBean::class.java
                )
                when {
                    mCurrentIdCard != 1 -> {
                        mCurrentBackImage = fileUrlBean.url
                    }
                    else -> {
                        mCurrentFrontImage = fileUrlBean.url
                    }
                }
            }

            else -> {
                context?.let {
                    Toast.makeText(
                        it, UtilJson.getMessage(responseStr).toString(), Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }
    }

    /**
     * On a network failure only the popup is closed. The stored URLs keep their previous values.
     */
    private fun getFileUrlFail() {
        utilOSS?.dismissPopupView()
    }

    /**
     * Builds a new agent data object from the current field values on each call.
     */
    override fun getValue(): BusinessLicenseEnterpriseHandleData {
        return BusinessLicenseEnterpriseHandleDataAgent().apply {

            // The user id comes from stored preferences under the "userId" key.
            userId = SpUtils.instance.decodeString("userId")
            agent=mEdtAgent.text.toString()
            idCardPhoto=mCurrentFrontImage
            idCardPhotoBack=mCurrentBackImage
            // The certificate type is fixed, so certificateNumber is always sent as an ID-card
            // number.
            certificateType="1"//1-身份证
            certificateNumber=mEdtAgentCard.text.toString()
            agentPhone=mEdtPersonPhone.text.toString()
            // If no date has been picked, agentTime carries whatever text mTvTime currently shows.
            agentTime=mTvTime.text.toString()

        }
    }
}
