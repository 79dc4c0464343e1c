/*
 * Collects a BusinessLicenseHandleData for one step of a business license application and hands it
 * to the step flow. It opens a routed identity screen for a result and stores what comes back in a
 * field, which getValue then returns. The commit button passes that value to the view model's
 * checkData6 and moves forward only when the check passes. The back button moves back without any
 * check.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply6Binding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModelFactory

/**
 * 营业执照信息补充
 */
class BusinessLicenseApplyFragment6()
    : BaseVMFragment<ModuleMainFragmentBusinessLicenseApply6Binding, BusinessLicenseApplyViewModel>(),
    BusinessDataInterface<BusinessLicenseHandleData> {

    /**
     * Stays null until the identify screen returns RESULT_OK with a "data" extra; each such return
     * replaces the previous value.
     */
    private var businessLicenseHandleData: BusinessLicenseHandleData? = null
    /**
     * Tags the identify launch so onActivityResult can ignore results from other requests.
     */
    private val REQUEST_CODE = 100
    /**
     * Only the secondary constructor sets this; without it goLast and goNext go to the host.
     */
    private lateinit var listener: BusinessStepInterface

    constructor(listener: BusinessStepInterface) : this() {
        this.listener = listener
    }

    /**
     * isInitialized is checked first because reading an unset lateinit throws. The fallback tries
     * parentFragment before activity and yields null when neither implements the interface, so
     * both buttons then do nothing.
     */
    private fun stepListener(): BusinessStepInterface? =
        if (::listener.isInitialized) listener else (parentFragment ?: activity) as? BusinessStepInterface

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Hands the base class the instance created by the viewModels delegate below.
     */
    override fun createViewModel(): BusinessLicenseApplyViewModel {
        return businessLicenseApplyViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_apply6
    }

    override fun initView() {

        requireView().findViewById<TextView>(R.id.mTvPreview1).setOnClickListener {

        }

        requireView().findViewById<TextView>(R.id.mTvPreview2).setOnClickListener {

        }

        requireView().findViewById<TextView>(R.id.mTvPreview3).setOnClickListener {

        }

        requireView().findViewById<TextView>(R.id.mTvPreview4).setOnClickListener {

        }

        requireView().findViewById<TextView>(R.id.mTvImprove).setOnClickListener {

        }

        /**
         * 信息补充
         */
        requireView().findViewById<TextView>(R.id.tv_info_make_up).setOnClickListener {
            // completion resolves the route path into its destination class and extras, so a plain
            // Intent can be launched from this fragment and the result is delivered to this
            // fragment's onActivityResult.
            val postcard = ARouter.getInstance().build("/main/residence/identify")
            LogisticsCenter.completion(postcard);
            val destination = postcard.destination
            val intent = Intent(activity, destination)
            intent.putExtras(postcard.extras)
            startActivityForResult(intent, REQUEST_CODE)

        }

        /**
         * 上一步
         */
        requireView().findViewById<Button>(R.id.mBtnLast).setOnClickListener {
            stepListener()?.goLast()
        }

        /**
         * 下一步
         */
        requireView().findViewById<Button>(R.id.mBtnCommit).setOnClickListener {
            // getValue is null if no result has come back yet; what checkData6 returns for that
            // decides whether goNext runs.
            if (businessLicenseApplyViewModel.checkData6(getValue())) {
                stepListener()?.goNext()
            }
        }

        // Replaces the button label set by the layout.
        requireView().findViewById<Button>(R.id.mBtnCommit).text = "提交"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled or unrelated result keeps the earlier value.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            data?.let {
                businessLicenseHandleData = data.getParcelableExtra("data")
            }
        }
    }

    override fun getValue(): BusinessLicenseHandleData? {
        return businessLicenseHandleData
    }

    /**
     * The viewModels delegate scopes the instance to this fragment and builds it through the
     * factory on first access, with a repository over a new MainDataSource.
     */
    private val businessLicenseApplyViewModel: BusinessLicenseApplyViewModel by
    viewModels { BusinessLicenseApplyViewModelFactory(BusinessLicenseApplyRepository(MainDataSource())) }

    override fun lazyLoad() {
    }
}
