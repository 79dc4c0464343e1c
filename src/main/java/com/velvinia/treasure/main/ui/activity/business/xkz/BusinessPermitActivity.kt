/*
 * Sets up a screen with a white status bar, a back button that finishes the activity, a blue
 * right-hand text action and a vertical list. initView wires the list to a lazily built
 * BusinessPermitAdapter and seeds it with three default-constructed BusinessPermitData entries,
 * and initData and start do nothing.
 */
package com.velvinia.treasure.main.ui.activity.business.xkz

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.xkz.BusinessPermitData
import com.velvinia.treasure.main.ui.adapter.business.xkz.BusinessPermitAdapter
import kotlinx.android.synthetic.main.module_main_activity_business_permit.*

class BusinessPermitActivity : BaseActivity() {

    private val mAdapter: BusinessPermitAdapter by lazy {
        BusinessPermitAdapter(R.layout.module_main_item_business_permit)
    }

    override fun layoutId() = R.layout.module_main_activity_business_permit

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        mImgBack.setImageResource(R.mipmap.icon_back_black)

        mTvTitle.text = "食品经营许可证申办记录"

        // right_text is made visible here, then labelled and coloured through
        // ContextCompat.getColor, which resolves the colour resource for this context.
        right_text.visibility = View.VISIBLE
        right_text.text = "申办"
        right_text.setTextColor(ContextCompat.getColor(this, R.color.color_0052FE))
        right_text.setOnClickListener {
        }

        mImgBack.setOnClickListener { finish() }

        mRecycleView.layoutManager = LinearLayoutManager(this)
        mRecycleView.adapter = mAdapter
        mAdapter.apply {
            data.add(BusinessPermitData())
            data.add(BusinessPermitData())
            data.add(BusinessPermitData())
            // The rows were added directly to data, so without this call the list would not show
            // them.
            notifyDataSetChanged()
        }


    }

    override fun initData() {
    }

    override fun start() {
    }
}
