/*
 * Bottom popup that receives the chosen date and time: on create it finds the fragment tagged
 * PopupFragment in the given manager and registers itself, and that fragment writes date, date2,
 * mill and time here on confirm.
 */
package com.mirovel.dynamic_form.formwidget.date.calendarandtime

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.mirovel.dynamic_form.R
import com.lxj.xpopup.core.BottomPopupView

class CalendarTimePopup constructor(val mContext: Context, private val fragmentManager: FragmentManager) : BottomPopupView(mContext) {

    private var fragment: PopupFragment? = null
    var mill = 0E0.toLong()
    var date = ""
    var date2 = ""
    var time = ""


    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_layout_calendar_time_df
    }

    override fun onCreate() {
        super.onCreate()
        fragment = fragmentManager.findFragmentByTag("PopupFragment") as? PopupFragment
        fragment?.setCalendarTimePopup(this)
    }
}
