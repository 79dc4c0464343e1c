package com.mirovel.dynamic_form.model.employee

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 人员资料类
 */
@Parcelize
data class EmployeeData(
    // 人员信息标志位
    var flag: Int = 0,
    // 下标
    var position: Int = -1,
    // 证书有效日期
    val certificateEffectiveDate: String = "",
    // 姓名
    val empName: String,
    // 身份证号
    val empIdcard: String?,
    // 手机号
    val empPhone: String? = "",
    // 员工职务
    val empPosition: String,
    // 企业id
    val enterpriseId: Int?,
    // 健康证明类型
    val healthCertificateState: Int?,
    // 健康证上传
    val healthCertificateUrl: String,
    // 人员id
    val id: Int?,
    // 基本资料证明
    val qualificationCertificate: String?
) : Parcelable
