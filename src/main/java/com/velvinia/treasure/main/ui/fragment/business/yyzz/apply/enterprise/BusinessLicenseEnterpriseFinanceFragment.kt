/*
 * Acts as the finance-lead step page of the enterprise licence application. The base fragment is
 * typed by this page's generated binding class and the shared apply view model. This class
 * supplies the layout id, binding variable id and view model instance. Step navigation goes
 * straight to the lisener from the constructor. getValue yields this step's data object for
 * whoever collects the application.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import androidx.fragment.app.viewModels
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataFinance
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory

/**
 * @Description : 财务负责人信息
 */
class BusinessLicenseEnterpriseFinanceFragment(
    var lisener: BusinessStepInterface
) : BusinessDataInterface<BusinessLicenseEnterpriseHandleData>, BusinessStepInterface,
        BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding, BusinessLicenseEnterpriseApplyViewModel>() {

    /**
     * The factory wires the view model to a repository over a new MainDataSource. The delegate
     * calls this lambda only when no view model exists yet in this fragment's store.
     */
    private val mViewModel: BusinessLicenseEnterpriseApplyViewModel by viewModels {
        BusinessLicenseEnterpriseApplyViewModelFactory(
            BusinessLicenseEnterpriseApplyRepository(
                MainDataSource()
            )
        )
    }

    /**
     * Each call returns a new, argument-less BusinessLicenseEnterpriseHandleDataFinance, so
     * repeated calls never return the same object.
     */
    override fun getValue(): BusinessLicenseEnterpriseHandleData {
        //TODO 获取全部数据
        return BusinessLicenseEnterpriseHandleDataFinance(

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

    /**
     * The layout named here is the one whose generated binding class is
     * ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding, the binding type given to
     * BaseVMFragment.
     */
    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_enterprise_finance
    }

    override fun initView() {
    }

    override fun lazyLoad() {
    }

}
