/*
 * Collects step five of a business licence application: the party-building details. It records
 * whether a party organisation exists, the member count, the chosen organisation system and mode,
 * the founding date and three yes/no flags. Option pickers and a date picker from CommonDialog
 * write the user's picks into fields or text views, and getValue later reads them back into a
 * BusinessLicenseHandleData. The commit button sends that object to the view model's checkData5
 * and moves forward only when it returns true. Both navigation buttons reach the flow through a
 * step listener.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply

import android.view.View
import androidx.fragment.app.viewModels
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply5Binding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.CommonDialog
import kotlinx.android.synthetic.main.module_main_fragment_business_license_apply5.*
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * from:营业执照办理 step5
 *
 * 党建信息
 */
class BusinessLicenseApplyFragment5 :
    BaseVMFragment<ModuleMainFragmentBusinessLicenseApply5Binding, BusinessLicenseApplyViewModel>,
    BusinessDataInterface<BusinessLicenseHandleData> {

    /**
     * Built through a factory that wraps a repository over a new MainDataSource; viewModels scopes
     * it to this fragment instance.
     */
    private val businessLicenseApplyViewModel: BusinessLicenseApplyViewModel by viewModels {
        BusinessLicenseApplyViewModelFactory(BusinessLicenseApplyRepository(MainDataSource()))
    }

    override fun initVariableId(): Int = BR.viewModel

    override fun createViewModel(): BusinessLicenseApplyViewModel = businessLicenseApplyViewModel

    override fun getLayoutId(): Int = R.layout.module_main_fragment_business_license_apply5

    /**
     * Only the one-argument constructor sets this; an instance made by the no-argument constructor
     * leaves it uninitialised, which is why stepListener checks isInitialized.
     */
    private lateinit var listener: BusinessStepInterface

    /**
     * 1 means party-building is on and 0 means off; it starts at 1 so the checkbox begins checked.
     */
    private var mCurrentDangJian: Int = 1

    constructor(listener: BusinessStepInterface) : this() {
        this.listener = listener
    }

    constructor()

    /**
     * Uses the constructor listener if one was set. Otherwise it casts the parent fragment, or the
     * activity when there is no parent. It yields null if that object does not implement
     * BusinessStepInterface, and then the navigation buttons do nothing.
     */
    private fun stepListener(): BusinessStepInterface? =
        if (::listener.isInitialized) listener else (parentFragment ?: activity) as? BusinessStepInterface

    /**
     * Read from resources on first use, so an attached activity is required; picker indices index
     * straight into this array.
     */
    private val dangjianTitle by lazy {
        this.requireActivity().resources.getStringArray(R.array.business_license_options_dangjian)
    }

    private val dangjianWays by lazy {
        this.requireActivity().resources.getStringArray(R.array.business_license_options_dangjian_way)
    }

    /**
     * 组织方式：所选项序号加1，未选择时为-1
     */
    private var modeOfOrganization: Int = -1
    /**
     * 党建制度：所选项序号加1，未选择时为-1
     */
    private var partyOrganizationSystem: Int = -1

    override fun initView() {
//        是否有党建
        mCheckBoxBuild.isChecked = mCurrentDangJian == 1
        mCheckBoxBuild.setOnCheckedChangeListener { _, isChecked ->
            mCurrentDangJian = if (isChecked) 1 else 0
            mContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        mTvDangJian.setOnClickListener {
            activity?.let {
                CommonDialog.showNormalOptions(
                    it,
                    dangjianTitle.toMutableList(),
                    null,
                    null,
                    OnOptionsSelectListener { options1, _, _, _ ->
                        partyOrganizationSystem = options1 + 1
                        //现在设置ui
                        mTvDangJian.text = dangjianTitle[options1]
                    })
            }
        }
        mTvDangJianType.setOnClickListener {
            activity?.let {
                CommonDialog.showNormalOptions(
                    it,
                    dangjianWays.toMutableList(),
                    null,
                    null,
                    OnOptionsSelectListener { options1, _, _, _ ->
                        modeOfOrganization = options1 + 1
                        //现在设置ui
                        mTvDangJianType.text = dangjianWays[options1]
                    })
            }
        }

        mTvDangJianTime.setOnClickListener {
            activity?.let {
                // The picker opens on the current date, and the chosen date is shown as yyyy-MM-dd
                // text, which getValue later reads back.
                CommonDialog.showTimePicker(it, Calendar.getInstance(), OnTimeSelectListener { date, _ ->
                    mTvDangJianTime.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
                })?.show()
            }
        }
        mCheckBox1.setOnCheckedChangeListener { _, isChecked ->

        }
        mCheckBox2.setOnCheckedChangeListener { _, isChecked ->

        }
        mCheckBox3.setOnCheckedChangeListener { _, isChecked ->

        }
        mBtnLast.setOnClickListener {
            stepListener()?.goLast()
        }
        mBtnCommit.setOnClickListener {
            // A fresh data object is built on every tap, and the step advances only when
            // checkData5 accepts it.
            if (businessLicenseApplyViewModel.checkData5(getValue())) {
                stepListener()?.goNext()
            }
        }
    }

    override fun getValue(): BusinessLicenseHandleData {
        return BusinessLicenseHandleData().apply {
            // When party-building is off, none of these fields are assigned, so the returned
            // object keeps whatever values its constructor gives it.
            if (mCurrentDangJian == 1) {
                this.organization = true//是否有党建
                this.numberOfPeople = mEdtNum.text.toString()//党员人数
                // An untouched picker is sent as the string "-1", while choosing the second option
                // sends "2".
                this.partyOrganizationSystem = this@BusinessLicenseApplyFragment5.partyOrganizationSystem.toString()//党建制度
                this.modeOfOrganization = this@BusinessLicenseApplyFragment5.modeOfOrganization.toString()//组织方式
                // Read from the text view, so it is whatever the view shows if no date was ever
                // picked.
                this.timeOfEstablishment = mTvDangJianTime.text.toString()//成立时间
                this.signOfOrganization = mCheckBox1.isChecked
                this.partyMemberLogo = mCheckBox2.isChecked
                this.secretaryLogo = mCheckBox3.isChecked
            }
        }
    }

    override fun lazyLoad() {

    }


}
