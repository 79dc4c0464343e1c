/*
 * Builds the field definitions for the add and edit employee form, and helps the screen that shows
 * them. getEmployeeStatusConfig returns an ordered list of Props, filled from an EmployeeDataValue
 * when modifying and left blank when adding. isShowGLYPhotoView shows or hides the
 * training-certificate picture by matching its title. getFormFillInData reads each view's value
 * back in view order. Every position field shares one options array, so its selection state is
 * reset each time a config is built.
 */
package com.mirovel.dynamic_form.utils.employee

import android.view.View
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.picture.UploadOnePictureLayout
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.model.employee.AddEmployeeActivityType
import com.mirovel.dynamic_form.model.employee.EmployeeDataValue
import com.mirovel.dynamic_form.model.employee.RequestEmployeeDataKey

object AddEmployeeUtil {
    /**
     * This one array goes into every position field built here, so selection flags set on one form
     * carry into the next unless they are cleared.
     */
    val options = arrayOf(
        OptionData(name = "法人"),
        OptionData(name = "店长"),
        OptionData(name = "食品安全管理员"),
        OptionData(name = "其它从业人员"),
    )

    fun getEmployeeStatusConfig(
        _data: EmployeeDataValue = EmployeeDataValue(),
        type: AddEmployeeActivityType
    ): MutableList<Props> {

        // Clears selections left from an earlier form before the shared options are reused;
        // without this a new form could open with a position already marked.
        options.forEach {
            it.selected = false
        }
        val config = mutableListOf<Props>()

        var data = _data

        when (type) {
            AddEmployeeActivityType.ADD -> {

                // Adding always starts from an empty EmployeeDataValue, so any data passed with
                // ADD has no effect on the fields.
                data = EmployeeDataValue()
            }
            AddEmployeeActivityType.MODIFY -> {
            }
        }
        val requestData = RequestEmployeeDataKey()
        val name = Props(
            id = requestData.name,
            type = OldFormType.text,
            title = "姓名",
            isRequire = true,
            placeholder = "请输入姓名",
            maxLength = 20,
            fillInData = FormFillInData(
                value = data.empName
            )
        )
        val phone = Props(
            id = requestData.phone,
            type = OldFormType.number,
            title = "电话",
            isRequire = false,
            placeholder = "请输入电话",
            maxLength = 11,
            inputType = 1,
            fillInData = FormFillInData(
                value = data.empPhone
            )
        )
        val post = Props(
            id = requestData.work,
            type = OldFormType.select,
            title = "职位",
            isRequire = true,
            placeholder = "请选择职位",
            options = options,
            fillInData = FormFillInData(
                value = data.empPosition
            )
        )

        val ID = Props(
            id = requestData.idCard,
            type = OldFormType.text,
            title = "身份证号码",
            isRequire = true,
            placeholder = "请输入身份证号码",
            inputType = 2,
            fillInData = FormFillInData(
                value = data.empIdcard
            )
        )

        val healthCert = Props(
            id = requestData.healthUrl,
            type = OldFormType.shopPhoto,
            title = "健康证",
            isRequire = true,
            fillInData = FormFillInData(
                value = data.healthCertificateUrl
            )
        )

        val data2 = Props(
            id = requestData.certificateEffectiveDate,
            type = OldFormType.date,
            title = "健康证有效期限",
            isRequire = true,
            placeholder = "请选择有效期限",
            inputType = 6,
            fillInData = FormFillInData(
                value = data.certificateEffectiveDate
            )
        )

        // This is the only field here that leaves isRequire at its default. Its title must stay
        // identical to the string isShowGLYPhotoView searches for.
        val record = Props(
            id = requestData.qualificationCertificate,
            type = OldFormType.shopPhoto,
            title = "食品安全管理员培训合格证",
            fillInData = FormFillInData(
                value = data.qualificationCertificate
            )
        )

        // The insertion order fixes the returned order: name, phone, position, ID number, health
        // certificate, its validity date, then the training certificate.
        config.add(name)
        config.add(phone)
        config.add(post)
        config.add(ID)
        config.add(healthCert)
        config.add(data2)
        config.add(record)
        return config
    }

    /**
     * Matches views by the title in getValues(), so renaming the title in the config breaks the
     * match. GONE hides the view and removes its space. Each matched view must be an
     * UploadOnePictureLayout for the cast to succeed.
     */
    fun isShowGLYPhotoView(
        isShow: Boolean, views: MutableList<
                DynamicFormInterface>
    ) {
        views.forEach {
            if (it.getValues().title == "食品安全管理员培训合格证") {
                val view = it as UploadOnePictureLayout
                if (isShow) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }

            }
        }
    }

    /**
     * Returns one FormFillInData per view, in list order, including views hidden by
     * isShowGLYPhotoView; an empty list gives an empty result.
     */
    fun getFormFillInData(views: MutableList<DynamicFormInterface>): List<FormFillInData> {
        val list = mutableListOf<FormFillInData>()
        views.forEach {
            list.add(it.getValues())
        }
        return list
    }
}
