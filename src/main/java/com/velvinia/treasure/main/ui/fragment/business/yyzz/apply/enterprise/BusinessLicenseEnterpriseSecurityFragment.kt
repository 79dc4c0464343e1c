/*
 * Handles the security-record step of the enterprise business-licence application, with back and
 * submit buttons that pass control to the BusinessStepInterface given to the constructor. Its data
 * comes from the SecurityRecordView form when the host calls getValue: an incomplete form shows a
 * toast and gives null, and a complete form gives the form's record with the stored user id added.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import android.widget.Button
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseSecurityBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.SecurityRecordView
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory

class BusinessLicenseEnterpriseSecurityFragment(
    var listener: BusinessStepInterface
) : BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseSecurityBinding, BusinessLicenseEnterpriseApplyViewModel>(),
    BusinessDataInterface<BusinessLicenseEnterpriseHandleData> {


    /**
     * This is built the same way as in the material step, but each fragment's viewModels delegate
     * makes its own separate instance.
     */
    private val businessLicenseApplyViewModel by viewModels<BusinessLicenseEnterpriseApplyViewModel> {
        BusinessLicenseEnterpriseApplyViewModelFactory(
            BusinessLicenseEnterpriseApplyRepository(
                MainDataSource()
            )
        )
    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): BusinessLicenseEnterpriseApplyViewModel {
        return businessLicenseApplyViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_enterprise_security
    }

    override fun lazyLoad() {

    }

    /**
     * Going forward here does not call getValue, so the form is checked only when the host asks
     * for this step's data.
     */
    override fun initView() {
        requireView().findViewById<Button>(R.id.mBtnLast).setOnClickListener {
            listener.goLast()
        }
        requireView().findViewById<Button>(R.id.mBtnCommit).setOnClickListener {
            listener.goNext()
        }
    }

    /**
     * If either the view lookup or getFormData gives null, the user is told to finish filling in
     * the form and null is returned instead of a partial record.
     */
    override fun getValue(): BusinessLicenseEnterpriseHandleData? {
        val data = requireView().findViewById<SecurityRecordView>(R.id.securityRecord)?.getFormData()
        if (data == null) {
            ToastUtils.showShort("请填写完信息")
            return null
        } else {
            // The user id is written onto the object that getFormData returned, after the form has
            // been read, so the form does not supply it.
            data.userId = SpUtils.getInstance().decodeString("userId")
            return data
        }

    }
}
