/*
 * Extends the JZVD standard player so it hides its top control bar, restarts a video once it
 * finishes, and releases all players when an observed lifecycle stops or is destroyed.
 */
package com.velvinia.treasure.college.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.jzvd.JzvdStd

class CustomVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JzvdStd(context, attrs) ,LifecycleObserver{

    override fun setAllControlsVisiblity(topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int, thumbImg: Int, bottomPro: Int, retryLayout: Int) {
        //不显示顶部栏
        super.setAllControlsVisiblity(View.GONE, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout)
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        // Starting again after the completion handling makes the video play in a loop.
        startVideo()
    }

    /**
     * These handlers run only while the view is registered as an observer on a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(){
        releaseAllVideos()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        releaseAllVideos()
    }
}
