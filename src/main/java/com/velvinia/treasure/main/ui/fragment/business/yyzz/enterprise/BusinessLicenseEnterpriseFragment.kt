/*
 * Shows the enterprise business-license screen with three tappable containers. The "single"
 * container opens the enterprise apply route with status 1, while the "sign" and "mine" containers
 * only show the function_loading toast.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.enterprise

import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.main.R

class BusinessLicenseEnterpriseFragment : BaseFragment<Any, Any>() {

    override fun getLayoutId(): Int = R.layout.module_main_fragment_business_license_enterprise

    override fun initView() {
        requireView().findViewById<LinearLayout>(R.id.mContainerSingle).setOnClickListener {
            // Always passes status 1. This screen offers no choice of status, unlike the
            // single-license fragment.
            ARouter.getInstance().build("/main/business/license/enterprise/apply")
                .withInt("status", 1).navigation()
        }

        requireView().findViewById<LinearLayout>(R.id.mContainerSign).setOnClickListener {
            // The string resource id is passed straight to ToastUtils, so no text is read from the
            // fragment's resources.
            ToastUtils.showShort(R.string.function_loading)
        }

        requireView().findViewById<LinearLayout>(R.id.mContainerMine).setOnClickListener {
            ToastUtils.showShort(R.string.function_loading)
        }
    }

    override fun lazyLoad() {

    }
}
