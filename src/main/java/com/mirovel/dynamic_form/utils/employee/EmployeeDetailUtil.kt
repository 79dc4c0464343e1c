/*
 * Builds a read-only employee detail view as an ordered list of Props. Each entry carries only a
 * type, a title and the stored value, with no id, placeholder or required flag. The validity date
 * is shown as plain text rather than as a date field, and both certificate images use the photo
 * type. The training-certificate entry comes last and appears only for one position.
 */
package com.mirovel.dynamic_form.utils.employee

import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.model.employee.EmployeeDataValue

object EmployeeDetailUtil {

    fun getEmployeeDetailConfig(data: EmployeeDataValue): MutableList<Props> {
        val config = mutableListOf<Props>()
        val name = Props(
            type = OldFormType.text,
            title = "姓名",
            fillInData = FormFillInData(
                value = data.empName
            )
        )
        val phone = Props(
            type = OldFormType.text,
            title = "电话",
            fillInData = FormFillInData(
                value = data.empPhone
            )
        )

        val post = Props(
            type = OldFormType.text,
            title = "职位",
            fillInData = FormFillInData(
                value = data.empPosition
            )
        )

        val ID = Props(
            type = OldFormType.text,
            title = "身份证号码",
            fillInData = FormFillInData(
                value = data.empIdcard
            )
        )

        val healthCert = Props(
            type = OldFormType.shopPhoto,
            title = "健康证",
            fillInData = FormFillInData(
                value = data.healthCertificateUrl
            )
        )


        val data2 = Props(
            type = OldFormType.text,
            title = "健康证有效期限",
            fillInData = FormFillInData(
                value = data.certificateEffectiveDate
            )
        )

        val glyPhotoProp = Props(
            type = OldFormType.shopPhoto,
            title = "食品安全管理员培训合格证",
            fillInData = FormFillInData(
                value = data.qualificationCertificate
            )
        )

        config.add(name)
        config.add(phone)
        config.add(post)
        config.add(ID)
        config.add(healthCert)
        config.add(data2)
        // Exact string match on empPosition against the same option name used in AddEmployeeUtil;
        // any other value, including a differently spelled position, leaves the certificate out.
        if (data.empPosition == "食品安全管理员") config.add(glyPhotoProp)

        return config
    }
}
