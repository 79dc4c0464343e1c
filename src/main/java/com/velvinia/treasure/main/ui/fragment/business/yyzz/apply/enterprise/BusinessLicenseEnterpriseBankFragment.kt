/*
 * Acts as the bank-account step page of the enterprise licence application. It inflates its own
 * layout, binds a view model under the viewModel layout variable, and hands its step data out
 * through getValue. It does not decide navigation itself: goLast and goNext pass straight to the
 * lisener given at construction, so whoever owns that listener picks the next page.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import androidx.fragment.app.viewModels
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseBankBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBank
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory

/**
 * @Description : 银行账户信息
 */
class BusinessLicenseEnterpriseBankFragment(
    var lisener: BusinessStepInterface
) : BusinessDataInterface<BusinessLicenseEnterpriseHandleData>, BusinessStepInterface,
        BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseBankBinding, BusinessLicenseEnterpriseApplyViewModel>() {

    /**
     * The viewModels delegate builds this lazily and scopes it to this fragment. The factory chain
     * runs only on first access, and the instance survives configuration changes. It is not shared
     * with the other step fragments, even though they use the same view model class.
     */
    private val mViewModel: BusinessLicenseEnterpriseApplyViewModel by viewModels {
        BusinessLicenseEnterpriseApplyViewModelFactory(
            BusinessLicenseEnterpriseApplyRepository(
                MainDataSource()
            )
        )
    }

    /**
     * Returns a new BusinessLicenseEnterpriseHandleDataBank built with no arguments on every call.
     * It is typed as the common BusinessLicenseEnterpriseHandleData, so a caller can gather every
     * step's result the same way.
     */
    override fun getValue(): BusinessLicenseEnterpriseHandleData {
        //TODO 获取全部数据
        return BusinessLicenseEnterpriseHandleDataBank(

        )
    }

    override fun goLast() {
        lisener.goLast()
    }

    override fun goNext() {
        lisener.goNext()
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): BusinessLicenseEnterpriseApplyViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_enterprise_bank
    }

    override fun initView() {
    }

    override fun lazyLoad() {
    }

}
