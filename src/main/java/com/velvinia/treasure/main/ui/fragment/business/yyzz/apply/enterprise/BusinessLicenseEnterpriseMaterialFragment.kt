/*
 * Shows one step of a multi-step enterprise business-licence application: a vertical list of
 * required material titles, plus back and submit buttons. The four titles are fixed in code and
 * handed to the adapter once the view is set up. Both buttons pass control straight to the
 * BusinessStepInterface given to the constructor, so moving between steps happens outside this
 * class. When the host asks for this step's data through getValue, it gets a fresh record carrying
 * only the stored user id.
 */
package com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.lib_base.utils.decoration.LinearLayoutDecoration
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleData
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.model.other.MaterialBean
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.ui.adapter.EnterpriseMaterialAdapter
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory
import android.widget.Button

class BusinessLicenseEnterpriseMaterialFragment(
    var listener: BusinessStepInterface
) : BaseVMFragment<ModuleMainFragmentBusinessLicenseEnterpriseMaterialBinding, BusinessLicenseEnterpriseApplyViewModel>(),
    BusinessDataInterface<BusinessLicenseEnterpriseHandleData> {

    /**
     * The view model is built lazily on first access and scoped to this fragment. The factory
     * wires it to a repository over a new MainDataSource, so this step does not share its instance
     * with the other enterprise step fragments.
     */
    private val businessLicenseApplyViewModel by viewModels<BusinessLicenseEnterpriseApplyViewModel> {
        BusinessLicenseEnterpriseApplyViewModelFactory(
            BusinessLicenseEnterpriseApplyRepository(
                MainDataSource()
            )
        )
    }

    /**
     * The adapter is created on first use in initView and then kept, so the RecyclerView and
     * loadData work with the same instance.
     */
    private val mAdapter by lazy {
        EnterpriseMaterialAdapter()
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): BusinessLicenseEnterpriseApplyViewModel {
        return businessLicenseApplyViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_business_license_enterprise_material
    }

    /**
     * The layout manager and the 12dp/16dp spacing decoration must be attached before the adapter
     * is set, so the rows are laid out vertically and spaced from the first draw.
     */
    override fun initView() {
        var layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rv_items)?.layoutManager = layoutManager
        // 添加分隔线
        requireView().findViewById<RecyclerView>(R.id.rv_items)
            ?.addItemDecoration(
                LinearLayoutDecoration(
                    SizeUtils.dp2px(12f),
                    SizeUtils.dp2px(16f)
                )
            )
        requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = mAdapter
        loadData()
        // Neither button checks or saves anything here, so any checks on the entered data happen
        // wherever the listener runs them.
        requireView().findViewById<Button>(R.id.mBtnLast).setOnClickListener {
            listener.goLast()
        }
        requireView().findViewById<Button>(R.id.mBtnCommit).setOnClickListener {
            listener.goNext()
        }
    }

    override fun lazyLoad() {

    }

    //加载假数据
    private fun loadData() {
        // The list always holds exactly these four entries in this order, and only the title of
        // each MaterialBean is set.
        val list = mutableListOf<MaterialBean>()
        list.add(MaterialBean(title = "个体工商户设立登记申请书"))
        list.add(MaterialBean(title = "个体工商户身体证明"))
        list.add(MaterialBean(title = "住所（经营场所）信息证明"))
        list.add(MaterialBean(title = "双告知承若书"))
        mAdapter.submitList(list)
    }

    /**
     * Nothing from the material list is collected. The result is a new
     * BusinessLicenseEnterpriseHandleDataBase whose userId is read from the "userId" key in
     * SpUtils storage.
     */
    override fun getValue(): BusinessLicenseEnterpriseHandleData {
        val data = BusinessLicenseEnterpriseHandleDataBase()
        data.userId = SpUtils.getInstance().decodeString("userId")
        return data
    }
}
