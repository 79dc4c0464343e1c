package com.velvinia.treasure.main.viewmodel.business.yyzz.apply

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataAgent
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataLiaison
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataOffice
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataRegister
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataTax
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository

class BusinessLicenseEnterpriseApplyViewModel(
  var businessLicenseApplyRepository: BusinessLicenseEnterpriseApplyRepository
) : ViewModel() {

  suspend fun businessEnterpriseRegister(body: BusinessLicenseEnterpriseHandleDataRegister): String {
    return businessLicenseApplyRepository.businessEnterpriseRegister(body)
  }

  suspend fun businessEnterpriseAgent(body: BusinessLicenseEnterpriseHandleDataAgent): String {
    return businessLicenseApplyRepository.businessEnterpriseAgent(body)
  }

  suspend fun businessEnterpriseLiaison(body: BusinessLicenseEnterpriseHandleDataLiaison): String {
    return businessLicenseApplyRepository.businessEnterpriseLiaison(body)
  }

  suspend fun businessEnterpriseBase(body: BusinessLicenseEnterpriseHandleDataBase): String {
    return businessLicenseApplyRepository.businessEnterpriseBase(body)
  }

  suspend fun businessEnterpriseOffice(body: BusinessLicenseEnterpriseHandleDataOffice): String {
    return businessLicenseApplyRepository.businessEnterpriseOffice(body)
  }

  suspend fun businessEnterpriseTax(body: BusinessLicenseEnterpriseHandleDataTax): String {
    return businessLicenseApplyRepository.businessEnterpriseTax(body)
  }

  private fun checkExistData(fontSize: String, industryStatement: String): Boolean {
    if (TextUtils.isEmpty(fontSize)) {
      ToastUtils.showShort("请填写字号")
      return false
    }
    if (TextUtils.isEmpty(industryStatement)) {
      ToastUtils.showShort("请选择行业表述")
      return false
    }
    return true
  }

  fun checkData(data: BusinessLicenseEnterpriseHandleData): Boolean {
    val dataRegister = data as BusinessLicenseEnterpriseHandleDataRegister
    if (TextUtils.isEmpty(dataRegister.areaId)) {
      ToastUtils.showShort("请选择行政区域")
      return false
    }
    if (TextUtils.isEmpty(dataRegister.fontSize)) {
      ToastUtils.showShort("请填写字号")
      return false
    }
    if (TextUtils.isEmpty(dataRegister.pinyin)) {
      ToastUtils.showShort("请填写拼音")
      return false
    }
    if (TextUtils.isEmpty(dataRegister.industryStatement)) {
      ToastUtils.showShort("请选择行业表述")
      return false
    }
    if (TextUtils.isEmpty(dataRegister.organizationalFormOne)) {
      ToastUtils.showShort("请选择组织形式")
      return false
    }
    if (TextUtils.isEmpty(dataRegister.organizationalFormTwo)) {
      ToastUtils.showShort("请选择组织形式")
      return false
    }
    if (TextUtils.isEmpty(dataRegister.organizationalFormThree)) {
      ToastUtils.showShort("请选择组织形式")
      return false
    }
    if (TextUtils.isEmpty(dataRegister.acceptanceAuthority)) {
      ToastUtils.showShort("请选择受理机构")
      return false
    }
    return true
  }

  fun checkData1(data: BusinessLicenseEnterpriseHandleData): Boolean {
    val dataAgent = data as BusinessLicenseEnterpriseHandleDataAgent
    if (TextUtils.isEmpty(dataAgent.agent)) {
      ToastUtils.showShort("请填写姓名")
      return false
    }
    if (TextUtils.isEmpty(dataAgent.idCardPhoto)) {
      ToastUtils.showShort("请上传身份证图片")
      return false
    }
    if (TextUtils.isEmpty(dataAgent.idCardPhotoBack)) {
      ToastUtils.showShort("请上传身份证图片")
      return false
    }
    if (TextUtils.isEmpty(dataAgent.certificateNumber)) {
      ToastUtils.showShort("请填写身份证号码")
      return false
    }
    if (TextUtils.isEmpty(dataAgent.agentPhone)) {
      ToastUtils.showShort("请输入联系电话")
      return false
    }
    if (TextUtils.isEmpty(dataAgent.agentTime)) {
      ToastUtils.showShort("请选择指定或委托的有效期限")
      return false
    }
    return true
  }

  fun checkData2(data: BusinessLicenseEnterpriseHandleData): Boolean {
    val dataLiaison = data as BusinessLicenseEnterpriseHandleDataLiaison
    if (TextUtils.isEmpty(dataLiaison.baseName)) {
      ToastUtils.showShort("请填写姓名")
      return false
    }
    if (TextUtils.isEmpty(dataLiaison.idCardPhoto)) {
      ToastUtils.showShort("请上传身份证图片")
      return false
    }
    if (TextUtils.isEmpty(dataLiaison.idCardPhotoBack)) {
      ToastUtils.showShort("请上传身份证图片")
      return false
    }
    if (TextUtils.isEmpty(dataLiaison.certificateNumber)) {
      ToastUtils.showShort("请填写身份证号码")
      return false
    }
    if (TextUtils.isEmpty(dataLiaison.getContactNumber)) {
      ToastUtils.showShort("请输入联系电话")
      return false
    }
    return true
  }

  /** A picker left unpicked sends "-1", which counts as empty, as in the individual wizard. */
  fun checkData3(data: BusinessLicenseEnterpriseHandleData): Boolean {
    val dataBase = data as BusinessLicenseEnterpriseHandleDataBase
    if (TextUtils.isEmpty(dataBase.enterpriseName)) {
      ToastUtils.showShort("请填写企业名称")
      return false
    }
    if (TextUtils.isEmpty(dataBase.enterpriseCategory)) {
      ToastUtils.showShort("请填写企业类别")
      return false
    }
    if (TextUtils.isEmpty(dataBase.enterpriseType)) {
      ToastUtils.showShort("请填写企业类型")
      return false
    }
    if (TextUtils.isEmpty(dataBase.cityMark) || dataBase.cityMark == "-1") {
      ToastUtils.showShort("请选择城市标记")
      return false
    }
    if (TextUtils.isEmpty(dataBase.areaId)) {
      ToastUtils.showShort("请选择行政区域")
      return false
    }
    if (TextUtils.isEmpty(dataBase.detailedAddress)) {
      ToastUtils.showShort("请输入详细地址")
      return false
    }
    if (TextUtils.isEmpty(dataBase.acceptanceAuthority)) {
      ToastUtils.showShort("请选择受理机构")
      return false
    }
    if (TextUtils.isEmpty(dataBase.phone)) {
      ToastUtils.showShort("请输入联系电话")
      return false
    }
    if (TextUtils.isEmpty(dataBase.propertyRight) || dataBase.propertyRight == "-1") {
      ToastUtils.showShort("请选择住所产权")
      return false
    }
    if (TextUtils.isEmpty(dataBase.numberOfPeopleEngaged)) {
      ToastUtils.showShort("请输入从业人数")
      return false
    }
    if (TextUtils.isEmpty(dataBase.registeredCapital)) {
      ToastUtils.showShort("请输入注册资本")
      return false
    }
    if (TextUtils.isEmpty(dataBase.operationPeriod) || dataBase.operationPeriod == "-1") {
      ToastUtils.showShort("请选择经营期限")
      return false
    }
    if (dataBase.operationPeriod == "2" && TextUtils.isEmpty(dataBase.operationPeriodYears)) {
      ToastUtils.showShort("请输入经营期限")
      return false
    }
    if (TextUtils.isEmpty(dataBase.numberOfCopies)) {
      ToastUtils.showShort("请输入营业执照副本数")
      return false
    }
    if (TextUtils.isEmpty(dataBase.claimMethod) || dataBase.claimMethod == "-1") {
      ToastUtils.showShort("请选择营业执照领取方式")
      return false
    }
    return true
  }

  fun checkData4(data: BusinessLicenseEnterpriseHandleData): Boolean {
    return true
  }

  fun checkData5(data: BusinessLicenseEnterpriseHandleData): Boolean {
    return true
  }

  fun checkData6(data: BusinessLicenseEnterpriseHandleData?): Boolean {
    return true
  }
}
