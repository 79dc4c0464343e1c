/*
 * Collects the enterprise details step of a multi-step business license application and hands them
 * to the step host through `listener`. Four picker dialogs store 1-based selection codes in fields
 * and write the chosen label into their TextView. `onResume` copies the name, organisational form,
 * area and authority from the register step fragment and keeps the area and authority ids in
 * fields. `getValue` then combines view text with those fields into one data object. The commit
 * button only advances when `checkData3` accepts that object, so `getValue` sees ids only after
 * `onResume` has filled them.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataRegister
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.CommonDialog

/**
 * `listener` drives step navigation: `goLast` for the back button and `goNext` after a successful
 * check.
 */
class BusinessLicenseEnterpriseInfoFragment(var listener: BusinessStepInterface) :
    BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding, BusinessLicenseEnterpriseApplyViewModel>(),
    BusinessDataInterface<BusinessLicenseEnterpriseHandleData> {
    /**
     * The view model is built with a factory over a repository and `MainDataSource`, and
     * `createViewModel` returns this same instance, so the base class binds the one that
     * `checkData3` runs on.
     */
    private val businessLicenseApplyViewModel:BusinessLicenseEnterpriseApplyViewModel by viewModels {
        BusinessLicenseEnterpriseApplyViewModelFactory(BusinessLicenseEnterpriseApplyRepository(MainDataSource()))
    }
    /**
     * These option arrays are read lazily on the first picker tap. A picker index `options1`
     * indexes straight into the matching array.
     */
    private val licenseWays: Array<String> by lazy {
        requireActivity().resources.getStringArray(R.array.business_license_options_way)
    }
    private val licenseSign: Array<String> by lazy {
        requireActivity().resources.getStringArray(R.array.business_license_options_sign)
    }
    private val propertyRights: Array<String> by lazy {
        requireActivity().resources.getStringArray(R.array.business_license_options_property)
    }
    private val timeLimits: Array<String> by lazy {
        requireActivity().resources.getStringArray(R.array.business_license_time_limit)
    }
    /**
     * These ids are filled only in `onResume` and stay empty until the register step supplies
     * them.
     */
    private var areaId: String = ""
    private var origId: String = ""
    /**
     * A value of -1 means nothing was picked yet, and `getValue` then sends the string "-1". A
     * pick stores index+1, so the first entry becomes 1.
     */
    private var claimMethod = -1
    private var urbanAndRuralSigns = -1
    private var propertyRight = -1
    private var timeLimit = -1
    /**
     * The layout's `viewModel` binding variable receives the instance returned by
     * `createViewModel`.
     */
    override fun initVariableId(): Int = BR.viewModel
    override fun createViewModel(): BusinessLicenseEnterpriseApplyViewModel = businessLicenseApplyViewModel
    override fun getLayoutId(): Int = R.layout.module_main_fragment_business_license_enterprise_info
    override fun lazyLoad() {}
    override fun initView() {
        // Each picker handler sets the label and the code together, so the text and the sent value
        // stay in step.
        requireView().findViewById<TextView>(R.id.mTvLicenseWay).setOnClickListener {
            activity?.let { it1 ->
                CommonDialog.showNormalOptions(
                    it1,
                    licenseWays.toMutableList(),
                    null,
                    null,
                    OnOptionsSelectListener { options1: Int, _, _, _ ->
                        requireView().findViewById<TextView>(R.id.mTvLicenseWay).text = licenseWays[options1]
                        claimMethod = options1+1
                    }
                )
            }
        }
        requireView().findViewById<TextView>(R.id.mTvEnterpriseSign).setOnClickListener {
            activity?.let { it1 ->
                CommonDialog.showNormalOptions(
                    it1,
                    licenseSign.toMutableList(),
                    null,
                    null,
                    OnOptionsSelectListener { options1: Int, _, _, _ ->
                        urbanAndRuralSigns = options1+1
                        requireView().findViewById<TextView>(R.id.mTvEnterpriseSign).text = licenseSign[options1]
                    }
                )
            }
        }
        requireView().findViewById<TextView>(R.id.mTvEnterprisePropertyRight).setOnClickListener {
            activity?.let { it1 ->
                CommonDialog.showNormalOptions(
                    it1,
                    propertyRights.toMutableList(),
                    null,
                    null,
                    OnOptionsSelectListener { options1: Int, _, _, _ ->
                        propertyRight = options1+1
                        requireView().findViewById<TextView>(R.id.mTvEnterprisePropertyRight).text = propertyRights[options1]
                    }
                )
            }
        }
        // For the time limit, picker index 1 stores code 2, which is the code `getValue` checks
        // before it reads the years field.
        requireView().findViewById<TextView>(R.id.mTvEnterpriseTimeLine).setOnClickListener {
            activity?.let { it1 ->
                CommonDialog.showNormalOptions(
                    it1,
                    timeLimits.toMutableList(),
                    null,
                    null,
                    OnOptionsSelectListener { options1: Int, _, _, _ ->
                        timeLimit = options1+1
                        requireView().findViewById<TextView>(R.id.mTvEnterpriseTimeLine).text = timeLimits[options1]
                        // The second option needs an explicit number of years
                        if (options1 == 1) {
                            // The years input is shown only for this option and hidden again when
                            // another option is picked. Its old text stays in the field but is not
                            // sent.
                            requireView().findViewById<LinearLayout>(R.id.mContainerTimeLimit).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.mContainerTimeLimit).visibility =
                                View.GONE
                        }
                    }
                )
            }
        }
        // Going back neither validates nor saves this step's input.
        requireView().findViewById<Button>(R.id.mBtnLast).setOnClickListener {
            listener.goLast()
        }
        requireView().findViewById<Button>(R.id.mBtnCommit).setOnClickListener {
            // A fresh object is built on every tap. The step advances only when `checkData3`
            // returns true.
            if (businessLicenseApplyViewModel.checkData3(getValue())) {
                listener.goNext()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Show the data entered in the registration step (first fragment of the parent)
        try {
            // Assumes the parent's first fragment is the register step. A wrong index or a failed
            // cast lands in the empty catch. The screen then keeps whatever it last showed, and
            // areaId/origId keep their previous values, empty on first load.
            val value1 = (parentFragmentManager.fragments[0] as BusinessLicenseEnterpriseRegisterFragment).getValue()
            value1.let {
                val data: BusinessLicenseEnterpriseHandleDataRegister = it as BusinessLicenseEnterpriseHandleDataRegister
                requireView().findViewById<TextView>(R.id.mTvEnterpriseName).text = data.enterpriseName
                // Form codes "1" to "8" map to fixed display names. Any other code, or null,
                // leaves the previous text in place, and `getValue` sends whatever text is shown.
                when(data.organizationalFormThree) {
                    "1" -> {
                        requireView().findViewById<TextView>(R.id.mTvEnterpriseForm).text =
                            "有限责任公司"
                    }
                    "2" -> {
                        requireView().findViewById<TextView>(R.id.mTvEnterpriseForm).text =
                            "有限公司"
                    }
                    "3" -> {
                        requireView().findViewById<TextView>(R.id.mTvEnterpriseForm).text =
                            "集团有限公司"
                    }
                    "4" -> {
                        requireView().findViewById<TextView>(R.id.mTvEnterpriseForm).text =
                            "集团有限责任公司"
                    }
                    "5" -> {
                        requireView().findViewById<TextView>(R.id.mTvEnterpriseForm).text =
                            "股份有限公司"
                    }
                    "6" -> {
                        requireView().findViewById<TextView>(R.id.mTvEnterpriseForm).text =
                            "股份公司"
                    }
                    "7" -> {
                        requireView().findViewById<TextView>(R.id.mTvEnterpriseForm).text =
                            "集团股份有限公司"
                    }
                    "8" -> {
                        requireView().findViewById<TextView>(R.id.mTvEnterpriseForm).text =
                            "集团股份公司"
                    }
                }
                // A missing area or authority clears the matching id.
                areaId = data.areaId ?: ""
                origId = data.acceptanceAuthority ?: ""
                // Only the names are displayed here. The ids saved just above are what get
                // submitted.
                requireView().findViewById<TextView>(R.id.mTvAddress).text = data.areaName
                requireView().findViewById<TextView>(R.id.mTvOffice).text = data.acceptanceAuthorityName
            }
        }catch (e:Exception){

        }
    }
    /**
     * Reads every value from the current view, so it needs the view to exist, because
     * `requireView` throws otherwise. Choice fields are sent as their numeric code strings.
     */
    override fun getValue(): BusinessLicenseEnterpriseHandleData {
        return BusinessLicenseEnterpriseHandleDataBase().apply {
            // The user id comes from the value stored under the key "userId" in `SpUtils`.
            userId = SpUtils.getInstance().decodeString("userId")
            enterpriseName = requireView().findViewById<TextView>(R.id.mTvEnterpriseName).text.toString()
            enterpriseCategory = requireView().findViewById<TextView>(R.id.mTvEnterpriseType).text.toString()
            // `enterpriseType` receives the displayed form name, not the numeric code from the
            // register step.
            enterpriseType = requireView().findViewById<TextView>(R.id.mTvEnterpriseForm).text.toString()
            cityMark = urbanAndRuralSigns.toString()
            // The qualified `this` is needed because the `apply` receiver has a property with the
            // same name. An unqualified name would assign that property to itself.
            areaId = this@BusinessLicenseEnterpriseInfoFragment.areaId
            detailedAddress = requireView().findViewById<EditText>(R.id.mEdtAddressDetail).text.toString()
            acceptanceAuthority = origId
            phone = requireView().findViewById<EditText>(R.id.mEdtEnterprisePhone).text.toString()
            propertyRight = this@BusinessLicenseEnterpriseInfoFragment.propertyRight.toString()
            // This class never writes this TextView, so the value is whatever the layout or
            // binding put there.
            methodsOfIncorporation = requireView().findViewById<TextView>(R.id.mTvEnterpriseEstablish).text.toString()
            numberOfPeopleEngaged = requireView().findViewById<EditText>(R.id.mEdtPersonNum).text.toString()
            registeredCapital = requireView().findViewById<EditText>(R.id.mEdtPriceNum).text.toString()
            operationPeriod = timeLimit.toString()
            // Years are included only for time limit code 2. For any other code the field keeps
            // the default of `BusinessLicenseEnterpriseHandleDataBase`.
            if (timeLimit==2){
                operationPeriodYears = requireView().findViewById<EditText>(R.id.mEdtBusinessLimit).text.toString()
            }
            numberOfCopies = requireView().findViewById<EditText>(R.id.mEdtBusinessNum).text.toString()
            claimMethod = this@BusinessLicenseEnterpriseInfoFragment.claimMethod.toString()
            // The two checkboxes are sent as booleans taken directly from their checked state.
            director = requireView().findViewById<CheckBox>(R.id.mCheckBoxDirector).isChecked
            monitor = requireView().findViewById<CheckBox>(R.id.mCheckBoxSupervisor).isChecked
        }
    }

}
