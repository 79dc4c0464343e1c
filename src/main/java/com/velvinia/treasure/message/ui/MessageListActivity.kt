/*
 * Shows a paged list of messages for one message type and opens a message's detail after marking
 * it read. The MessageTypeBean extra sets the title and also supplies the type the view model is
 * built with. The view model's messageList flow feeds MessageAdapter, which is wrapped with
 * load-state header and footer adapters. The adapter's load states drive the swipe spinner and,
 * after each finished refresh, scroll the list to the top.
 */
package com.velvinia.treasure.message.ui

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvinia.lib_base.ui.mvvm.BaseVMActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.message.BR
import com.velvinia.treasure.message.R
import com.velvinia.treasure.message.databinding.MessageListBinding
import com.velvinia.treasure.message.model.MessageBean
import com.velvinia.treasure.message.model.MessageRepository
import com.velvinia.treasure.message.model.MessageTypeBean
import com.velvinia.treasure.message.utils.MessageRouterManage
import com.velvinia.treasure.message.utils.ViewDetailListener
import com.velvinia.treasure.message.view.NavigationTitle
import com.velvinia.treasure.message.viewmodel.MessageListViewModel
import kotlinx.android.synthetic.main.message_list.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class MessageListActivity : BaseVMActivity<MessageListBinding, MessageListViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays null until initAdapter runs, so every use goes through a safe call.
     */
    var mAdapter: MessageAdapter? = null
    private var messageTypeBean: MessageTypeBean? = null

    override fun layoutId(): Int {
        return R.layout.message_list
    }

    override fun initData() {
        // With no extras the bean stays null, and the title is then set from a null name.
        intent.extras?.let { bundle ->
            messageTypeBean = bundle.getParcelable("MessageTypeBean")
        }
    }

    override fun initView() {
        navigation.setImageButton(resId = R.mipmap.icon_back_black)
        navigation.setTitle(messageTypeBean?.typeName)
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        initSwipeToRefresh()
        initAdapter()
        navigation.setOnBackListener { finish() }
    }


    private fun initAdapter() {
        mAdapter = MessageAdapter()
        rvMessage.adapter = mAdapter
        mAdapter?.registerViewDetailListener(object : ViewDetailListener {
            override fun onViewDetail(view: ImageView, position: Int, item: MessageBean) {
                //标记已读成功：隐藏图标并跳转详情；失败：显示图标
                lifecycleScope.launch {
                    // The item's single id is sent to be marked read. Navigation happens only on a
                    // true result; false, or a null view model, makes the icon visible again.
                    if (viewModel?.readMessage(arrayListOf(item.id!!)) == true) {
                        view.visibility = View.GONE
                        // A missing appUrl or param is passed on as an empty string.
                        MessageRouterManage.jump2Detail(
                            item.appUrl ?: "",
                            item.param ?: ""
                        )
                    } else {
                        view.visibility = View.VISIBLE
                    }
                }
            }

        })
        //调配了加载更多适配器和item适配器，以及listFooter
        rvMessage.adapter = mAdapter?.let {
            it.withLoadStateHeaderAndFooter(
                header = MessageLoadStateAdapter(it),
                footer = MessageLoadStateAdapter(mAdapter!!)
            )
        }
        lifecycleScope.launchWhenCreated {
            // collectLatest keeps only the newest state, so the spinner shows exactly while a
            // refresh is Loading, whether it is the first load or a pull.
            mAdapter?.loadStateFlow?.collectLatest { loadStates ->
                swipe.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }
        //去viewModel中获取分页数据
        lifecycleScope.launchWhenCreated {
            viewModel?.messageList?.collectLatest { pagingData: PagingData<MessageBean> ->
                mAdapter?.submitData(pagingData)
            }
        }

        lifecycleScope.launchWhenCreated {
            mAdapter?.loadStateFlow
                ?.distinctUntilChangedBy {
                    it.refresh
                }
                ?.filter {
                    // Only a refresh that finished without error scrolls to the top; an Error
                    // state is filtered out.
                    it.refresh is LoadState.NotLoading
                }
                ?.collect {
                    rvMessage.scrollToPosition(0)
                }
        }
    }

    private fun initSwipeToRefresh() {
        swipe.setOnRefreshListener {
            mAdapter?.refresh()
        }
    }

    override fun start() {
        // The type is read from the "type" int extra, with 0 when it is absent.
        viewModel?.showMessage(intent.getIntExtra("type", 0))
    }

    private fun loadFinish() {
        // start runs again, and the spinner is then hidden at once without waiting for the load.
        start()
        swipe?.isRefreshing = false
    }

    override fun initVariableId(): Int {
        return BR._all
    }

    override fun createViewModel(): MessageListViewModel {
        // The base class creates the view model before initData, so the type is read from the
        // extras here.
        return object : AbstractSavedStateViewModelFactory(this, null) {
            override fun <T : ViewModel?> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                // The factory returns MessageListViewModel whatever modelClass asks for, hence the
                // unchecked cast. The type falls back to "" when the bean or its type is missing.
                @Suppress("UNCHECKED_CAST")
                return MessageListViewModel(
                    repository = MessageRepository(),
                    savedStateHandle = handle,
                    type = intent.getParcelableExtra<MessageTypeBean>("MessageTypeBean")?.type ?: ""
                ) as T
            }
        }.create(MessageListViewModel::class.java)
    }

    override fun onRefresh() {
        loadFinish()
    }
}
