/*
 * Validates a business licence application held in one BusinessLicenseHandleData and sends it
 * through the repository. Each checkData method covers one group of fields and does not depend on
 * the others. Each stops at the first missing value, shows a short toast about it and returns
 * false, so a call shows at most one toast. isExist asks the repository about a fontSize and
 * industry statement pair and publishes the answer in isExistResult. businessSingleAdd submits the
 * whole object, reports progress through loadingStatus and closes the apply screen when the result
 * is true.
 */
package com.velvinia.treasure.main.viewmodel.business.yyzz.apply

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.net.exception.ExceptionHandle
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.other.LoadState
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseApplyRepository
import com.velvinia.treasure.main.ui.activity.business.yyzz.apply.BusinessLicenseApplyActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The repository is the only remote source here, and both isExist and businessSingleAdd call it
 * from coroutines in viewModelScope, which are cancelled when the view model is cleared.
 */
class BusinessLicenseApplyViewModel(var businessLicenseApplyRepository: BusinessLicenseApplyRepository) : ViewModel() {

    /**
     * Starts as Complete, so observers see an idle state before any submission. businessSingleAdd
     * moves it to Loading, then to Success or to Fail with the throwable's message, or with an
     * empty string when the message is null.
     */
    var loadingStatus = MutableLiveData<LoadState>(LoadState.Complete())
    /**
     * Has no value until the first isExist request finishes. A null repository answer is published
     * as false, while rejected input and failed requests leave it unchanged, so observers get no
     * event for them.
     */
    var isExistResult = MutableLiveData<Boolean>()


    fun isExist(
        fontSize: String,
        industryStatement: String
    ) {
        // Empty input returns here before any coroutine starts, so no request is made and the only
        // feedback is the toast from checkExistData.
        if (!checkExistData(fontSize, industryStatement)) {
            return
        }
        // Handles any throwable from the request by showing its message as a toast and printing a
        // stack trace. isExistResult is not updated on this path.
        val handler = CoroutineExceptionHandler { _, throwable ->
            ExceptionHandle.toastExceptionMsg(throwable)
            Exception(throwable).printStackTrace()
        }
        viewModelScope.launch(handler) {
            // The result is set with value rather than posted, which is allowed because
            // viewModelScope launches on the main dispatcher.
            val data = businessLicenseApplyRepository.isExist(fontSize, industryStatement)
            if (data == null) {
                isExistResult.value = false
            } else {
                isExistResult.value = data
            }

        }
    }

    /**
     * fontSize is checked before industryStatement, so when both are empty only the fontSize toast
     * is shown.
     */
    private fun checkExistData(fontSize: String, industryStatement: String): Boolean {
        if (fontSize.isEmpty()) {
            ToastUtils.showShort("请先填写字号")
            return false
        }
        if (industryStatement.isEmpty()) {
            ToastUtils.showShort("请先选择行业表述")
            return false
        }
        return true
    }


    /**
     * Checks area, fontSize, pinyin, industry statement and organizational form in that order,
     * then requires isNameExist to be true. For example, with areaId and fontSize both empty, only
     * the area toast appears and false is returned. This method reads data.isNameExist and never
     * isExistResult.
     */
    fun checkData(data: BusinessLicenseHandleData): Boolean {

        if (TextUtils.isEmpty(data.areaId)) {
            ToastUtils.showShort("请选择区域")
            return false
        }
        if (TextUtils.isEmpty(data.fontSize)) {
            ToastUtils.showShort("请输入字号")
            return false
        }
        if (TextUtils.isEmpty(data.pinyin)) {
            ToastUtils.showShort("请输入拼音")
            return false
        }
        if (TextUtils.isEmpty(data.industryStatement)) {
            ToastUtils.showShort("请选择行业表述")
            return false
        }
        if (TextUtils.isEmpty(data.organizationalForm)) {
            ToastUtils.showShort("请选择组织形式")
            return false
        }
        if (!data.isNameExist) {
            ToastUtils.showShort("请进行名称去重")
            return false
        }
        return true
    }





    fun businessSingleAdd(body:BusinessLicenseHandleData) {
        // On any failure this posts Fail first, then toasts the message and prints the trace, so a
        // Loading state is always followed by Success or Fail.
        val handler = CoroutineExceptionHandler { _, throwable ->
            loadingStatus.postValue(LoadState.Fail(throwable.message ?: ""))
            ExceptionHandle.toastExceptionMsg(throwable)
            Exception(throwable).printStackTrace()
        }
        viewModelScope.launch(handler) {
            // Every state change here uses postValue. Posts are delivered later on the main
            // thread, so an observer can see only the last of several quick posts.
            loadingStatus.postValue(LoadState.Loading())
            val data = businessLicenseApplyRepository.businessSingleAdd(body)
            // Success is posted whenever the call returns without throwing, even when data is
            // false or null. Only a true result shows the success toast and finishes
            // BusinessLicenseApplyActivity.
            loadingStatus.postValue(LoadState.Success())
            if (data == true) {
                ToastUtils.showShort("申请成功")
                ActivityUtils.finishActivity(BusinessLicenseApplyActivity::class.java)

            }
        }
    }




    /**
     * Covers the agent, both sides of the ID photo, certificate number, claim method, contact
     * numbers, staff count, funds, urban and rural sign, postcode and accepting authority, in that
     * order.
     */
    fun checkData1(data: BusinessLicenseHandleData): Boolean {
        if (TextUtils.isEmpty(data.agent)) {
            ToastUtils.showShort("请输入委托代理人")
            return false
        }
        if (TextUtils.isEmpty(data.idCardPhoto)) {
            ToastUtils.showShort("请上传完整的身份证件照片")
            return false
        }
        if (TextUtils.isEmpty(data.idCardPhotoBack)) {
            ToastUtils.showShort("请上传完整的身份证件照片")
            return false
        }
        if (TextUtils.isEmpty(data.certificateNumber)) {
            ToastUtils.showShort("请输入证件号码")
            return false
        }
        // A value of "-1" fails here just as an empty one does, so only an explicit choice passes.
        if (TextUtils.isEmpty(data.claimMethod) || data.claimMethod.equals("-1")) {
            ToastUtils.showShort("请选择营业执照领取方式")
            return false
        }
        // Recipient and receiving address are required only when claimMethod is "2". Any other
        // accepted value skips both checks and continues with contactNumber.
        if (data.claimMethod.equals("2")) {
            if (TextUtils.isEmpty(data.recipient)) {
                ToastUtils.showShort("请输入领取人")
                return false
            }
            if (TextUtils.isEmpty(data.receivingAddress)) {
                ToastUtils.showShort("请输入领取人地址")
                return false
            }
        }
        if (TextUtils.isEmpty(data.contactNumber)) {
            ToastUtils.showShort("请输入联系电话")
            return false
        }

        if (TextUtils.isEmpty(data.numberOfEmployees)) {
            ToastUtils.showShort("请输入从业人数")
            return false
        }
        if (TextUtils.isEmpty(data.amountOfFunds)) {
            ToastUtils.showShort("请输入资金数额")
            return false
        }

        if (TextUtils.isEmpty(data.urbanAndRuralSigns) || data.urbanAndRuralSigns.equals("-1")) {
            ToastUtils.showShort("请选择城乡标志")
            return false
        }
        if (TextUtils.isEmpty(data.getContactNumber)) {
            ToastUtils.showShort("请输入联系电话")
            return false
        }

        if (TextUtils.isEmpty(data.postcode)) {
            ToastUtils.showShort("请输入邮编")
            return false
        }
        if (TextUtils.isEmpty(data.acceptanceAuthority)) {
            ToastUtils.showShort("请选择受理机关")
            return false
        }

        return true
    }



    /**
     * Requires the business address area, the detailed address and a property right that is
     * neither empty nor "-1".
     */
    fun checkData2(data: BusinessLicenseHandleData): Boolean {
        if (TextUtils.isEmpty(data.businessAddressAreaId)) {
            ToastUtils.showShort("请选择经营地址")
            return false
        }
        if (TextUtils.isEmpty(data.detailedAddress)) {
            ToastUtils.showShort("请输入详细地址")
            return false
        }
        if (TextUtils.isEmpty(data.propertyRight) || data.propertyRight.equals("-1")) {
            ToastUtils.showShort("请选择产权")
            return false
        }
        return true

    }


    /**
     * Only the third-level main industry category is checked, together with a non-empty business
     * scope.
     */
    fun checkData3(data: BusinessLicenseHandleData): Boolean {
        if (TextUtils.isEmpty(data.mainIndustryCategoryThree)) {
            ToastUtils.showShort("请选择主营行业类别")
            return false
        }
        if (TextUtils.isEmpty(data.businessScope)) {
            ToastUtils.showShort("请选择经营范围")
            return false
        }
        return true

    }


    /**
     * Checks the operator's personal fields. Each selection field (gender, personnel type,
     * education, political outlook, prior occupation) also rejects "-1" in the same way as empty.
     */
    fun checkData4(data: BusinessLicenseHandleData): Boolean {
        if (TextUtils.isEmpty(data.nameOfOperator)) {
            ToastUtils.showShort("请输入姓名")
            return false
        }
        if (TextUtils.isEmpty(data.photoOfOperatorIdCard)) {
            ToastUtils.showShort("请上传完整的身份证件照片")
            return false
        }
        if (TextUtils.isEmpty(data.photoOfOperatorIdCardBack)) {
            ToastUtils.showShort("请上传完整的身份证件照片")
            return false
        }
        if (TextUtils.isEmpty(data.operatorCertificateNumber)) {
            ToastUtils.showShort("请输入证件号码")
            return false
        }
        if (TextUtils.isEmpty(data.gender) || data.gender.equals("-1")) {
            ToastUtils.showShort("请选择性别")
            return false
        }
        if (TextUtils.isEmpty(data.birth)) {
            ToastUtils.showShort("请选择出生日期")
            return false
        }
        if (TextUtils.isEmpty(data.nation)) {
            ToastUtils.showShort("请选择民族")
            return false
        }
        if (TextUtils.isEmpty(data.domicile)) {
            ToastUtils.showShort("请输入户籍住所")
            return false
        }
        if (TextUtils.isEmpty(data.personnelType) || data.personnelType.equals("-1")) {
            ToastUtils.showShort("请选择人员类型")
            return false
        }
        if (TextUtils.isEmpty(data.degreeOfEducation) || data.degreeOfEducation.equals("-1")) {
            ToastUtils.showShort("请选择文化程度")
            return false
        }
        if (TextUtils.isEmpty(data.politicalOutlook) || data.politicalOutlook.equals("-1")) {
            ToastUtils.showShort("请选择政治面貌")
            return false
        }
        if (TextUtils.isEmpty(data.occupationalStatus) || data.occupationalStatus.equals("-1")) {
            ToastUtils.showShort("请选择申请前职业状况")
            return false
        }
        if (TextUtils.isEmpty(data.telephone)) {
            ToastUtils.showShort("请输入移动电话")
            return false
        }
        if (TextUtils.isEmpty(data.operatorPostcode)) {
            ToastUtils.showShort("请输入邮编")
            return false
        }
        return true

    }
    /**
     * Without party building the page sends no party fields (its form is hidden), so there is
     * nothing to require.
     */
    fun checkData5(data: BusinessLicenseHandleData): Boolean {
        if (!data.isOrganization) {
            return true
        }
        if (TextUtils.isEmpty(data.numberOfPeople)) {
            ToastUtils.showShort("请输入党员(预备党员)人数")
            return false
        }
        // As with the other selections, "-1" is rejected in the same way as an empty value.
        if (TextUtils.isEmpty(data.partyOrganizationSystem) || data.partyOrganizationSystem.equals("-1")) {
            ToastUtils.showShort("请选择党组织建制")
            return false
        }
        if (TextUtils.isEmpty(data.modeOfOrganization) || data.modeOfOrganization.equals("-1")) {
            ToastUtils.showShort("请选择党组织组件方式")
            return false
        }
        if (TextUtils.isEmpty(data.timeOfEstablishment)) {
            ToastUtils.showShort("请选择党组织组建时间")
            return false
        }
        return true

    }

    /**
     * This is the only check that takes a nullable argument. A null object fails with a toast, and
     * any non-null object passes without any of its fields being read.
     */
    fun checkData6(data: BusinessLicenseHandleData?): Boolean {
        if (data==null) {
            ToastUtils.showShort("请完善材料证明信息")
            return false
        }
        return true

    }





}
