/*
 * Shows a vertical RecyclerView list driven by InsureListMineAdapter, under a white status bar
 * with a back icon that finishes the screen. The list is filled with three default InsureData
 * entries during view setup.
 */
package com.velvinia.treasure.main.ui.activity.insure.mine

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.insure.InsureData
import com.velvinia.treasure.main.ui.adapter.insure.mine.InsureListMineAdapter

class InsureMineActivity : BaseActivity() {

    /**
     * Created on first access, which is the adapter assignment to the RecyclerView below. It
     * receives module_main_item_insure_mine as its item layout.
     */
    private val mAdapter: InsureListMineAdapter by lazy {
        InsureListMineAdapter(R.layout.module_main_item_insure_mine)
    }

    override fun layoutId(): Int {
        return R.layout.module_main_activity_insure_mine
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        findViewById<ImageView>(R.id.mImgBack).setImageResource(R.mipmap.icon_back_black)

        findViewById<TextView>(R.id.mTvTitle).text = "我的保单"
        findViewById<ImageView>(R.id.mImgBack).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.mRecycleView).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRecycleView).adapter = mAdapter

        // Three default-constructed InsureData objects are appended directly to the adapter's
        // list. The notifyDataSetChanged call afterwards is what makes the RecyclerView draw them.
        mAdapter.data.add(InsureData())
        mAdapter.data.add(InsureData())
        mAdapter.data.add(InsureData())
        mAdapter.notifyDataSetChanged()
    }

    override fun initData() {
    }

    override fun start() {
    }

}
