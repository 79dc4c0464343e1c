/*
 * Bottom sheet of actions for the courseware being read: open practice, share to WeChat or QQ, or
 * cancel. onCreate wires the click handlers and then makes visible either the clHasQuestion or the
 * clNoQuestion section, depending on haveQuestion. The two WeChat entries share one handler, and
 * so do the two QQ entries. Each share handler passes the file set on the popup to
 * MyShareUtil.shareFile, with 1 for WeChat and 2 for QQ. If file is null, it shows a short toast
 * instead.
 */
package com.velvinia.treasure.college.ui.xpopup

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvinia.lib_base.utils.MyShareUtil
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.ui.activity.CourseWareReadActivity
import com.lxj.xpopup.core.BottomPopupView
import java.io.File

class CourseWareReadMorePopup(
    val activity: CourseWareReadActivity,
    val haveQuestion: Boolean
) : BottomPopupView(activity) {
    /**
     * Set by the caller after construction; while it stays null, every share tap only shows the
     * toast.
     */
    var file: File? = null

    override fun getImplLayoutId(): Int {
        return R.layout.college_xpopup_layout_courseware_read_more
    }

    override fun onCreate() {
        super.onCreate()

        setClickEvent()

        if (haveQuestion) {
            findViewById<ConstraintLayout>(R.id.clHasQuestion).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.clNoQuestion).visibility = View.VISIBLE
        }
    }

    private fun setClickEvent() {
        findViewById<TextView>(R.id.tvCoursePractice).setOnClickListener {
            // The practice popup is requested from the activity before this sheet dismisses
            // itself.
            activity.showPracticePopup()
            dismiss()
        }

        // tvWeChat and tvWeChat2 (likewise tvQQ and tvQQ2) run the same action, so either section
        // can be visible.
        findViewById<TextView>(R.id.tvWeChat).setOnClickListener {
            shareToWeChat()
        }

        findViewById<TextView>(R.id.tvWeChat2).setOnClickListener {
            shareToWeChat()
        }

        findViewById<TextView>(R.id.tvQQ).setOnClickListener {
            shareToQQ()
        }

        findViewById<TextView>(R.id.tvQQ2).setOnClickListener {
            shareToQQ()
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * 分享到微信
     */
    private fun shareToWeChat() {
        file?.let {
            MyShareUtil.shareFile(activity, it, 1)
        } ?: Toast.makeText(activity, "课件不存在", Toast.LENGTH_SHORT).show()


    }

    /**
     * 分享到QQ
     */
    private fun shareToQQ() {
        file?.let {
            MyShareUtil.shareFile(
                activity,
                it,
                2
            )
        } ?: Toast.makeText(activity, "课件不存在", Toast.LENGTH_SHORT).show()
    }
}
