/*
 * Builds the public-security filing section of a form as a vertical stack of nine child views, all
 * created and added in init, and turns their values into a
 * BusinessLicenseEnterpriseHandleDataOffice in getFormData. The last child, a StampContentView,
 * supplies the stamp details. getFormData checks the fields in a fixed order and stops at the
 * first empty one, showing a short toast and returning null, so callers must treat null as invalid
 * input that the user has already been told about.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.model.Props
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataOffice
import com.velvinia.treasure.main.model.other.StampInfoBean

class SecurityRecordView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attr, defStyle) {

    companion object {
        /**
         * Options for the stamp-making unit chooser. getFormData maps item4's selected position
         * back into this array, so its order must match what setItems receives.
         */
        val stamp_company = arrayOf("成都宏景印章有限公司")
    }

    private var item1: FormDataTitleView? = null
    private var item2: FormDataSwitch? = null
    private var item3: AddressFormView? = null
    private var item4: ChooseFormView? = null
    private var item5: FormDataEditView? = null
    private var item6: FormDataEditView? = null
    private var item7: FormDataEditView? = null
    private var item8: FormDataEditView? = null
    private var item9: StampContentView? = null

    init {
        orientation = VERTICAL
        item1 = FormDataTitleView(context)
        item1?.setText("公安备案信息")

        item2 = FormDataSwitch(context)
        item2?.setTitle("是否制作印章")

        item3 = AddressFormView(context)
        item3?.setTitle("制章单位")
        val addressProps = Props(
            type = OldFormType.address,
            title = "制章单位",
            isRequire = true,
            placeholder = "请选择",
            minLevel = 5
        )
        // getFormData reads only the resulting address id from this picker and rejects it when
        // empty.
        item3?.setProp(addressProps)
        item4 = ChooseFormView(context)
        item4?.setTitle("")
        item4?.setItems(stamp_company)
        item5 = FormDataEditView(context)
        item5?.setTitle("制章单位信息网地址")
        item6 = FormDataEditView(context)
        item6?.setTitle("印章经办人姓名")
        item7 = FormDataEditView(context)
        item7?.setTitle("印章经办人证件类型")
        // The certificate type is fixed text in a disabled field, and getFormData never reads
        // item7. It writes the constant type "1" instead.
        val item7ContentView = item7?.getContentView()
        item7ContentView?.setText("中华人民共和国居民身份证")
        item7ContentView?.isEnabled = false

        item8 = FormDataEditView(context)
        item8?.setTitle("印章经办人身份证号")
        // ID number: at most 18 characters, digits and latin letters only
        item8?.getContentView()?.filters = arrayOf(object : InputFilter.LengthFilter(18) {})
        item8?.getContentView()
            ?.keyListener = DigitsKeyListener.getInstance("0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")

        item9 = StampContentView(context)
        // Children appear top to bottom in this addView order.
        addView(item1)
        addView(item2)
        addView(item3)
        addView(item4)
        addView(item5)
        addView(item6)
        addView(item7)
        addView(item8)
        addView(item9)
    }

    fun getFormData(): BusinessLicenseEnterpriseHandleDataOffice? {
        val data = BusinessLicenseEnterpriseHandleDataOffice()
        // This value is read before any validation but only unwrapped at the end, so a null here
        // throws only after every other check has passed.
        val isCheckEngraver = item2?.isChecked()
        if (TextUtils.isEmpty(item3?.getAddressId())) {
            ToastUtils.showShort("制章单位地址不能为空!")
            return null
        }
        // A negative position means nothing is chosen. Checking it first keeps the index used
        // below valid for stamp_company.
        if (item4?.getPosition()!! < 0) {
            ToastUtils.showShort("制章单位不能为空!")
            return null
        }
        // With the single option, position 0 gives that one company name, which is then stored as
        // makingSealAreaAddress rather than as the area id.
        val organizer = stamp_company[item4?.getPosition()!!]
        val makingSealNetAddress = item5?.getContent()
        if (TextUtils.isEmpty(makingSealNetAddress)) {
            ToastUtils.showShort("制章单位网址不能为空!")
            return null
        }
        val makingSealName = item6?.getContent()
        if (TextUtils.isEmpty(makingSealName)) {
            ToastUtils.showShort("印章经办人姓名不能为空!")
            return null
        }
        val certificateNumber = item8?.getContent()
        if (TextUtils.isEmpty(certificateNumber)) {
            ToastUtils.showShort("身份证号不能为空!")
            return null
        }

        // The stamp fields are not validated one by one here. Only the returned bean as a whole is
        // checked.
        val stampInfo = item9?.getStampInfo()
        if (stampInfo == null) {
            ToastUtils.showShort("印章的信息不能为空!")
            return null
        }

        data.legalName = stampInfo.name
        data.legalNameSeal = stampInfo.isChecked
        data.makingSealNetAddress = makingSealNetAddress
        data.makingSealName = makingSealName
        // The area id is read a second time and was already checked as non-empty above.
        data.makingSealAreaId = item3?.getAddressId()
        data.makingSealAreaAddress = organizer
        data.makingSeal = isCheckEngraver!!
        // These four fields carry StampContentView's 1-based indexes as strings. For example,
        // choosing the second shape gives shape "2".
        data.shape = stampInfo.shape.toString()
        data.specialPurpose = stampInfo.type.toString()
        data.specifications = stampInfo.size.toString()
        data.material = stampInfo.material.toString()

        data.certificateType = "1"
        data.certificateNumber = certificateNumber

        return data
    }
}
