/*
 * Backs the shareholder step of the enterprise business license application. It inflates its
 * layout and binds a BusinessLicenseEnterpriseApplyViewModel to the layout's viewModel variable.
 * It also passes back and forward navigation on to the step listener given at construction. When
 * the flow asks for this step's data through getValue, it answers with a new, blank shareholder
 * record rather than anything read from the screen.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import androidx.fragment.app.viewModels

import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataShareholder
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory

class BusinessLicenseEnterpriseShareholderFragment constructor(lisener: BusinessStepInterface) :
    BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseShareholderBinding, BusinessLicenseEnterpriseApplyViewModel>(),
    BusinessStepInterface, BusinessDataInterface<BusinessLicenseEnterpriseHandleData> {
    /**
     * Every goLast and goNext call from this step is forwarded here; the property is public, so
     * the target can be replaced after construction.
     */
    var lisener: BusinessStepInterface = lisener

    /**
     * Created lazily on first access and scoped to this fragment, with a repository over a new
     * MainDataSource; createViewModel hands this same instance to the base class.
     */
    private val mViewModel: BusinessLicenseEnterpriseApplyViewModel by viewModels {
        BusinessLicenseEnterpriseApplyViewModelFactory(
            BusinessLicenseEnterpriseApplyRepository(
                MainDataSource()
            )
        )
    }

    override fun initVariableId(): Int {
        return com.velvinia.treasure.main.BR.viewModel
    }

    override fun createViewModel(): BusinessLicenseEnterpriseApplyViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_enterprise_shareholder
    }

    override fun initView() {

    }

    override fun goLast() {
        lisener.goLast()
    }

    override fun goNext() {
        lisener.goNext()
    }

    override fun lazyLoad() {

    }

    /**
     * Each call constructs a separate shareholder record, so callers never share an instance
     * across calls.
     */
    override fun getValue(): BusinessLicenseEnterpriseHandleData {
        return BusinessLicenseEnterpriseHandleDataShareholder()
    }

}
