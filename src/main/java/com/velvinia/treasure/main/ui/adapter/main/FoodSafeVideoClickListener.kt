/*
 * Turns the FoodSafeVideoData it was built with into a VideoData and opens the video play activity
 * through ARouter, passing that object as a parcelable.
 */
package com.velvinia.treasure.main.ui.adapter.main

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.model.college.VideoData
import com.velvinia.treasure.main.model.main.FoodSafeVideoData

internal class FoodSafeVideoClickListener(private val data: FoodSafeVideoData) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The arguments are positional, so their order must match VideoData's constructor; the
        // last one is always false here.
        val videoData = VideoData(
            data.cover,
            data.id,
            data.title,
            data.url,
            data.unionId,
            data.exist,
            false
        )
        // Sends a fixed type of 2 together with videoData.
        ARouter.getInstance().build("/college/video/play/activity")
            .withParcelable("videoData", videoData)
            .withInt("type",2)
            .navigation()
    }
}
