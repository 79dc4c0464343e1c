/*
 * Lists the chapters of a video catalogue popup, and each chapter row holds a nested node list
 * driven by VideoNodeAdapter. A click on a node toggles that node's rvVideoList: a visible list is
 * hidden, a list with no adapter yet is filled through getVideoList, and a hidden list that has
 * one is shown again. A click on a video sets popup.currentVideoId, posts a VideoPlayMessage on
 * the default EventBus and dismisses the popup. loadingPopup keeps the dialog opened by
 * showLoadingPopup, so that dismissLoadingPopup can close it and drop the reference.
 */
package com.velvinia.treasure.college.adapter.videoplay

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.model.college.VideoChapterData
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.eventbus.VideoPlayMessage
import com.velvinia.treasure.college.ui.xpopup.VideoCataloguePopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 视频目录的章适配器：每章下是节列表（rvNode），点击节展开/收起它的视频列表，视频列表首次展开时才请求。
 */
class VideoChapterAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    val popup: VideoCataloguePopup
) : BaseQuickAdapter<VideoChapterData, BaseViewHolder>(R.layout.college_item_rc_layout_video_chapter) {

    private var loadingPopup: BasePopupView? = null

    override fun convert(holder: BaseViewHolder, item: VideoChapterData) {
        holder.getView<TextView>(R.id.tvChapterName).text = item.title

        val rvNode = holder.getView<RecyclerView>(R.id.rvNode)
        // A new node adapter, layout manager and click listener are made on every convert, so a
        // recycled row takes on the node list of the chapter it now shows.
        val nodeAdapter = VideoNodeAdapter()
        rvNode.layoutManager = LinearLayoutManager(context)
        rvNode.adapter = nodeAdapter
        nodeAdapter.setList(item.children)
        // 点击节：已展开则收起；未加载过视频则请求；否则直接展开已有的列表
        nodeAdapter.setOnItemClickListener { _, _, position ->
            val rvVideoList = nodeAdapter.getViewByPosition(position, R.id.rvVideoList) as? RecyclerView
                ?: return@setOnItemClickListener
            when {
                rvVideoList.visibility == View.VISIBLE -> rvVideoList.visibility = View.GONE
                // A null adapter is read as "never loaded", so the list must get its adapter once
                // loading succeeds, or every later click requests the videos again.
                rvVideoList.adapter == null -> getVideoList(rvVideoList, nodeAdapter.getItem(position).id)
                else -> {
                    rvVideoList.visibility = View.VISIBLE
                    // Refreshes the rows the existing adapter already holds when the list comes
                    // back into view, without a new request.
                    rvVideoList.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 请求节 nodeId 下的视频并放进 rvVideoList
     */
    fun getVideoList(rvVideoList: RecyclerView, nodeId: Int) {
        // The request runs in the lifecycle scope passed in, so it is cancelled together with that
        // scope's owner.
        lifecycleScope.launch {
            loadVideoList(nodeId, rvVideoList)
        }
    }

    /**
     * 点击视频：通知播放页跳到该视频，并关闭目录
     */
    internal fun setVideoListAdapterClickEvent(videoListAdapter: VideoListAdapter) {
        videoListAdapter.setOnItemClickListener { _, _, position ->
            val videoData = videoListAdapter.getItem(position)
            // The id is stored before the message is posted and the popup is closed.
            popup.currentVideoId = videoData.id
            EventBus.getDefault().post(VideoPlayMessage(videoData = videoData))
            popup.dismiss()
        }
    }

    internal fun showLoadingPopup() {
        loadingPopup = XPopup.Builder(context)
            .hasShadowBg(false)
            .dismissOnTouchOutside(false)
            .asLoading()
            .show()
    }

    internal fun dismissLoadingPopup() {
        loadingPopup?.dismiss()
        loadingPopup = null
    }
}
