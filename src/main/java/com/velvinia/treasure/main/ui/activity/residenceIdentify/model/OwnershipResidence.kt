/*
 * Builds and validates the ownership variant of the housing-proof form: one house-use choice and
 * three image uploads. getData reads the widgets that generateView created and tags the result
 * with certificate type "1". At the first missing field, in on-screen order, it shows a toast and
 * returns null.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.model

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.ChooseFormView
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.ImageFormView
import android.text.TextUtils

class OwnershipResidence : Residence {
    
    /**
     * The item fields are null until generateView runs, so generateView must be called before
     * getData.
     */
    private var item1: ChooseFormView? = null
    private var item2: ImageFormView? = null
    private var item3: ImageFormView? = null
    private var item4: ImageFormView? = null
    
    override fun generateView(context: Context): View {
        val parent = LinearLayout(context)
        parent.orientation = LinearLayout.VERTICAL
        item1 = ChooseFormView(context).apply {
            setTitle("房屋用途")
            setItems(context.resources.getStringArray(R.array.house_use_type))
        }
        item2 = ImageFormView(context).apply {
            setTitle("住改商证明")
        }
        item3 = ImageFormView(context).apply {
            setTitle("租赁合同")
        }
        item4 = ImageFormView(context).apply {
            setTitle("产权/不动产")
        }
        parent.addView(item1)
        parent.addView(item2)
        parent.addView(item3)
        parent.addView(item4)
        return parent
    }
    
    override fun getData(): BusinessLicenseHandleData? {
        val bean = BusinessLicenseHandleData()
        // 房屋证明材料类型
        bean.typeOfHouseCertificate = "1"
        // 房屋用途
        val position = item1?.getPosition()?.plus(1)!!
        // Index 0 is stored as "1", and a negative index yields a value below 1, which is
        // rejected. The !! above throws if item1 was never set.
        if (position < 1) {
            ToastUtils.showShort("请选择房屋用途！")
            return null
        }
        bean.houseUse = "$position"
        // 住改商证明
        bean.certificateOfHousing = item2?.getUrl()
        if (TextUtils.isEmpty(bean.certificateOfHousing)) {
            ToastUtils.showShort("请上传住改商证明！")
            return null
        }
        // 租赁合同
        bean.leaseContract = item3?.getUrl()
        // isNullOrEmpty, like TextUtils.isEmpty above, rejects both a null URL and an empty one.
        if (bean.leaseContract.isNullOrEmpty()) {
            ToastUtils.showShort("请上传租赁合同！")
            return null
        }
        // 产权/不动产
        bean.ownershipCertificates = item4?.getUrl()
        if (bean.ownershipCertificates.isNullOrEmpty()) {
            ToastUtils.showShort("请上传产权/不动产证明！")
            return null
        }
        return bean
    }
    
    
}
