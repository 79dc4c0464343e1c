/*
 * Fetches a chapter's videos on the IO dispatcher, then works on the views back on the caller's
 * dispatcher. When the response code is "1" and the list is non-empty, it shows the list in
 * rvVideoList through a new VideoListAdapter tied to this adapter's popup and wires its clicks.
 * The loading popup is dismissed in finally on every exit.
 */
package com.velvinia.treasure.college.adapter.videoplay

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.treasure.college.api.CollegeApiUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoChapterAdapter.loadVideoList(id: Int, rvVideoList: RecyclerView) {
    showLoadingPopup()
    try {
        val baseResponse = withContext(Dispatchers.IO) {
            // 调用API
            CollegeApiUtil.getCollegeApi().getVideoList(id)
        }
        // Any code other than "1" returns quietly, with no toast.
        if (baseResponse.code != "1") {
            return
        }
        if (baseResponse.data?.isNotEmpty() == true) {
            rvVideoList.visibility = View.VISIBLE
            val videoListAdapter = VideoListAdapter(popup)
            videoListAdapter.setList(baseResponse.data)
            val layoutManager = LinearLayoutManager(context)
            rvVideoList.layoutManager = layoutManager
            rvVideoList.adapter = videoListAdapter
            setVideoListAdapterClickEvent(videoListAdapter)
        } else {
            ToastUtils.showShort("无视频数据")
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine can stop; other failures are logged and shown
        // as a toast.
        if (e is CancellationException) throw e
        LogUtils.e("获取视频失败: $e")
        ToastUtils.showShort("获取视频失败")
    } finally {
        dismissLoadingPopup()
    }
}
