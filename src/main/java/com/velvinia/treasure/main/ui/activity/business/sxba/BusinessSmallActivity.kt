/*
 * Sets up a screen with a white status bar, a back button that finishes the activity, a blue
 * right-hand text action and a vertical list. initView wires the list to a lazily built
 * BusinessSmallAdapter and seeds it with three default-constructed BusinessPermitData entries, and
 * initData and start do nothing.
 */
package com.velvinia.treasure.main.ui.activity.business.sxba

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.business.xkz.BusinessPermitData
import com.velvinia.treasure.main.ui.adapter.business.sxba.BusinessSmallAdapter
import kotlinx.android.synthetic.main.module_main_activity_business_small.*

class BusinessSmallActivity : BaseActivity() {

    private val mAdapter: BusinessSmallAdapter by lazy {
        BusinessSmallAdapter(R.layout.module_main_item_business_small)
    }

    override fun layoutId() = R.layout.module_main_activity_business_small

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        mImgBack.setImageResource(R.mipmap.icon_back_black)

        mTvTitle.text = "三小备案"

        // right_text is made visible here, then labelled and coloured through
        // ContextCompat.getColor, which resolves the colour resource for this context.
        right_text.visibility = View.VISIBLE
        right_text.text = "新增备案"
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
