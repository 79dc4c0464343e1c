package com.velvinia.treasure.main.ui.activity.residenceIdentify.model

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.ImageFormView

/**
 * Form for certificate type "3" (其他): one required upload of another proof of the premises.
 */
class OtherResidence : Residence {

    private var item1: ImageFormView? = null

    override fun generateView(context: Context): View {
        val parent = LinearLayout(context)
        parent.orientation = LinearLayout.VERTICAL
        item1 = ImageFormView(context).apply {
            setTitle("其他证明材料")
        }
        parent.addView(item1)
        return parent
    }

    /**
     * Toasts and returns null when nothing was uploaded; otherwise the bean with the upload's url.
     */
    override fun getData(): BusinessLicenseHandleData? {
        val bean = BusinessLicenseHandleData()
        // 房屋证明材料类型
        bean.typeOfHouseCertificate = "3"
        // 其他证明材料
        bean.other = item1?.getUrl()
        if (bean.other.isNullOrEmpty()) {
            ToastUtils.showShort("请上传其他证明材料！")
            return null
        }
        return bean
    }
}
