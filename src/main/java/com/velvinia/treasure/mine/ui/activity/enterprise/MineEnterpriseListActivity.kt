/*
 * Lists the user's enterprises and lets the user pick one. initView wires the list and calls
 * getData. getData loads the list through the view model in lifecycleScope, filters it with
 * UtilCommon.filterEnterprise, marks the stored choice and fills the adapter. Tapping a row's
 * mContainer moves the selection flag, saves the tapped item as JSON and posts it on EventBus.
 * Both paths share the "enterprise" key in SpUtils: taps write it, and getData reads it or writes
 * a default.
 */
package com.velvinia.treasure.mine.ui.activity.enterprise

import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.ui.mvvm.BaseVMActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.mine.BR
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.databinding.ModuleMineActivityMineEnterpriseListBinding
import com.velvinia.treasure.mine.ui.adapter.MineEnterpriseListAdapter
import com.velvinia.treasure.mine.viewmodel.enterprise.MineEnterpriseListViewModel
import com.velvinia.treasure.mine.viewmodel.enterprise.MineEnterpriseListViewModelFactory
import com.google.gson.Gson
import kotlinx.android.synthetic.main.module_mine_activity_mine_enterprise_list.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MineEnterpriseListActivity :
    BaseVMActivity<ModuleMineActivityMineEnterpriseListBinding, MineEnterpriseListViewModel>() {

    /**
     * Built by the factory and scoped to this activity; createViewModel hands this same instance
     * to the base class.
     */
    private val mViewModel by viewModels<MineEnterpriseListViewModel> {
        MineEnterpriseListViewModelFactory()
    }

    private val mAdapter by lazy {
        MineEnterpriseListAdapter()
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): MineEnterpriseListViewModel {
        return mViewModel
    }

    override fun layoutId(): Int {
        return R.layout.module_mine_activity_mine_enterprise_list
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        mImgBack.setImageResource(R.mipmap.icon_back_black)
        mImgBack.setOnClickListener {
            finish()
        }
        mTvTitle.text = "企业切换"

        mRecycleView.layoutManager = LinearLayoutManager(this)
        mRecycleView.adapter = mAdapter
        mAdapter.addChildClickViewIds(R.id.mContainer)
        // Every flag is cleared before the tapped one is set, so exactly one row is marked after
        // any tap.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.mContainer) {
                val size: Int = adapter.data.size
                for (i in 0 until size) {
                    (adapter.data[i] as EnterpriseData).isSelected = false
                }
                (adapter.data[position] as EnterpriseData).isSelected = true
                // A full refresh is needed because any row's flag may have changed, not just the
                // tapped one.
                adapter.notifyDataSetChanged()
                // The item is stored as Gson JSON, and getData later reads its "id" field with
                // JSONObject, so that serialized field name must stay "id".
                SpUtils.getInstance()
                    .encode("enterprise", Gson().toJson(adapter.data[position]))
                // Subscribers receive the tapped EnterpriseData object itself.
                EventBus.getDefault().post(adapter.data[position])
            }
        }

        getData()
    }

    private fun getData() {
        val userId = SpUtils.getInstance().decodeString("userId")
        // Any exception in the block, from the request or from JSON parsing, is shown as a short
        // toast.
        lifecycleScope.launch(CoroutineExceptionHandler { _, error ->
            ToastUtils.showShort(error.message)
        }) {
            // Clearing first keeps repeated loads from duplicating rows.
            mAdapter.data.clear()
            val enterpriseDataList =
                UtilCommon.filterEnterprise(mViewModel.getUserEnterpriseList(userId))
            if (!enterpriseDataList.isNullOrEmpty()) {
                // Select the stored enterprise, or store and select the first one
                val enterpriseJson = SpUtils.getInstance().decodeString("enterprise")
                if (!TextUtils.isEmpty(enterpriseJson)){
                    // For example, a stored {"id":7,…} marks the entry whose id is 7. If no entry
                    // matches, no row is marked. getInt throws if "id" is missing, and the handler
                    // above catches it.
                    val spId = JSONObject(enterpriseJson).getInt("id")
                    val size = enterpriseDataList.size
                    for (i in 0 until size){
                        if (spId == enterpriseDataList[i].id){
                            enterpriseDataList[i].isSelected = true
                            break
                        }
                    }
                }else{
                    // The first entry becomes the default and is saved, so later loads find a
                    // stored choice.
                    SpUtils.getInstance().encode("enterprise",Gson().toJson(enterpriseDataList[0]))
                    enterpriseDataList[0].isSelected = true
                }
                mAdapter.data.addAll(enterpriseDataList)
            } else {
                // This clears the stored choice, so the next load that returns enterprises falls
                // back to the first one.
                SpUtils.getInstance().encode("enterprise", "")
                ToastUtils.showShort("检测到目前您没有企业，请先进行三小备案或者电子证照申请")
            }
            // This runs after both branches, so an emptied list is also redrawn.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {

    }

    override fun start() {

    }
}
