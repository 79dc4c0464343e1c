/*
 * Builds and validates the licence-record variant of the housing-proof form. generateView creates
 * eight field widgets in a vertical LinearLayout and keeps them in fields. getData later reads
 * those same widgets, so generateView must run before getData. getData fills a
 * BusinessLicenseHandleData with certificate type "2" and checks each field in layout order. At
 * the first empty field it shows a toast and returns null; only when every field is filled does it
 * return the bean.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.model

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.model.Props
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.AddressFormView
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.ChooseFormView
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.FormDataEditView
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.ImageFormView

class LicenceRecordResidence : Residence {
    
    /**
     * All item fields stay null until generateView assigns them.
     */
    private var item1: ChooseFormView? = null
    private var item2: AddressFormView? = null
    private var item3: FormDataEditView? = null
    private var item4: FormDataEditView? = null
    private var item5: FormDataEditView? = null
    private var item6: FormDataEditView? = null
    private var item7: ImageFormView? = null
    private var item8: ImageFormView? = null
    
    override fun generateView(context: Context): View {
        val parent = LinearLayout(context)
        parent.orientation = LinearLayout.VERTICAL
        item1 = ChooseFormView(context).apply {
            setTitle("房屋用途")
            setItems(context.resources.getStringArray(R.array.house_use_type))
        }
        item2 = AddressFormView(context).apply {
            setTitle("所在区域")
            // The address picker is marked required and given minLevel 5; getData later reads only
            // its chosen address id.
            setProp(
                Props(
                    type = OldFormType.address,
                    id = "经营区域",
                    isRequire = true,
                    placeholder = "请选择",
                    minLevel = 5
                )
            )
        }
        item3 = FormDataEditView(context).apply {
            setTitle("房屋地址")
        }
        item4 = FormDataEditView(context).apply {
            setTitle("姓名")
        }
        item5 = FormDataEditView(context).apply {
            setTitle("证件号码")
            // The ID number is capped at 18 characters, and the key listener accepts only digits
            // and ASCII letters, for example 17 digits followed by X.
            getContentView()?.filters = arrayOf(
                object : InputFilter.LengthFilter(18) {})
            getContentView()?.keyListener =
                DigitsKeyListener.getInstance("0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")
        }
        item6 = FormDataEditView(context).apply {
            setTitle("合同备案号")
        }
        item7 = ImageFormView(context).apply {
            setTitle("租赁合同")
        }
        item8 = ImageFormView(context).apply {
            setTitle("竣工验收备案表")
        }
        // The add order sets the on-screen order, which is also the order getData checks the
        // fields.
        parent.addView(item1)
        parent.addView(item2)
        parent.addView(item3)
        parent.addView(item4)
        parent.addView(item5)
        parent.addView(item6)
        parent.addView(item7)
        parent.addView(item8)
        return parent
    }
    
    override fun getData(): BusinessLicenseHandleData? {
        val bean = BusinessLicenseHandleData()
        // 房屋证明材料类型
        bean.typeOfHouseCertificate = "2"
        // 房屋用途
        val position = item1?.getPosition()?.plus(1)!!
        // The index is shifted by one, so the first choice is stored as "1"; a negative index such
        // as -1 becomes 0 and is rejected. The !! above throws if generateView never ran.
        if (position < 1) {
            ToastUtils.showShort("请选择房屋用途！")
            return null
        }
        bean.houseUse = "$position"
        // 所在区域
        bean.regionId = item2?.getAddressId()
        // TextUtils.isEmpty treats null and "" alike, so a missing widget and blank input both
        // fail this check.
        if (TextUtils.isEmpty(bean.regionId)) {
            ToastUtils.showShort("请选择所在区域！")
            return null
        }
        // 房屋地址
        bean.houseAddress = item3?.getContent()
        if (TextUtils.isEmpty(bean.houseAddress)) {
            ToastUtils.showShort("请填写房屋地址！")
            return null
        }
        // 姓名
        bean.ownerName = item4?.getContent()
        if (TextUtils.isEmpty(bean.ownerName)) {
            ToastUtils.showShort("请填写姓名！")
            return null
        }
        // 证件号码
        bean.homeownerIdNumber = item5?.getContent()
        // Only emptiness is checked here; the length and character limits come from the input
        // settings applied in generateView.
        if (TextUtils.isEmpty(bean.homeownerIdNumber)) {
            ToastUtils.showShort("请填写身份证号！")
            return null
        }
        // 合同备案号
        bean.contractRecordNo = item6?.getContent()
        if (TextUtils.isEmpty(bean.contractRecordNo)) {
            ToastUtils.showShort("请填写合同备案号！")
            return null
        }
        // 租赁合同
        bean.leaseContract = item7?.getUrl()
        // Image fields are checked through their URL, so an image counts as provided only once
        // getUrl returns a non-empty value.
        if (TextUtils.isEmpty(bean.leaseContract)) {
            ToastUtils.showShort("请上传租赁合同！")
            return null
        }
        // 竣工验收备案表
        bean.acceptanceRecordForm = item8?.getUrl()
        if (TextUtils.isEmpty(bean.acceptanceRecordForm)) {
            ToastUtils.showShort("请上传竣工验收备案表！")
            return null
        }
        // Reached only when all eight checks pass.
        return bean
    }


}
