package com.velvinia.treasure.main.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.treasure.main.ui.xpopup.NoEnterprisePopup
import com.lxj.xpopup.XPopup

object MainUtil {

    /**
     * 未加入主体提示弹窗
     */
    fun noEnterprisePopup(context: Context) {
        val noEnterprisePopup = NoEnterprisePopup(context)
        XPopup.Builder(context).asCustom(noEnterprisePopup).show()
    }

    /**
     * 跳转自定义表单填写
     */
    fun skipCustomFormListActivity(name: String, id: String, enterpriseId: String) {
        ARouter.getInstance().build("/dynamic/form/custom_list")
            .withString("name", name)
            .withString("id", id)
            .withString("enterpriseId", enterpriseId)
            .navigation()
    }
}
