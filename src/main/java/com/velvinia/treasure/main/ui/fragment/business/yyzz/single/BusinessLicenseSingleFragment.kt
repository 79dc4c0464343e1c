/*
 * Shows the single business-license screen with three tappable containers. Tapping the "single"
 * container opens CommonDialog's business dialog, and the chosen item position decides which
 * status value goes to the apply route. The "sign" and "mine" containers only show the
 * function_loading toast text.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.single

import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.widget.dialog.CommonDialog

class BusinessLicenseSingleFragment : BaseFragment<Any, Any>() {

    override fun getLayoutId(): Int = R.layout.module_main_fragment_business_license_single

    override fun initView() {
        requireView().findViewById<LinearLayout>(R.id.mContainerSingle).setOnClickListener {
            // The listener gets the tapped item's position. Only positions 1 and 2 navigate, and
            // any other position closes the choice without doing anything.
            CommonDialog.showBusinessDialog(activity, object : CommonDialog.CustomDialogItemClickListener {
                override fun itemClick(itemPosition: Int) {
                    when (itemPosition) {
                        1 -> {
                            // Position 1 maps to status 1 and position 2 maps to status 2, both on
                            // the same apply route.
                            ARouter.getInstance().build("/main/business/license/apply")
                                .withInt("status", 1).navigation()
                        }
                        2 -> {
                            ARouter.getInstance().build("/main/business/license/apply")
                                .withInt("status", 2).navigation()
                        }
                    }
                }

            }, true)
        }

        requireView().findViewById<LinearLayout>(R.id.mContainerSign).setOnClickListener {
            ToastUtils.showShort(resources.getText(R.string.function_loading))
        }

        requireView().findViewById<LinearLayout>(R.id.mContainerMine).setOnClickListener {
            ToastUtils.showShort(resources.getText(R.string.function_loading))
        }
    }

    override fun lazyLoad() {

    }
}
