package com.mirovel.dynamic_form.model.employee

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 人员资料类
 */
@Parcelize
data class EmployeeDataValue(
    /**
     * 身份证
     */
    val empIdcard: String = "",

    /**
     * 员工姓名
     */
    val empName: String = "",

    /**
     * 员工手机号
     */
    val empPhone: String = "",

    /**
     * 员工职务
     */
    val empPosition: String = "",

    /**
     * 企业id
     */
    val enterpriseId: Int? = null,

    /**
     * 健康证明类型
     */
    val healthCertificateState: Int? = null,

    /**
     * 健康证
     */
    val healthCertificateUrl: String = "",

    /**
     * 员工id
     */
    val id: Int? = null,

    /**
     * 基本资料证明
     */
    val qualificationCertificate: String = "",

    // 证书有效日期
    val certificateEffectiveDate: String = "",

    // 审核状态
    var auditState: Int? = null

) : Parcelable
