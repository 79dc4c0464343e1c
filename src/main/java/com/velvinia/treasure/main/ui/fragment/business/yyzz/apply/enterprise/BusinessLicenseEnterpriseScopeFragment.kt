/*
 * Lets the user choose a three-level main industry category and a business scope, then hands the
 * result to the step flow. initView reads the option tree from the business.json asset into
 * dataSource. It then wires the buttons. The sector tap opens a bottom popup, and getChildView
 * fills it with an AddressSelector whose item clicks walk down dataSource, childrenTwoList and
 * childrenThreeList. Its last pick writes "a/b/c" into the sector text. The scope picker offers
 * those three segments, and getValue splits the same text back into three category fields for
 * checkData4 before listener.goNext runs.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.lib_base.view.CommonPopWindow
import com.velvinia.lib_base.view.address.AddressSelector
import com.velvinia.lib_base.view.address.OnItemClickListener
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataScope
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.AnyOptionsEntity
import com.velvinia.treasure.main.widget.dialog.CommonDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import org.json.JSONException

/**
 * 企业版营业执照申请
 */
class BusinessLicenseEnterpriseScopeFragment(var listener: BusinessStepInterface) :
    BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseScopeBinding, BusinessLicenseEnterpriseApplyViewModel>(),
    CommonPopWindow.ViewClickListener, BusinessDataInterface<BusinessLicenseEnterpriseHandleData> {

    /**
     * Holds the popup returned by showAsBottom so onDestroy can dismiss it; each sector tap
     * replaces it.
     */
    private var commonPopWindow: CommonPopWindow? = null
    /**
     * Top level of the option tree, filled by initView; stays the empty list if reading the asset
     * fails.
     */
    private var dataSource = ArrayList<AnyOptionsEntity>()
    /**
     * Children of the item picked on tab 0; onTabSelected shows this list again when the user
     * returns to tab 1.
     */
    private var childrenTwoList = ArrayList<AnyOptionsEntity>()
    /**
     * Children of the item picked on tab 1; onTabSelected shows this list again for tab 2.
     */
    private var childrenThreeList = ArrayList<AnyOptionsEntity>()
    /**
     * Built through the factory with a repository over MainDataSource; createViewModel returns
     * this same instance, so the base class and the commit check share one view model.
     */
    private val mViewModel by viewModels<BusinessLicenseEnterpriseApplyViewModel> {
        BusinessLicenseEnterpriseApplyViewModelFactory(
            BusinessLicenseEnterpriseApplyRepository(MainDataSource())
        )
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): BusinessLicenseEnterpriseApplyViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_enterprise_scope
    }

    override fun lazyLoad() {

    }

    /**
     * Loads the option tree first, because the popup wired below reads dataSource when it opens.
     */
    override fun initView() {

        try {
            // readLine drops line breaks, so the lines are joined with no separator, which still
            // yields valid JSON text.
            val inputReader =
                InputStreamReader(activity?.assets?.open("business.json"), "UTF-8")
            val bufReader = BufferedReader(inputReader)
            var line: String?
            val result = StringBuilder()
            while (bufReader.readLine().also { line = it } != null) result.append(line)
            bufReader.close()
            inputReader.close()
            val gson = Gson()
            // The TypeToken keeps the generic list type for Gson, which builds an ArrayList for a
            // List target, so the cast below matches.
            val type: Type = object : TypeToken<List<AnyOptionsEntity?>?>() {}.type
            dataSource = gson.fromJson<Any>(result.toString(), type) as ArrayList<AnyOptionsEntity>
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Passes this fragment as the ViewClickListener, so getChildView builds the popup content.
        requireView().findViewById<TextView>(R.id.mTvIndustrySector).setOnClickListener {

            activity?.let {
                commonPopWindow = CommonDialog.showAnyOptionsDialog(
                    it,
                    this
                ).showAsBottom(it.window.decorView)
            }
        }

        // Scope depends on the chosen sector, so an empty sector shows a toast and stops here.
        requireView().findViewById<TextView>(R.id.mTvBusinessScope).setOnClickListener {
            val mTvIndustrySector = requireView().findViewById<TextView>(R.id.mTvIndustrySector)
            if (mTvIndustrySector.text.isEmpty()) {
                ToastUtils.showShort("请先选择主营行业类别")
                return@setOnClickListener
            }
            activity?.let {
                CommonDialog.showNormalOptions(
                    it,
                    mTvIndustrySector.text.toString().split("/"),
                    null,
                    null,
                    OnOptionsSelectListener { options1, _, _, _ ->
                        requireView().findViewById<TextView>(R.id.mTvBusinessScope).text =
                            requireView().findViewById<TextView>(R.id.mTvIndustrySector).text.toString().split("/")[options1] + "（餐饮业；依法须经批准的项目，经相关部门批准后方可开展经营活动）"
                    }
                )
            }
        }
        requireView().findViewById<Button>(R.id.mBtnLast).setOnClickListener {
            listener.goLast()
        }
        // value comes from getValue through BusinessDataInterface; the step advances only when
        // checkData4 returns true.
        requireView().findViewById<Button>(R.id.mBtnCommit).setOnClickListener {
            if (mViewModel.checkData4(this.value!!)) {
                listener.goNext()
            }
        }
    }

    /**
     * Only the address selector layout is handled; any other layout id gets no wiring.
     */
    override fun getChildView(dialog: PopupWindow?, view: View?, layoutResId: Int) {
        when (layoutResId) {
            R.layout.pop_address_selector_bottom -> {
                if (view == null) return
                val addressSelector = view.findViewById<AddressSelector>(R.id.address)
                val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
                val tv_confirm = view.findViewById<TextView>(R.id.tv_confirm)
                tv_cancel.setOnClickListener { dialog?.dismiss() }
                // Confirm does not write the sector; tab 2's item click already did. It only
                // closes the popup once that text is non-empty.
                tv_confirm.setOnClickListener {
                    val mTvIndustrySector =
                        requireView().findViewById<TextView>(R.id.mTvIndustrySector)
                    if (!TextUtils.isEmpty(mTvIndustrySector.text.toString())) {
                        dialog?.dismiss()
                    } else {
                        ToastUtils.showShort("您还未选择主营行业类别！")
                    }
                }

                dealDataAddressSelector(addressSelector, dialog)
            }
        }
    }

    /**
     * 处理数据
     *
     * @param outerDialog
     */
    private fun dealDataAddressSelector(addressSelector: AddressSelector, outerDialog: PopupWindow?) {
        // Holds the name picked on each tab, indexed by tab position; it is local to this popup,
        // so every opening starts with nulls.
        val url = arrayOfNulls<String>(3)
        // Three tabs match the three levels of the tree and the three slots of url.
        addressSelector.tabAmount = 3
        addressSelector.setCities(dataSource)
        activity?.let {
            addressSelector.setTextEmptyColor(ContextCompat.getColor(it, R.color.color_333333))
        }
        activity?.let {
            addressSelector.listTextSelectedColor =
                ContextCompat.getColor(it, R.color.app_theme_color)
        }
        activity?.let {
            addressSelector.textSelectedColor = ContextCompat.getColor(it, R.color.app_theme_color)
        }
        addressSelector.onItemClickListener =
            OnItemClickListener { selector, item, tabPosition, selectPosition ->
                when (tabPosition) {
                    // Remembers the chosen item's children for later tab switches and shows them
                    // as the next level.
                    0 -> {
                        url[tabPosition] = item?.cityName().toString()
                        childrenTwoList = dataSource[selectPosition].childrenEntity!!
                        if (selector != null) {
                            selector.setCities((selector.getCurrentRvData()[selectPosition] as AnyOptionsEntity).childrenEntity)
                        }
                    }
                    // Same step one level down, drawing from the list saved on tab 0.
                    1 -> {
                        url[tabPosition] = item?.cityName().toString()
                        childrenThreeList = childrenTwoList[selectPosition].childrenEntity!!
                        if (selector != null) {
                            selector.setCities((selector.getCurrentRvData()[selectPosition] as AnyOptionsEntity).childrenEntity)
                        }
                    }
                    // Example: picks "A", "B" and "C" produce "A/B/C". The scope is cleared
                    // because it was derived from the old segments.
                    2 -> {
                        url[tabPosition] = item?.cityName().toString()
                        requireView().findViewById<TextView>(R.id.mTvIndustrySector).text =
                            "" + url[0] + "/" + url[1] + "/" + url[2]
                        requireView().findViewById<TextView>(R.id.mTvBusinessScope).text = ""
                    }
                }

            }

        // Going back to an earlier tab reloads that level from the stored lists instead of the
        // selector's current data.
        addressSelector.onTabSelectedListener =
            object : AddressSelector.OnTabSelectedListener {
                override fun onTabSelected(selector: AddressSelector?, tab: AddressSelector.Tab?) {
                    when (tab!!.index) {
                        0 -> selector!!.setCities(dataSource)
                        1 -> selector!!.setCities(childrenTwoList)
                        2 -> selector!!.setCities(childrenThreeList)
                    }
                }

                override fun onTabReselected(selector: AddressSelector?, tab: AddressSelector.Tab?) {}
            }


    }

    /**
     * Dismisses the popup so it does not stay on screen after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (commonPopWindow != null) {
            commonPopWindow?.dismiss()
            commonPopWindow = null
        }
    }

    /**
     * Builds a new object from the current texts on every call; mainIndustries is always the fixed
     * string.
     */
    override fun getValue(): BusinessLicenseEnterpriseHandleDataScope? {
        return BusinessLicenseEnterpriseHandleDataScope().apply {
            mainIndustries = "住宿和餐饮业"
            businessScope = requireView().findViewById<TextView>(R.id.mTvBusinessScope).text.toString()
            // With no sector chosen, returns early and the three category fields stay unset.
            if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.mTvIndustrySector).text.toString())) {
                return this
            }
            // Indices 0 to 2 follow the "a/b/c" layout written by tab 2.
            mainIndustryCategoryOne =
                requireView().findViewById<TextView>(R.id.mTvIndustrySector).text.toString()
                    .split("/")[0]
            mainIndustryCategoryTwo =
                requireView().findViewById<TextView>(R.id.mTvIndustrySector).text.toString()
                    .split("/")[1]
            mainIndustryCategoryThree =
                requireView().findViewById<TextView>(R.id.mTvIndustrySector).text.toString()
                    .split("/")[2]
        }
    }
}
