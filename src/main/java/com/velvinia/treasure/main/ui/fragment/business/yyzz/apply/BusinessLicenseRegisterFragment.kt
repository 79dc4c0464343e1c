/*
 * Collects the business-name details for one step of a business-license application and passes
 * control to the next step once the view model accepts them. A checkbox shows or hides the name
 * fields. An address chooser, a trade-name field and two option pickers each rebuild the displayed
 * full name when their text changes, and the trade name also fills a pinyin field. A duplicate
 * check runs through the view model, and its observed result sets a flag. getValue packs the
 * fields into BusinessLicenseHandleData for validation, and navigation goes through stepListener.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout
import com.mirovel.dynamic_form.model.Props
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.lib_base.view.pinyin.Pinyin
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseRegisterBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.CommonDialog
import kotlinx.android.synthetic.main.module_main_fragment_business_license_register.*

class BusinessLicenseRegisterFragment() :
    BaseVMFragment<ModuleMainFragmentBusinessLicenseRegisterBinding, BusinessLicenseApplyViewModel>(),
    BusinessStepInterface, BusinessDataInterface<BusinessLicenseHandleData> {

    // Set only by the one-argument constructor. A fragment made with the no-argument constructor
    // has no listener, so goLast, goNext and the commit button fall back to the host.
    private lateinit var listener: BusinessStepInterface

    constructor(listener: BusinessStepInterface) : this() {
        this.listener = listener
    }

    // Returns the constructor's listener if one was set. Otherwise it tries the parent fragment,
    // or the activity when there is no parent. If that object does not implement
    // BusinessStepInterface the result is null, and callers silently do nothing.
    private fun stepListener(): BusinessStepInterface? =
        if (::listener.isInitialized) listener else (parentFragment ?: activity) as? BusinessStepInterface

    // Written only by the isExistResult observer and read by getValue. It stays false until a
    // check result arrives, and it is not reset when the trade name is edited later.
    private var isNameExist = false

    // Scoped to this fragment. createViewModel hands back this same instance, so the base class
    // binds it to BR.viewModel.
    private val mViewModel: BusinessLicenseApplyViewModel by viewModels {
        BusinessLicenseApplyViewModelFactory(BusinessLicenseApplyRepository(MainDataSource()))
    }

    override fun initVariableId(): Int = BR.viewModel

    override fun createViewModel(): BusinessLicenseApplyViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.module_main_fragment_business_license_register

    override fun initView() {
        // One Pinyin instance, reused by the trade-name watcher on every edit.
        val pinyin = Pinyin()
        // The listener is registered before isChecked is set to true below. If the layout starts
        // unchecked, that assignment fires it and shows mContainer. If the layout is already
        // checked, no change event fires and the layout's own visibility stays.
        mCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mContainer.visibility = View.VISIBLE
            } else {
                mContainer.visibility = View.GONE
            }
        }
        mCheckBox.isChecked = true
        // Configures the address chooser as a required field with minLevel 5; its text feeds the
        // composed name.
        val props = Props(
            title = "名称行政区域", type = OldFormType.address, placeholder = "请选择名称行政区域", isRequire = true,
            minLevel = 5
        )
        mChooseLayout.setProp(props)
        mChooseLayout.setDividerVisiable(false)
        mTvIndustryDes.setOnClickListener {
            activity?.also {
                // The picker gets a copy of the array, and the selected index is looked up in the
                // same array. Setting the text then triggers the industry watcher, which rebuilds
                // the name.
                CommonDialog.showNormalOptions(
                    it, industryTitle.toMutableList(), null, null,
                    OnOptionsSelectListener { options1, _, _, _ ->
                        mTvIndustryDes.text = industryTitle[options1]
                    })
            }
        }
        mTvOriginalDes.setOnClickListener {
            activity?.also {
                CommonDialog.showNormalOptions(
                    it, formTitle.toMutableList(), null, null,
                    OnOptionsSelectListener { options1, _, _, _ ->
                        mTvOriginalDes.text = formTitle[options1]
                    })
            }
        }
        mTvDuplicate.setOnClickListener {
            // Sends the trade name and industry text. The answer comes back through isExistResult,
            // which is observed further down.
            mViewModel.isExist(mEdtWordSize.text.toString(), mTvIndustryDes.text.toString())
        }
        mBtnCommit.setOnClickListener {
            // Validates a fresh snapshot from getValue and moves to the next step only when
            // checkData returns true.
            if (mViewModel.checkData(getValue())) {
                stepListener()?.goNext()
            }
        }
        mChooseLayout.getTextView().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Name is area + trade name + industry + form concatenated with no separator, so
                // "A", "B", "C", "D" gives "ABCD". Empty parts simply drop out.
                mTvName.text = mChooseLayout.getTextView().text.toString() + mEdtWordSize.text.toString() +
                        mTvIndustryDes.text.toString() + mTvOriginalDes.text.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        // This view's own text is not part of the composed name; its watcher only refreshes
        // mTvName.
        mTvResponsibleArea.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                mTvName.text = mChooseLayout.getTextView().text.toString() + mEdtWordSize.text.toString() +
                        mTvIndustryDes.text.toString() + mTvOriginalDes.text.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        mEdtWordSize.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                mTvName.text = mChooseLayout.getTextView().text.toString() + mEdtWordSize.text.toString() +
                        mTvIndustryDes.text.toString() + mTvOriginalDes.text.toString()
                // A non-empty trade name is converted with translateNoMark, and an empty one
                // clears the pinyin field.
                if (!TextUtils.isEmpty(mEdtWordSize.text.toString())) {
                    mEdtPinYin.setText(pinyin.translateNoMark(mEdtWordSize.text.toString()))
                } else {
                    mEdtPinYin.setText("")
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        mTvIndustryDes.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                mTvName.text = mChooseLayout.getTextView().text.toString() + mEdtWordSize.text.toString() +
                        mTvIndustryDes.text.toString() + mTvOriginalDes.text.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        mTvOriginalDes.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                mTvName.text = mChooseLayout.getTextView().text.toString() + mEdtWordSize.text.toString() +
                        mTvIndustryDes.text.toString() + mTvOriginalDes.text.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        // A value of false shows the duplicate message in one colour and clears isNameExist. Any
        // other value shows the available message and sets isNameExist to true.
        mViewModel.isExistResult.observe(this) {
            if (it == false) {
                mTvDuplicateDes.text = "已有重复字号，请填写新的字号名称"
                // The colour is applied only while an activity is attached, but the message text
                // is set regardless.
                activity?.also { act ->
                    mTvDuplicateDes.setTextColor(ContextCompat.getColor(act, R.color.color_f74d6a))
                }
                isNameExist = false
            } else {
                mTvDuplicateDes.text = "没有重复字号，可以使用该字号名称"
                activity?.also { act ->
                    mTvDuplicateDes.setTextColor(ContextCompat.getColor(act, R.color.color_3cb371))
                }
                isNameExist = true
            }
        }
    }

    // Read on first access, which happens from a click handler, so the fragment is attached by
    // then. The dialog and the index lookup share this one array.
    private val industryTitle: Array<String> by lazy {
        resources.getStringArray(R.array.business_license_options_industry)
    }

    private val formTitle: Array<String> by lazy {
        resources.getStringArray(R.array.business_license_options_form)
    }

    // Both navigation calls only forward to stepListener and do nothing when it returns null.
    override fun goLast() {
        stepListener()?.goLast()
    }

    override fun goNext() {
        stepListener()?.goNext()
    }

    // Builds a new object on every call. When the checkbox is off, only nameAndSize is set, and
    // every other field keeps the BusinessLicenseHandleData default.
    override fun getValue(): BusinessLicenseHandleData {
        val licenseData = BusinessLicenseHandleData()
        licenseData.nameAndSize = mCheckBox.isChecked
        if (mCheckBox.isChecked) {
            // The area id comes from the chooser's stored value, not from its displayed text.
            licenseData.areaId = mChooseLayout.getValues().address.areaId
            licenseData.nameArea = mEdtResponsibleDistinct.text.toString()
            licenseData.fontSize = mEdtWordSize.text.toString()
            licenseData.pinyin = mEdtPinYin.text.toString()
            licenseData.industryStatement = mTvIndustryDes.text.toString()
            licenseData.organizationalForm = mTvOriginalDes.text.toString()
            // Taken from the displayed composed text, so it reflects the most recent watcher
            // update.
            licenseData.shopName = mTvName.text.toString()
            licenseData.nameExist = isNameExist
        }
        return licenseData
    }

    // The base class's lazy-load hook; this fragment loads nothing here.
    override fun lazyLoad() {
    }
}
