/*
 * Acts as the director step page of the enterprise licence application. It pairs a data-binding
 * layout with a fragment-scoped view model and exposes its data through getValue. It also
 * implements BusinessStepInterface, so a container can drive it like any step. Its goLast and
 * goNext calls simply forward to the outer lisener, which owns the actual page switching.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import androidx.fragment.app.viewModels
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseDirectorBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataShareholder
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory

/**
 * @Description : 董事信息
 */
class BusinessLicenseEnterpriseDirectorFragment(
    var lisener: BusinessStepInterface
) : BusinessDataInterface<BusinessLicenseEnterpriseHandleData>, BusinessStepInterface,
        BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseDirectorBinding, BusinessLicenseEnterpriseApplyViewModel>() {

    /**
     * Built once by the factory lambda when createViewModel first reads it. The delegate keeps the
     * instance in this fragment's ViewModelStore, so later reads return the same object instead of
     * building a new repository and data source.
     */
    private val mViewModel: BusinessLicenseEnterpriseApplyViewModel by viewModels {
        BusinessLicenseEnterpriseApplyViewModelFactory(
            BusinessLicenseEnterpriseApplyRepository(
                MainDataSource()
            )
        )
    }

    /**
     * Returns a BusinessLicenseEnterpriseHandleDataShareholder rather than a director-named type,
     * created with no arguments on each call and typed as the shared base class.
     */
    override fun getValue(): BusinessLicenseEnterpriseHandleData {
        //TODO 获取全部数据
        return BusinessLicenseEnterpriseHandleDataShareholder(

        )
    }

    override fun goLast() {
        lisener.goLast()
    }

    override fun goNext() {
        lisener.goNext()
    }

    /**
     * BR.viewModel is the id that data binding generates for a layout variable called viewModel.
     * The director layout must declare that variable so the view model can be bound into it.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): BusinessLicenseEnterpriseApplyViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_enterprise_director
    }

    override fun initView() {
    }

    override fun lazyLoad() {
    }

}
