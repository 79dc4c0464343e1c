/*
 * Collects the second step of a business license application: an address picked in
 * AddressChooseLayout, a typed detailed address, and a property right chosen from a string array.
 * initView wires up the controls. Commit builds a BusinessLicenseHandleData through getValue and
 * lets the view model's checkData2 judge it, and only then asks the step listener to advance. The
 * picker callback and getValue share the propertyRight field.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply

import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout
import com.mirovel.dynamic_form.model.Props
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply2Binding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.CommonDialog

class BusinessLicenseApplyFragment2() :
    BaseVMFragment<ModuleMainFragmentBusinessLicenseApply2Binding, BusinessLicenseApplyViewModel>(),
    BusinessDataInterface<BusinessLicenseHandleData> {

    /**
     * Stores the chosen option index plus one, so picking index 2 stores 3. It stays -1 until
     * something is picked, and getValue then sends "-1".
     */
    internal var propertyRight = -1
    /**
     * Lazy because it needs an attached activity. The first read happens when the property right
     * picker opens.
     */
    internal val propertyRights by lazy { requireActivity().resources.getStringArray(R.array.business_license_options_property) }
    /**
     * The factory builds the repository over a new MainDataSource. createViewModel hands back this
     * same instance, so the base class and the buttons share one view model.
     */
    private val businessLicenseApplyViewModel: BusinessLicenseApplyViewModel by viewModels {
        BusinessLicenseApplyViewModelFactory(BusinessLicenseApplyRepository(MainDataSource()))
    }
    private lateinit var listener: BusinessStepInterface

    /**
     * listener is set only here. The Back and Commit buttons read it, and fall back to the host
     * when the fragment was built without this constructor.
     */
    constructor(listener: BusinessStepInterface) : this() {
        this.listener = listener
    }

    /**
     * Prefers the constructor listener. Otherwise it casts the parent fragment, or the activity
     * when there is no parent, and returns null if that host is not a BusinessStepInterface, which
     * makes both buttons do nothing.
     */
    private fun stepListener(): BusinessStepInterface? =
        if (::listener.isInitialized) listener else (parentFragment ?: activity) as? BusinessStepInterface

    override fun createViewModel(): BusinessLicenseApplyViewModel  = businessLicenseApplyViewModel

    override fun initVariableId():Int  = BR.viewModel

    override fun getLayoutId(): Int = R.layout.module_main_fragment_business_license_apply2

    override fun initView() {
        // Marks the address widget as a required address field with its title, placeholder and a
        // minLevel of 5.
        val props = Props(
            title = "经营地址",
            isRequire = true,
            placeholder = "请选择经营地址",
            type = OldFormType.address,
            minLevel = 5
        )
        requireView().findViewById<AddressChooseLayout>(R.id.mChooseLayout).setProp(props)
        requireView().findViewById<AddressChooseLayout>(R.id.mChooseLayout).setDividerVisiable(false)
        requireView().findViewById<TextView>(R.id.mTvPropertyRight).setOnClickListener {
            activity?.also{
                // A null activity skips the dialog. The picker reports three option indexes, and
                // only the first is used.
                CommonDialog.showNormalOptions(it, propertyRights.toMutableList(), null, null, OnOptionsSelectListener { options1, options2, options3, v ->
                    propertyRight=options1+1
                    // Shows the label at the same index that the stored value was derived from.
                    requireView().findViewById<TextView>(R.id.mTvPropertyRight).text=propertyRights[options1]
                })
            }
        }
        requireView().findViewById<Button>(R.id.mBtnLast).setOnClickListener {
            stepListener()?.goLast()
        }
        requireView().findViewById<Button>(R.id.mBtnCommit).setOnClickListener {
            // The view model decides whether to advance; a false result keeps the user on this
            // step.
            if (businessLicenseApplyViewModel.checkData2(getValue())) {
                stepListener()?.goNext()
            }
        }
    }

    /**
     * Reads straight from the views on each call, so the view must exist. The area id comes from
     * the address widget's current selection.
     */
    override fun getValue() = BusinessLicenseHandleData().apply {
        businessAddressAreaId = requireView().findViewById<AddressChooseLayout>(R.id.mChooseLayout).getValues().address.areaId
        detailedAddress = requireView().findViewById<EditText>(R.id.mEdtAddress).text.toString()
        // The qualified this selects the fragment's Int field rather than the data object's own
        // propertyRight.
        propertyRight = this@BusinessLicenseApplyFragment2.propertyRight.toString()
    }

    override fun lazyLoad() {

    }

}
