/*
 * Plays a list of CollegeCategory.VideoBean entries with BaseQuickAdapter, each row holding a
 * CustomVideoView registered as a lifecycle observer of the given owner. convert sets up the video
 * URL and poster image, and the row at position 0 starts playing at once. After that, any row
 * whose view is attached to the window has startVideo called on it again.
 */
package com.velvinia.treasure.college.adapter

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.model.CollegeCategory
import com.velvinia.treasure.college.widget.CustomVideoView

class VideoAdapter(lifecycleOwner: LifecycleOwner) :
    BaseQuickAdapter<CollegeCategory.VideoBean, BaseViewHolder>(R.layout.college_item_video_play) {

    private var lifecycleOwner: LifecycleOwner? = lifecycleOwner

    override fun convert(holder: BaseViewHolder, item: CollegeCategory.VideoBean) {
        val view = holder.getView<CustomVideoView>(R.id.surface_view)
        // Each bind adds the view as an observer again; androidx Lifecycle ignores an observer
        // that is already registered, so repeated binds do not stack.
        lifecycleOwner?.lifecycle?.addObserver(view)
        view.setUp(item.url, "", 1)
        GlideUtil.load(context, item.cover, view.posterImageView)
        if (holder.layoutPosition == 0) {
            view.startVideo()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        LogUtils.i("onViewAttachedToWindow")
        super.onViewAttachedToWindow(holder)
        holder.getView<CustomVideoView>(R.id.surface_view).startVideo()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        LogUtils.i("onViewDetachedFromWindow")
        super.onViewDetachedFromWindow(holder)
        val view = holder.getView<CustomVideoView>(R.id.surface_view)
    }
}
