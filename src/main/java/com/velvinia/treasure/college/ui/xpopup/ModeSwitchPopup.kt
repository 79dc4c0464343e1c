/*
 * Center dialog for choosing between mode 1 and mode 2, shown by the selected state of two
 * TextViews. mode holds the pending choice while the dialog is open. currentMode holds the
 * committed choice and changes only on confirm. Each onShow resets the pending choice and both
 * selections to currentMode, so a click left unconfirmed at an earlier showing does not carry
 * over.
 */
package com.velvinia.treasure.college.ui.xpopup

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velvinia.treasure.college.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 课程模式切换（视频模式 / 练习模式）
 */
class ModeSwitchPopup(val activity: FragmentActivity) : CenterPopupView(activity) {
    /**
     * Committed mode, written only by the confirm button and starting at 1.
     */
    private var currentMode = 1

    /**
     * Pending choice, readable by callers; after cancel it equals currentMode again, and after
     * confirm both hold the same value.
     */
    var mode = 1

    override fun getImplLayoutId(): Int {
        return R.layout.college_xpopup_layout_mode_switch
    }

    override fun onCreate() {
        super.onCreate()

        // Preselects tvVideoMode on creation; onShow then aligns both selections with currentMode.
        findViewById<TextView>(R.id.tvVideoMode).isSelected = true

        setClickEvent()
    }

    override fun onShow() {
        super.onShow()
        when (currentMode) {
            1 -> {
                mode = 1
                findViewById<TextView>(R.id.tvVideoMode).isSelected = true
                findViewById<TextView>(R.id.tvPracticeMode).isSelected = false
            }

            2 -> {
                mode = 2
                findViewById<TextView>(R.id.tvPracticeMode).isSelected = true
                findViewById<TextView>(R.id.tvVideoMode).isSelected = false
            }
        }
    }

    private fun setClickEvent() {
        findViewById<TextView>(R.id.tvVideoMode).setOnClickListener {
            mode = 1
            findViewById<TextView>(R.id.tvVideoMode).isSelected = true
            findViewById<TextView>(R.id.tvPracticeMode).isSelected = false
        }

        findViewById<TextView>(R.id.tvPracticeMode).setOnClickListener {
            mode = 2
            findViewById<TextView>(R.id.tvPracticeMode).isSelected = true
            findViewById<TextView>(R.id.tvVideoMode).isSelected = false
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // Cancel reverts the pending choice so that a caller reading mode afterwards sees the
            // committed value.
            mode = currentMode
            dismiss()
        }

        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            currentMode = mode
            dismiss()
        }
    }
}
