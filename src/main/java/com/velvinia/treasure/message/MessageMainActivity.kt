/*
 * Shows the message categories and opens the right screen when a row is tapped. On each resume, it
 * asks the view model for the categories and appends a fixed customer-service row at the end. It
 * then replaces the adapter's whole list. Tapping the customer-service row opens the MyMQUtils
 * chat UI. Tapping another row routes to the message list with a copy of that category, or shows a
 * toast when the category has no content. mAdapter is lateinit, so initView must have run before
 * the onResume coroutine calls setList.
 */
package com.velvinia.treasure.message

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.message.config.MessageType
import com.velvinia.treasure.message.databinding.MessageActivityMainBinding
import com.velvinia.treasure.message.model.MessageRepository
import com.velvinia.treasure.message.model.MessageTypeBean
import com.velvinia.treasure.message.ui.MessageTypeAdapter
import com.velvinia.treasure.message.viewmodel.MessageTypeViewModel
import com.meiqia.meiqiasdk.util.MyMQUtils
import kotlinx.android.synthetic.main.message_activity_main.*
import kotlinx.coroutines.launch

/**
 * 消息中心首页
 */
class MessageMainActivity : BaseVMActivity<MessageActivityMainBinding, MessageTypeViewModel>() {

    private lateinit var mAdapter: MessageTypeAdapter

    override fun layoutId(): Int {
        return R.layout.message_activity_main
    }

    override fun initVariableId(): Int {
        return BR._all
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        navigation.setTitle("消息")
        navigation.setOnBackListener {
            finish()
        }
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = MessageTypeAdapter()
        rvMessageType.adapter = mAdapter
        // Only taps on the view with id item reach the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.item)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // The customer-service row is recognised by its type string alone.
            if (item.type == MessageType.SERVICE_MESSAGE) {
                MyMQUtils.skipMQUI(this, "")
            } else {
                // Null or empty content means the category has no messages yet, so the tap ends
                // with a toast.
                if (item.content.isNullOrEmpty()) {
                    ToastUtils.showShort("暂无消息哦！")
                    return@setOnItemChildClickListener
                }
                // MessageTypeBean must be Parcelable for withParcelable, and the data-class copy
                // is shallow.
                ARouter.getInstance().build("/message/list")
                    .withParcelable("MessageTypeBean", item.copy()).navigation()
            }
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // A null viewModel or result leaves l1 holding only the customer-service row.
            val list = viewModel?.getMessageTypeList()
            val l1 = arrayListOf<MessageTypeBean>()
            list?.let { l1.addAll(it) }
            l1.add(
                MessageTypeBean(
                    type = MessageType.SERVICE_MESSAGE, typeName = "客服消息",
                    iconRes = R.mipmap.module_message_icon_service
                )
            )
            // setList replaces the list instead of adding to it, so repeated resumes never stack
            // extra customer-service rows.
            mAdapter.setList(l1)
        }
    }

    override fun start() {

    }

    override fun createViewModel(): MessageTypeViewModel {
        return MessageTypeViewModel(MessageRepository())
    }

}
