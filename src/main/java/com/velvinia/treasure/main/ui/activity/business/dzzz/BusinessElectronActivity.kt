/*
 * Shows the electronic licence screen: a white-bar title page whose back icon closes it, over a
 * vertical list with a detail button on each row.
 */
package com.velvinia.treasure.main.ui.activity.business.dzzz

import androidx.recyclerview.widget.LinearLayoutManager
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.electron.BusinessElectronData
import com.velvinia.treasure.main.ui.adapter.business.dzzz.BusinessElectronAdapter
import kotlinx.android.synthetic.main.module_main_activity_business_electron.*

class BusinessElectronActivity : BaseActivity() {

    // Built on first access, which happens in initView when it is attached to the list.
    private val mAdapter by lazy { BusinessElectronAdapter(R.layout.module_main_item_business_electron) }

    override fun layoutId(): Int {
        return R.layout.module_main_activity_business_electron
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        mImgBack.setImageResource(R.mipmap.icon_back_black)
        mTvTitle.text = "电子证照"
        mImgBack.setOnClickListener { finish() }

        mRecycleView.layoutManager = LinearLayoutManager(this)
        mRecycleView.adapter = mAdapter
        // Marks each row's mTvDetail view as a child-click target.
        mAdapter.addChildClickViewIds(R.id.mTvDetail)

        // The list is filled with three default BusinessElectronData items directly, with no
        // request or other data source.
        mAdapter.data.add(BusinessElectronData())
        mAdapter.data.add(BusinessElectronData())
        mAdapter.data.add(BusinessElectronData())

        // Items went straight into the adapter's backing list, so rows appear only after this full
        // refresh.
        mAdapter.notifyDataSetChanged()
    }

    override fun initData() {

    }

    override fun start() {

    }
}
