/*
 * Collects the party-organization step of the enterprise licence application and turns the
 * on-screen inputs into a party data object. The checkbox flag and the two picker indices are the
 * shared state, and getValue reads them all when called. The host's listener handles navigation.
 * The back button calls goLast directly. The commit button first passes getValue's result to the
 * view model's checkData5, and calls goNext only if that returns true.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import android.view.View

import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.TimeUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterprisePartyBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataParty
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.CommonDialog

import kotlinx.android.synthetic.main.module_main_fragment_business_license_enterprise_party.*

import java.text.SimpleDateFormat
import java.util.Calendar

class BusinessLicenseEnterprisePartyFragment(var listener: BusinessStepInterface) :
    BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterprisePartyBinding, BusinessLicenseEnterpriseApplyViewModel>(),
    BusinessDataInterface<BusinessLicenseEnterpriseHandleData> {

    /**
     * 1 means the enterprise has a party organization and 0 means it does not. It starts at 1, so
     * the checkbox starts checked and getValue fills in the party fields by default.
     */
    private var mCurrentDangJian = 1

    private val dangjianTitle by lazy { requireActivity().resources.getStringArray(R.array.business_license_options_dangjian) }

    /**
     * Stays -1 until an option is picked. It then holds the picked index plus one, so the first
     * entry of the dangjian array gives 1.
     */
    private var partyOrganizationSystem = -1

    private val dangjianWays by lazy { requireActivity().resources.getStringArray(R.array.business_license_options_dangjian_way) }

    /**
     * Follows the same rule as partyOrganizationSystem, but for the dangjian_way options: -1 until
     * picked, otherwise the index plus one.
     */
    private var modeOfOrganization = -1

    /**
     * The factory builds the view model over a repository backed by a new MainDataSource.
     * viewModels scopes the view model to this fragment.
     */
    private val mViewModel: BusinessLicenseEnterpriseApplyViewModel by viewModels {
        BusinessLicenseEnterpriseApplyViewModelFactory(
            BusinessLicenseEnterpriseApplyRepository(MainDataSource())
        )
    }

    override fun initVariableId() = BR.viewModel

    override fun createViewModel() = mViewModel

    override fun getLayoutId() = R.layout.module_main_fragment_business_license_enterprise_party

    override fun initView() {
        // The checkbox state is set before the listener is attached, so this initial assignment
        // does not run the listener.
        mCheckBoxBuild.isChecked = mCurrentDangJian == 1
        mCheckBoxBuild.setOnCheckedChangeListener { buttonView, isChecked ->
            mCurrentDangJian = if (isChecked) 1 else 0
            // Unchecking hides the container and sets the flag to 0, and getValue then skips every
            // party field.
            mContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        mTvDangJian.setOnClickListener {
            activity?.let {
                // options1 is the zero-based pick. Picking the third title (index 2) stores 3 and
                // shows dangjianTitle[2].
                CommonDialog.showNormalOptions(it, dangjianTitle.toMutableList(), null, null) { options1, _, _, _ ->
                    partyOrganizationSystem = options1 + 1
                    mTvDangJian.text = dangjianTitle[options1]
                }
            }
        }
        mTvDangJianType.setOnClickListener {
            activity?.let {
                CommonDialog.showNormalOptions(it, dangjianWays.toMutableList(), null, null) { options1, _, _, _ ->
                    modeOfOrganization = options1 + 1
                    mTvDangJianType.text = dangjianWays[options1]
                }
            }
        }
        mTvDangJianTime.setOnClickListener {
            activity?.let {
                // The picker opens at the current time. The chosen date is written as yyyy-MM-dd
                // text, which getValue later reads back as it is.
                CommonDialog.showTimePicker(
                    it, Calendar.getInstance()
                ) { date, _ ->
                    mTvDangJianTime.text =
                        TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
                }?.show()
            }
        }
        mCheckBox1.setOnCheckedChangeListener { buttonView, isChecked ->

        }
        mCheckBox2.setOnCheckedChangeListener { buttonView, isChecked ->

        }
        mCheckBox3.setOnCheckedChangeListener { buttonView, isChecked ->

        }
        mBtnLast.setOnClickListener {
            listener.goLast()
        }
        mBtnCommit.setOnClickListener {
            if (mViewModel.checkData5(getValue())) {
                listener.goNext()
            }
        }
    }

    override fun lazyLoad() {

    }

    /**
     * Builds a new object on every call. An unpicked option is sent as the string "-1".
     */
    override fun getValue(): BusinessLicenseEnterpriseHandleData {
        val party = BusinessLicenseEnterpriseHandleDataParty()
        if (mCurrentDangJian == 1) {
            party.isOrganization = true
            // The text is copied raw, without parsing or any number check.
            party.numberOfPeople = mEdtNum.text.toString()
            party.partyOrganizationSystem = partyOrganizationSystem.toString()
            party.modeOfOrganization = modeOfOrganization.toString()
            party.timeOfEstablishment = mTvDangJianTime.text.toString()
            party.signOfOrganization = mCheckBox1.isChecked
            party.partyMemberLogo = mCheckBox2.isChecked
            party.secretaryLogo = mCheckBox3.isChecked
        }
        return party
    }
}
