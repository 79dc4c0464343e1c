/*
 * Center hint dialog with a single button, textKnow, which stores true under "video_play_hint"
 * through SpUtils and then closes the dialog.
 */
package com.velvinia.treasure.college.ui.xpopup

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.treasure.college.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 视频播放提示弹窗
 */
class VideoPlayHintPopup(val activity: FragmentActivity) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.college_xpopup_layout_play_video_hint
    }

    override fun onCreate() {
        super.onCreate()

        setClickEvent()
    }

    private fun setClickEvent() {
        findViewById<TextView>(R.id.textKnow).setOnClickListener {
            // The flag is written on every tap, before the dismiss.
            SpUtils.getInstance().encode("video_play_hint", true)
            dismiss()
        }
    }
}
