/*
 * Collects the name-registration step of an enterprise business-licence application and composes
 * candidate enterprise names live as the user fills it in. initView parses a three-level option
 * tree from a bundled JSON asset into dataSource and wires every input. The organisational-form
 * popup walks that tree through an AddressSelector, caching each level's children and the chosen
 * entity per level in fields that the selector's tab listener and getValue both read. Four text
 * watchers rebuild the candidate names from the region, word-size, industry and
 * organisational-form texts. Commit passes getValue's snapshot to the view model's checkData and,
 * only if it passes, calls the step listener's goNext.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.model.Props
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.lib_base.view.CommonPopWindow
import com.velvinia.lib_base.view.address.AddressSelector
import com.velvinia.lib_base.view.address.CityInterface
import com.velvinia.lib_base.view.address.OnItemClickListener
import com.velvinia.lib_base.view.pinyin.Pinyin
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataRegister
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.AnyOptionsEntity
import com.velvinia.treasure.main.widget.dialog.CommonDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.module_main_fragment_business_license_enterprise_register.*
import org.json.JSONException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * The constructor listener receives step navigation. The fragment also implements
 * BusinessStepInterface itself, and its goLast and goNext only forward to that listener.
 */
class BusinessLicenseEnterpriseRegisterFragment(var listener: BusinessStepInterface) :
    BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding, BusinessLicenseEnterpriseApplyViewModel>(),
    BusinessStepInterface, BusinessDataInterface<BusinessLicenseEnterpriseHandleData>,
    CommonPopWindow.ViewClickListener {

    /**
     * The factory wraps a repository over a fresh MainDataSource. createViewModel hands the base
     * class this same delegated instance, so the base class and this fragment share one view
     * model.
     */
    private val mViewModel by viewModels<BusinessLicenseEnterpriseApplyViewModel> {
        BusinessLicenseEnterpriseApplyViewModelFactory(
            BusinessLicenseEnterpriseApplyRepository(
                MainDataSource()
            )
        )
    }


    /**
     * Holds whatever showAsBottom returns for the organisational-form popup. It is reassigned on
     * every tap.
     */
    private var commonPopWindow: CommonPopWindow? = null

    /**
     * Root level of the organisational-form tree. It is replaced by the parsed asset in initView
     * and stays an empty list if reading the asset throws IOException.
     */
    private var dataSource = ArrayList<AnyOptionsEntity>()
    /**
     * Chosen entity for each of the three levels. getValue sends their value fields, and a level-0
     * pick resets the two deeper ones.
     */
    private var mSelectedOne: AnyOptionsEntity? = null
    private var mSelectedTwo: AnyOptionsEntity? = null
    private var mSelectedThree: AnyOptionsEntity? = null
    /**
     * Children of the current level-0 and level-1 picks, cached so switching tabs can show them
     * again without re-walking the tree.
     */
    private var childrenTwoList = ArrayList<AnyOptionsEntity>()
    private var childrenThreeList = ArrayList<AnyOptionsEntity>()


    /**
     * Lazy because resources can only be read once the fragment is attached. Indices from the
     * industry picker are used directly against this array.
     */
    internal val industryTitle: Array<String> by lazy { resources.getStringArray(R.array.business_license_options_industry) }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): BusinessLicenseEnterpriseApplyViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_enterprise_register
    }

    override fun initView() {

        val pinyin = Pinyin()
        //解析json文件
        try {
            // The asset is read line by line and the lines are joined without separators.
            // Whitespace between JSON tokens is insignificant, so the tree parses the same.
            val inputStream = activity?.assets?.open("business_enterprise_status.json")
            val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
            val mBufferedReader = BufferedReader(inputStreamReader)
            val stringBuilder = StringBuilder()
            var str: String?
            while ((mBufferedReader.readLine().also { str = it }) != null) {
                stringBuilder.append(str)
            }
            mBufferedReader.close()
            inputStreamReader.close()
            //将json字符串转换成实体类对象
            dataSource = Gson().fromJson(
                stringBuilder.toString(),
                object : TypeToken<List<AnyOptionsEntity>>() {}.type
            )
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        mTvOriginalDes.setOnClickListener {
            activity?.let {
                // This fragment is passed as the popup's ViewClickListener, so getChildView is
                // where the popup's selector and buttons get wired.
                commonPopWindow = CommonDialog.showAnyOptionsDialog(
                    it,
                    this
                ).showAsBottom(it.window.decorView)
            }
        }

        // Both pickers are marked required. getValue later reads the address part of the first and
        // the organization part of the second.
        mChooseLayoutAddress.setProp(Props(
            type = OldFormType.address,
            title = "名称行政区域",
            isRequire = true,
            placeholder = "请选择名称行政区域",
            minLevel = 5,
        ))
        mChooseLayoutAddress.setDividerVisiable(false)

        mChooseLayoutOriginal.setProp(Props(
            type = OldFormType.address,
            title = "登记机关",
            isRequire = true,
            placeholder = "请选择登记机关",
            minLevel = 4,
        ))
        mChooseLayoutOriginal.setDividerVisiable(false)

        mTvIndustryDes.setOnClickListener {
            activity?.let {
                // The callback's first index selects from industryTitle. Setting mTvIndustryDes
                // fires its watcher, which recomputes the names.
                CommonDialog.showNormalOptions(
                    it,
                    industryTitle.toMutableList(),
                    null,
                    null
                ) { option1: Int, _: Int, _: Int, _: View? ->
                    mTvIndustryDes.text = industryTitle[option1]
                }
            }
        }

        mBtnCommit.setOnClickListener {
            // getValue is evaluated fresh on each tap, so validation always sees the current
            // screen state.
            if (mViewModel.checkData(getValue())) {
                listener.goNext()
            }
        }

        // Each of the four watchers rebuilds the same names from region, word size, industry and
        // organisational form. For region "A", word size "B", industry "C" and form "D", the full
        // name is "ABCD", the second name is "ABC" plus the fixed suffix, and the third is "AB"
        // plus the suffix. Registering on every source keeps them in sync whichever field changes.
        mChooseLayoutAddress.getTextView().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                mTvEnterpriseName.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + mTvIndustryDes.text.toString() + mTvOriginalDes.text.toString()

                mTvEnterpriseName1.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + mTvIndustryDes.text.toString() + "集团"

                mTvEnterpriseName2.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + "集团"

            }
        })


        mEdtWordSize.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                mTvEnterpriseName.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + mTvIndustryDes.text.toString() + mTvOriginalDes.text.toString()

                mTvEnterpriseName1.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + mTvIndustryDes.text.toString() + "集团"


                mTvEnterpriseName2.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + "集团"
                // The pinyin field follows the word-size text. Clearing the word size empties it
                // rather than translating an empty string.
                if (!TextUtils.isEmpty(mEdtWordSize.text.toString())) {
                    mEdtPinYin.setText(pinyin.translateNoMark(mEdtWordSize.text.toString()))
                } else {
                    mEdtPinYin.setText("")
                }

            }
        })

        mTvIndustryDes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mTvEnterpriseName.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + mTvIndustryDes.text.toString() + mTvOriginalDes.text.toString()

                mTvEnterpriseName1.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + mTvIndustryDes.text.toString() + "集团"


                mTvEnterpriseName2.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + "集团"


                // Only the industry watcher updates this field, so it holds the industry text
                // alone. getValue sends it as the abbreviation.
                mTvEnterpriseName3.text = mTvIndustryDes.text

            }
        })
        mTvOriginalDes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mTvEnterpriseName.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + mTvIndustryDes.text.toString() + mTvOriginalDes.text.toString()

                mTvEnterpriseName1.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + mTvIndustryDes.text.toString() + "集团"


                mTvEnterpriseName2.text =
                    mChooseLayoutAddress.getTextView().text.toString() + mEdtWordSize.text.toString() + "集团"
            }
        })
    }


    /**
     * Called while the popup inflates its content. Only the address-selector layout is wired, so
     * any other layout id is ignored.
     */
    override fun getChildView(popupWindow: PopupWindow?, view: View?, layoutResId: Int) {
        if (layoutResId == R.layout.pop_address_selector_bottom) {
            view?.let {
                val mAddressSelector: AddressSelector = view.findViewById(R.id.address)
                val mTvCancel: TextView = view.findViewById(R.id.tv_cancel)
                val mTvConfirm: TextView = view.findViewById(R.id.tv_confirm)


                mTvCancel.setOnClickListener {
                    popupWindow?.dismiss()
                }

                mTvConfirm.setOnClickListener {

                    // Confirm keeps the popup open until a third-level pick has written text into
                    // mTvOriginalDes. A level-0 pick clears that text, which blocks confirm again
                    // until the walk is completed.
                    if (TextUtils.isEmpty(mTvOriginalDes.text.toString())) {
                        ToastUtils.showShort("您还未选择主营行业！")
                        return@setOnClickListener
                    }

                    popupWindow?.dismiss()
                }

                // Runs on every popup build, so listeners and starting data are set anew for each
                // freshly inflated selector.
                dealDataAddressSelector(mAddressSelector, popupWindow)
            }
        }
    }

    private fun dealDataAddressSelector(mAddressSelector: AddressSelector, popupWindow: PopupWindow?) {
        // Local per popup build, so names picked in an earlier popup do not carry over. Slot i
        // holds the name picked at level i.
        val province = arrayOfNulls<String>(3)
        mAddressSelector.tabAmount = 3
        //设置第一级选择数据
        mAddressSelector.setCities(dataSource)
        activity?.let { mAddressSelector.setTextEmptyColor(ContextCompat.getColor(it, R.color.color_333333)) }
        activity?.let { mAddressSelector.setListTextSelectedColor(ContextCompat.getColor(it, R.color.app_theme_color)) }
        activity?.let { mAddressSelector.setTextSelectedColor(ContextCompat.getColor(it, R.color.app_theme_color)) }

        mAddressSelector.onItemClickListener =
            object : OnItemClickListener {
                override fun itemClick(selector: AddressSelector?, data: CityInterface?, position: Int, type: Int) {
                    // position is the level being picked, and type is the index of the clicked
                    // item within the list shown. Picking the second root item gives position 0
                    // and type 1, so childrenTwoList becomes dataSource[1].childrenEntity.
                    if (position == 2){
                        // The deepest pick is the only one that fills mTvOriginalDes, which drives
                        // the name watchers and unlocks confirm.
                        mSelectedThree = data as AnyOptionsEntity
                        province[position] = data.cityName().toString()
                        mTvOriginalDes.text = province[2].toString()
                    } else if (position == 1) {
                        mSelectedTwo = data as AnyOptionsEntity
                        province[position] = data.cityName().toString()

                        // childrenEntity is force-unwrapped, so a level-1 node without children
                        // throws here.
                        childrenThreeList = childrenTwoList[type].childrenEntity!!

                        selector?.let {
                            // The clicked row's entity is fetched from the selector's current data
                            // at the same index, and its children become the next tab's list.
                            val currentRv = it.currentRvData[type]
                            it.setCities((currentRv as AnyOptionsEntity).childrenEntity)
                        }
                    } else if (position == 0) {
                        // Changing the root discards deeper picks and the displayed form, so a
                        // lower choice from another branch cannot survive.
                        mSelectedOne = data as AnyOptionsEntity
                        mSelectedTwo = null
                        mSelectedThree = null
                        mTvOriginalDes.text = ""
                        province[position] = data.cityName().toString()

                        // childrenEntity is force-unwrapped here as well, so a root node without
                        // children throws.
                        childrenTwoList = dataSource[type].childrenEntity!!
                        selector?.let {
                            val currentRv = it.currentRvData[type]
                            it.setCities((currentRv as AnyOptionsEntity).childrenEntity)
                        }
                    }
                }

            }


        mAddressSelector.setOnTabSelectedListener(object : AddressSelector.OnTabSelectedListener {
            override fun onTabSelected(selector: AddressSelector, tab: AddressSelector.Tab) {
                // Returning to a tab re-feeds the cached list for that level. Tabs 1 and 2 show
                // whatever the last level-0 and level-1 picks stored.
                when (tab.index) {
                    0 -> {
                        selector.setCities(dataSource)
                    }
                    1 -> {
                        selector.setCities(childrenTwoList)
                    }
                    2 -> {
                        selector.setCities(childrenThreeList)
                    }
                }
            }

            override fun onTabReselected(selector: AddressSelector?, tab: AddressSelector.Tab?) {
            }
        })
    }


    override fun lazyLoad() {
    }
    override fun goLast() {
        listener.goLast()
    }

    override fun goNext() {
        listener.goNext()
    }

    override fun getValue(): BusinessLicenseEnterpriseHandleData {
        // A new BusinessLicenseEnterpriseHandleDataRegister is built on each call and read
        // entirely from the current views and selection fields.
        return BusinessLicenseEnterpriseHandleDataRegister().also {
            // The user id comes from the shared key-value store under the key "userId".
            it.userId = SpUtils.getInstance().decodeString("userId")
            it.pinyin = mEdtPinYin.text.toString()
            it.fontSize = mEdtWordSize.text.toString()
            it.industryStatement = mTvIndustryDes.text.toString()
            // The region and authority come from the two dynamic form pickers' current values,
            // each read twice through separate getValues calls.
            it.areaId = mChooseLayoutAddress.getValues().address.areaId
            it.areaName = mChooseLayoutAddress.getValues().address.areaName
            it.acceptanceAuthority = mChooseLayoutOriginal.getValues().organization.id
            it.acceptanceAuthorityName = mChooseLayoutOriginal.getValues().organization.name
            // The full composed name, the region-plus-word-size name and the industry-only text
            // are sent. The name with the industry and suffix is shown but not sent.
            it.enterpriseName = mTvEnterpriseName.text.toString()
            it.enterpriseProposed = mTvEnterpriseName2.text.toString()
            it.enterpriseAbbreviation = mTvEnterpriseName3.text.toString()
            // A level with no option picked stays empty, so checkData refuses it.
            it.organizationalFormOne = mSelectedOne?.value ?: ""
            it.organizationalFormTwo = mSelectedTwo?.value ?: ""
            it.organizationalFormThree = mSelectedThree?.value ?: ""
        }
    }
}
