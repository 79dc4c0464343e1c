/*
 * Backs the tax step of the enterprise business license application. initView wires the layout's
 * back and commit buttons to the listener's goLast and goNext. getValue collects the step's data
 * from the embedded TaxMemberInfoView form and stamps it with the stored userId. Unlike the
 * shareholder step, this fragment does not implement the step interface itself; it only forwards
 * to the listener it holds. Both methods reach widgets through view!!, so they must run while the
 * fragment's view exists.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import android.widget.Button

import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.TaxMemberInfoView
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory

class BusinessLicenseEnterpriseTaxFragment constructor(listener: BusinessStepInterface) :
    BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding, BusinessLicenseEnterpriseApplyViewModel>(),
    BusinessDataInterface<BusinessLicenseEnterpriseHandleData> {
    var listener:BusinessStepInterface = listener

    /**
     * Built lazily and scoped to this fragment; createViewModel returns this instance, which the
     * base class binds to the layout's viewModel variable.
     */
    private val businessLicenseApplyViewModel: BusinessLicenseEnterpriseApplyViewModel by viewModels {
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
        return businessLicenseApplyViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_enterprise_tax
    }

    override fun initView() {
        view!!.findViewById<Button>(R.id.mBtnLast).setOnClickListener { listener.goLast() }
        view!!.findViewById<Button>(R.id.mBtnCommit).setOnClickListener { listener.goNext() }
    }

    override fun lazyLoad() {

    }

    /**
     * Returns null after a short toast asking the user to finish filling in the form; otherwise
     * returns the form's data object carrying the stored userId.
     */
    override fun getValue(): BusinessLicenseEnterpriseHandleData?{
        // A missing taxMemberInfo view or a null result from getFormData both lead to the toast
        // and null return below.
        val value=view!!.findViewById<TaxMemberInfoView>(R.id.taxMemberInfo)?.getFormData()
        if(null==value){
            ToastUtils.showShort("请填写完信息")
            return null
        }
        // Overwrites any userId the form supplied with the string stored under the key userId in
        // SpUtils.
        value?.userId=SpUtils.getInstance().decodeString("userId")
        return value;
    }


}
