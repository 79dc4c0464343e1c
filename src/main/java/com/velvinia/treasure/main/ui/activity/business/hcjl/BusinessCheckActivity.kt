/*
 * Sets up a screen with a white status bar, a back button that finishes the activity, a fixed
 * title and a vertical list. The list's adapter is seeded in initView with three
 * default-constructed BusinessCheckData entries, and initData and start do nothing.
 */
package com.velvinia.treasure.main.ui.activity.business.hcjl

import androidx.recyclerview.widget.LinearLayoutManager
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.hcjl.BusinessCheckData
import com.velvinia.treasure.main.ui.adapter.business.hcjl.BusinessCheckAdapter
import kotlinx.android.synthetic.main.module_main_activity_business_check.*

class BusinessCheckActivity : BaseActivity() {

    // Built lazily, so the adapter is created the first time initView touches it.
    private val mAdapter: BusinessCheckAdapter by lazy {
        BusinessCheckAdapter(R.layout.module_main_item_business_check)
    }

    override fun layoutId() = R.layout.module_main_activity_business_check

    override fun initView() {

        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        mImgBack.setImageResource(R.mipmap.icon_back_black)
        mImgBack.setOnClickListener { finish() }
        mTvTitle.text = "核查记录"

        mRecycleView.layoutManager = LinearLayoutManager(this)
        mRecycleView.adapter = mAdapter
        mAdapter.apply {
            data.add(BusinessCheckData())
            data.add(BusinessCheckData())
            data.add(BusinessCheckData())
            // Entries go straight into the adapter's data list, so this call is what makes the
            // list redraw them.
            notifyDataSetChanged()
        }

    }

    override fun initData() {
    }

    override fun start() {
    }
}
