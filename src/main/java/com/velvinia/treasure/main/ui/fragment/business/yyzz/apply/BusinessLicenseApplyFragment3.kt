/*
 * A step of the business-license application form where the user picks a three-level main
 * industry, then a business scope built from that choice. initView parses a JSON asset into
 * dataSource and wires the buttons. Tapping the industry field opens a bottom pop-up whose
 * inflated view comes back through getChildView, and dealDataAddressSelector then drives an
 * AddressSelector one tab at a time. Picking a third-level item writes "one/two/three" into the
 * industry field and clears the scope. getValue splits that text back into three categories, which
 * the commit button hands to the view model before moving on.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply

import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.lib_base.view.CommonPopWindow
import com.velvinia.lib_base.view.address.AddressSelector
import com.velvinia.lib_base.view.address.CityInterface
import com.velvinia.lib_base.view.address.OnItemClickListener
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseApply3Binding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseApplyRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.AnyOptionsEntity
import com.velvinia.treasure.main.widget.dialog.CommonDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.module_main_fragment_business_license_apply3.*
import org.json.JSONException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * 营业执照申请
 * 主营行业与经营范围
 */
class BusinessLicenseApplyFragment3() : BaseVMFragment<ModuleMainFragmentBusinessLicenseApply3Binding, BusinessLicenseApplyViewModel>(),
    CommonPopWindow.ViewClickListener, BusinessDataInterface<BusinessLicenseHandleData> {

    private lateinit var listener: BusinessStepInterface
    private var commonPopWindow: CommonPopWindow? = null
    /**
     * Top level of the industry tree. It stays an empty list if the asset cannot be read, so the
     * first tab then shows no rows.
     */
    private var dataSource: ArrayList<AnyOptionsEntity> = ArrayList()  //主营行业-一级
    /**
     * Replaced on every first-tab click, so tab 1 can show it again when the user switches back to
     * that tab.
     */
    private var childrenTwoList: ArrayList<AnyOptionsEntity> = ArrayList()  //主营行业-二级
    /**
     * Replaced on every second-tab click, for redisplay on tab 2.
     */
    private var childrenThreeList: ArrayList<AnyOptionsEntity> = ArrayList()  //主营行业-三级

    /**
     * Only this constructor sets listener. The back and commit handlers read it, and fall back to
     * the host when an instance made with the no-arg constructor has it unset.
     */
    constructor(listener: BusinessStepInterface) : this() {
        this.listener = listener
    }

    /**
     * The constructor's listener wins. Otherwise only the first non-null of parentFragment and
     * activity is cast, so a parent fragment that does not implement the interface gives null
     * without the activity being tried, and the click then does nothing.
     */
    private fun stepListener(): BusinessStepInterface? =
        if (::listener.isInitialized) listener else (parentFragment ?: activity) as? BusinessStepInterface

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Created lazily on first access and scoped to this fragment. The factory chain of repository
     * and data source is only used when no instance exists yet.
     */
    private val businessLicenseApplyViewModel: BusinessLicenseApplyViewModel by viewModels {
        BusinessLicenseApplyViewModelFactory(
            BusinessLicenseApplyRepository(
                MainDataSource()
            )
        )
    }

    override fun createViewModel(): BusinessLicenseApplyViewModel {
        return businessLicenseApplyViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_apply3
    }

    override fun initView() {
        try {
            // Lines are appended without separators. The JSON still parses because line breaks are
            // only whitespace between tokens.
            val stringBuilder = StringBuilder()
            // 读取assets中的business.json
            val inputStreamReader = InputStreamReader(
                activity?.assets?.open("business.json"), "UTF-8"
            )
            val bf = BufferedReader(inputStreamReader)
            while (true) {
                val line = bf.readLine() ?: break
                stringBuilder.append(line)
            }
            bf.close()
            inputStreamReader.close()

            //将json数据变成字符串
            val jsonStr = stringBuilder.toString()
            //将json字符串转成对象
            val gson = Gson()
            // The parsed list replaces the empty default. Each entry carries nested children for
            // the lower levels, which dealDataAddressSelector reads.
            dataSource = gson.fromJson(
                jsonStr,
                object : TypeToken<List<AnyOptionsEntity?>?>() {}.type
            )

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        /*主营行业*/
        mTvIndustrySector.setOnClickListener {
            // Passing this as the click listener makes the pop-up call getChildView with its
            // inflated view. The window is kept so onDestroy can dismiss it.
            val activity = activity
            activity?.let { activity ->
                commonPopWindow =
                    CommonDialog.showAnyOptionsDialog(
                        activity,
                        this
                    )
                        .showAsBottom(activity.window.decorView)
            }
        }

        /*经营范围*/
        mTvBusinessScope.setOnClickListener {
            /*必须先选择主营行业*/
            if (mTvIndustrySector.text.isEmpty()) {
                // The scope options come from the industry text, so nothing can be offered until a
                // full industry path exists.
                ToastUtils.showShort("请先选择主营行业类别")
            } else {

                // The three industry names become the options. For "A/B/C", choosing options1 = 1
                // sets the scope to "B" followed by the fixed bracketed suffix.
                activity?.let {activity->
                    CommonDialog.showNormalOptions(
                        activity,
                        mTvIndustrySector.text.toString().split("/"),
                        null,
                        null,
                        object : OnOptionsSelectListener {
                            override fun onOptionsSelect(
                                options1: Int,
                                options2: Int,
                                options3: Int,
                                v: View?
                            ) {
                                mTvBusinessScope.text =
                                    mTvIndustrySector.text.toString().split("/")[options1] + "（餐饮业；依法须经批准的项目，经相关部门批准后方可开展经营活动）"
                            }
                        }
                    )
                }
            }
        }

        /*返回*/
        mBtnLast.setOnClickListener {
            stepListener()?.goLast()
        }

        /*提交申请*/
        mBtnCommit.setOnClickListener {
            // The view model decides whether the collected data is complete. Only on success does
            // the flow advance.
            if (businessLicenseApplyViewModel.checkData3(getValue())) {
                stepListener()?.goNext()
            }
        }

    }

    /**
     * Only the bottom selector layout is handled, and any other layout id is ignored. The view is
     * force-unwrapped, so a null view throws here.
     */
    override fun getChildView(mPopupWindow: PopupWindow?, view: View?, mLayoutResId: Int) {
        when (mLayoutResId) {
            R.layout.pop_address_selector_bottom -> {
                // 一级、二级、三级行业数据
                val addressSelector: AddressSelector = view!!.findViewById(R.id.address)
                val tvCancel: TextView = view!!.findViewById(R.id.tv_cancel)
                val tvConfirm: TextView = view!!.findViewById(R.id.tv_confirm)

                tvCancel.setOnClickListener {
                    mPopupWindow?.dismiss()
                }
                // The field is only filled after a third-tab pick, so confirm stays open until all
                // three levels are chosen. Picks on earlier tabs alone do not count.
                tvConfirm.setOnClickListener {
                    if (TextUtils.isEmpty(mTvIndustrySector.text.toString())) {
                        ToastUtils.showShort("您还未选择主营行业类别！")
                    } else {
                        mPopupWindow?.dismiss()
                    }
                }

                dealDataAddressSelector(addressSelector, mPopupWindow)

            }
        }
    }

    /*处理地址选择器数据*/
    private fun dealDataAddressSelector(addressSelector: AddressSelector, mPopupWindow: PopupWindow?) {
        // Holds the picked name per tab, indexed by tab position. Earlier entries persist while
        // the user changes later tabs within this pop-up.
        val province = arrayOfNulls<String>(3)
        addressSelector.run {
            setTabAmount(3)

            // Tab 0 starts with the top-level list. Lower tabs get their lists from the click
            // handler below.
            addressSelector.setCities(dataSource)
            activity?.let { activity ->
                addressSelector.textEmptyColor = ContextCompat.getColor(activity, R.color.color_333333)
            }
            activity?.let { activity ->
                addressSelector.listTextSelectedColor =
                    ContextCompat.getColor(activity, R.color.app_theme_color)
            }
            activity?.let { activity ->
                addressSelector.textSelectedColor =
                    ContextCompat.getColor(activity, R.color.app_theme_color)
            }

            addressSelector.onItemClickListener = object : OnItemClickListener {
                //点击选择器表项
                override fun itemClick(
                    selector: AddressSelector?,
                    city: CityInterface?,
                    tabPosition: Int,
                    selectPosition: Int
                ) {
                    // For tabs 0 and 1, the clicked row's children are stored for later tab
                    // switches and also shown at once as the next level.
                    when (tabPosition) {
                        0 -> {
                            province[tabPosition] = city?.cityName().toString()
                            // Throws if the chosen entry has no children, so every non-leaf entry
                            // in the asset must have a child list.
                            childrenTwoList = dataSource[selectPosition].childrenEntity!!
                            if (selector != null) {
                                val data =
                                    selector.currentRvData[selectPosition] as AnyOptionsEntity
                                selector.setCities(data.childrenEntity)
                            }
                        }

                        1 -> {
                            province[tabPosition] = city?.cityName().toString()
                            childrenThreeList = childrenTwoList[selectPosition].childrenEntity!!
                            if (selector != null) {
                                val data =
                                    selector.currentRvData[selectPosition] as AnyOptionsEntity
                                selector.setCities(data.childrenEntity)
                            }
                        }

                        2 -> {
                            province[tabPosition] = city?.cityName().toString()
                            // For picks "A", "B", "C" the field becomes "A/B/C". getValue and the
                            // scope picker both depend on this slash-joined form.
                            mTvIndustrySector.text =
                                province[0] + "/" + province[1] + "/" + province[2]
                            // The old scope may name a level from an earlier path, so it is
                            // cleared and must be picked again.
                            mTvBusinessScope.text = ""
                        }
                    }
                }
            }
            addressSelector.setOnTabSelectedListener(object : AddressSelector.OnTabSelectedListener {
                override fun onTabSelected(addressSelector: AddressSelector, tab: AddressSelector.Tab) {
                    // Going back to a tab shows the list saved from the last click rather than
                    // rebuilding it. Tabs 1 and 2 therefore reflect the most recent selection on
                    // the tab above.
                    when (tab.index) {
                        0 -> addressSelector.setCities(dataSource)
                        1 -> addressSelector.setCities(childrenTwoList)
                        2 -> addressSelector.setCities(childrenThreeList)
                    }
                }

                override fun onTabReselected(addressSelector: AddressSelector?, tab: AddressSelector.Tab?) {
                }
            })


        }
    }

    /**
     * Dismisses a still-open pop-up so its window does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (commonPopWindow != null) {
            commonPopWindow?.dismiss()
            commonPopWindow = null
        }
    }

    /**
     * The main industry is always the same constant and the scope is copied as shown. The three
     * categories are only filled when the industry text is non-empty.
     */
    override fun getValue(): BusinessLicenseHandleData {
        val businessLicenseHandleData = BusinessLicenseHandleData()
        businessLicenseHandleData.mainIndustries = "住宿和餐饮业"
        businessLicenseHandleData.businessScope = mTvBusinessScope.text.toString()
        if (TextUtils.isEmpty(mTvIndustrySector.text.toString())){
            return businessLicenseHandleData
        }
        // Index 2 exists only if the text holds at least two slashes, which the third-tab handler
        // guarantees.
        businessLicenseHandleData.mainIndustryCategoryOne = mTvIndustrySector.text.toString().split("/")[0]
        businessLicenseHandleData.mainIndustryCategoryTwo = mTvIndustrySector.text.toString().split("/")[1]
        businessLicenseHandleData.mainIndustryCategoryThree = mTvIndustrySector.text.toString().split("/")[2]
        return businessLicenseHandleData
    }

    /**
     * Empty because all setup happens in initView.
     */
    override fun lazyLoad() {
    }
}
