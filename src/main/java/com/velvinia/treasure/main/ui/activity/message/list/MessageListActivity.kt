/*
 * Shows a message screen: it reads a message type from the launching intent and sets a white
 * status bar, a back button that closes the screen and a "消息" title. It then attaches a vertical
 * list and fills its adapter with three empty MessageData entries before redrawing it.
 */
package com.velvinia.treasure.main.ui.activity.message.list

import androidx.recyclerview.widget.LinearLayoutManager
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.main.message.MessageData
import com.velvinia.treasure.main.ui.adapter.message.MessageListAdapter
import kotlinx.android.synthetic.main.module_main_activity_message_list.*

class MessageListActivity : BaseActivity() {
    private var msgType = 1
    private val mAdapter: MessageListAdapter by lazy {
        MessageListAdapter(R.layout.module_main_item_message)
    }

    override fun layoutId(): Int {
        return R.layout.module_main_activity_message_list
    }

    override fun initData() {
        // Falls back to type 1 when the intent carries no MSG_TYPE extra.
        msgType = intent.getIntExtra("MSG_TYPE", 1)
    }

    override fun start() {

    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        mImgBack.setImageResource(R.mipmap.icon_back_black)
        mTvTitle.text = "消息"
        mImgBack.setOnClickListener { finish() }

        mRecycleView.layoutManager = LinearLayoutManager(this)
        mRecycleView.adapter = mAdapter
        // Taps on mTvDetail inside a row are reported as child clicks rather than row clicks.
        mAdapter.addChildClickViewIds(R.id.mTvDetail)

        mAdapter.data.add(MessageData())
        mAdapter.data.add(MessageData())
        mAdapter.data.add(MessageData())
        mAdapter.notifyDataSetChanged()
    }
}
