/*
 * Plays video with the JzvdStd player while keeping its top bar, bottom progress bar and
 * fullscreen button hidden. It tells a registered MyPlayerCallBack when playback nears the end.
 * The bars are hidden once in init and again in changeUiToNormal.
 */
package com.velvinia.lib_base.view.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import cn.jzvd.JzvdStd

import com.blankj.utilcode.util.LogUtils

class CustomVideoPlayView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : JzvdStd(context, attributeSet) {

    override fun init(context: Context) {
        super.init(context)

        //隐藏底部进度条
        bottomContainer.visibility = View.GONE
        //隐藏顶部动态条
        topContainer.visibility = View.GONE
        //隐藏全屏按钮
        fullscreenButton.visibility = View.GONE

        // FIT_CENTER scales the poster to fit inside the view without cropping.
        posterImageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * 复写设置UI恢复初始状态的方法，并再次隐藏底部进度条和顶部动态条
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()

        //隐藏底部进度条
        bottomContainer.visibility = View.GONE
        //隐藏顶部动态条
        topContainer.visibility = View.GONE
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        LogUtils.i("当前视频进度：progress:$progress ; mSeekTimePosition:$mSeekTimePosition ")
        // This fires on every progress update at or past 98, so updates of 98, 99 and 100 run the
        // callback three times. Nothing is called until setPlayerCallBack has been used.
        if (progress >= 98) {
            playerCallBack?.onPlayComplete()
        }
    }

    private var playerCallBack: MyPlayerCallBack? = null

    fun setPlayerCallBack(playerCallBack: MyPlayerCallBack) {
        this.playerCallBack = playerCallBack
    }
}
