/*
 * Plays videos in a RecyclerView paged by ViewPagerLayoutManager, which reports page changes back
 * to this fragment through OnViewPagerListener. initView registers the LiveData observer, wires
 * the adapter, requests the video list from VideoPlayViewModel and shows a loading dialog that the
 * observer hides when a result arrives. When a page is selected, its CustomVideoView is found,
 * tied to this fragment's lifecycle and started. Item child clicks close the activity, open a
 * comment sheet or switch the like icon. The sheet's comment field opens an InputTextMsgDialog
 * that is rebuilt on every call.
 */
package com.velvinia.treasure.college.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.VideoAdapter
import com.velvinia.treasure.college.logic.viewmodel.VideoPlayViewModel
import com.velvinia.treasure.college.model.CollegeCategory
import com.velvinia.lib_base.view.shortvideo.OnViewPagerListener
import com.velvinia.lib_base.view.shortvideo.ViewPagerLayoutManager
import com.velvinia.treasure.college.widget.CommentBottomSheet
import com.velvinia.treasure.college.widget.CustomVideoView
import com.velvinia.treasure.college.widget.InputTextMsgDialog

class VideoPlayFragment : BaseFragment<Any, Any>(), OnViewPagerListener {
    private var viewPagerLayoutManager: ViewPagerLayoutManager? = null
    /**
     * Scoped to this fragment, so the same ViewModel instance survives configuration changes.
     */
    private val viewModel by viewModels<VideoPlayViewModel>()

    private val mAdapter: VideoAdapter by lazy {
        VideoAdapter(this@VideoPlayFragment)
    }

    override fun getLayoutId(): Int {
        return R.layout.college_item_list
    }

    override fun initView() {
        // The observer and adapter are in place before the request is issued; the loading dialog
        // shown afterwards relies on the observer to hide it.
        setViewModelObserve()
        setAdapter()
        viewModel.getVideoList()
        showDialogLoading("加载中...")
    }

    /**
     * viewModel监听
     */
    private fun setViewModelObserve() {
        // The dialog is hidden for every result; a failed Result gives null from getOrNull, so it
        // passes the null check below without further handling.
        viewModel.videoPlayLiveData.observe(this, Observer { result ->
            hideDialogLoading()
            val response = result.getOrNull()

            if (response != null) {
                // A response counts only when its code is the string "1" and its data is non-null
                // and non-empty; null data makes the comparison false.
                if (response.code == "1" && response.data?.isNotEmpty() == true) {
                }
            }
        })

    }

    /**
     * 设置适配器
     */
    private fun setAdapter() {
        var portraitScreen = 1
        viewPagerLayoutManager =
            ViewPagerLayoutManager(requireContext(), portraitScreen)
        // Registering here is what routes page changes to onPageSelected and onPageRelease.
        viewPagerLayoutManager?.setOnViewPagerListener(this@VideoPlayFragment)

        requireView().findViewById<RecyclerView>(R.id.rv_items).layoutManager =
            viewPagerLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = mAdapter

        // Only the views listed here trigger the child click listener below.
        mAdapter.addChildClickViewIds(R.id.iv_back, R.id.tv_share, R.id.tv_like, R.id.tv_comment)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_back -> {
                    // Finishes the whole host activity, not just this fragment.
                    requireActivity().finish()
                }
                R.id.tv_share -> {
                }
                R.id.tv_comment -> {
                    // A new sheet is created on each comment tap.
                    var commentBottomSheet = CommentBottomSheet(requireContext())
                    commentBottomSheet.show()

                    // The lookup runs after show(); if the sheet has no such view, the ?. call
                    // skips attaching the listener.
                    var enterEditText = commentBottomSheet.findViewById<TextView>(R.id.et_comment)
                    enterEditText?.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            // With a null view, offsetY keeps its previous value, and position -1
                            // marks that no list item is involved.
                            initInputTextMsgDialog(null,false,null,-1)
                        }
                    })
                }
                R.id.tv_like -> {
                    (view as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        R.mipmap.icon_heart_red,
                        0,
                        0
                    )
                }
            }
        }
    }

    /**
     * 设置列表数据
     */
    private fun loadData(list: List<CollegeCategory.VideoBean>) {
        mAdapter.setList(list)
    }

    /**
     * 初始化完成
     */
    override fun onInitComplete() {
    }

    /**
     * 选中调用
     */
    override fun onPageSelected(position: Int, isBottom: Boolean) {
        LogUtils.i("onPageSelected position: $position")
        // findViewHolderForAdapterPosition returns null when that item is not currently laid out,
        // and the elvis return below then skips playback.
        val viewHolder =
            requireView().findViewById<RecyclerView>(R.id.rv_items).findViewHolderForAdapterPosition(
                position
            )

        val mSurfaceView =
            viewHolder?.itemView?.findViewById<CustomVideoView>(R.id.surface_view)  ?: return

        //将视频视图设置为 LifecycleObserver
        lifecycle.addObserver(mSurfaceView)
        mSurfaceView.startVideo()
    }

    /**
     * 释放
     */
    override fun onPageRelease(isNext: Boolean, position: Int) {
        LogUtils.i("onPageRelease position: $position")
        val viewHolder =
            requireView().findViewById<RecyclerView>(R.id.rv_items).findViewHolderForAdapterPosition(
                position
            )
       val mSurfaceView =
            viewHolder?.itemView?.findViewById<CustomVideoView>(R.id.surface_view)


    }

    /**
     * 懒加载
     */
    override fun lazyLoad() {
    }

    /**
     * Set only between creation in initInputTextMsgDialog and the next dismissInputDialog.
     */
    private var inputTextMsgDialog: InputTextMsgDialog?=null
    /**
     * Records the triggering view's top, in pixels relative to its parent, and is updated only
     * when a view is passed.
     */
    private var offsetY:Int = 0
    /**
     *  显示输入框
     * @param  isReply 是否为回复评论
     */
    fun initInputTextMsgDialog(view: View?, isReply: Boolean, item: MultiItemEntity?, position: Int) {
        // This always clears inputTextMsgDialog first, so the null check below builds a new dialog
        // on every call.
        dismissInputDialog()
        if (view != null) {
            offsetY = view.top
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = InputTextMsgDialog(requireContext(), R.style.dialog_center)
            inputTextMsgDialog?.setOnTextSendListener(object:InputTextMsgDialog.OnTextSendListener{
                override fun onTextSend(msg: String) {

                }

                override fun dismiss() {

                }
            })
        }

        showInputTextMsgDialog()
    }

    /**
     * 弹出输入框
     */
    private fun showInputTextMsgDialog() {
        // Does nothing when no dialog exists.
        inputTextMsgDialog?.run {
            show()
        }
    }

    /**
     * 隐藏输入框
     */
    private fun dismissInputDialog() {
        inputTextMsgDialog?.run {
            // dismiss() runs only if the dialog is showing, while cancel() runs in either case.
            if (this.isShowing){
                this.dismiss()
            }
            this.cancel()
            // Clearing the field lets the next initInputTextMsgDialog call create a new dialog.
            inputTextMsgDialog = null
        }

    }
}
