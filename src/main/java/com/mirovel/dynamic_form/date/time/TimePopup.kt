/*
 * Bottom popup with two wheel pickers, hours and minutes, filled from string resources and preset
 * to the current time. Pressing confirm copies the two selected strings into hh and mm and
 * dismisses. Callers read those fields after dismissal; they stay empty unless confirm was
 * pressed.
 */
package com.mirovel.dynamic_form.date.time

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.utils.UtilTime
import com.lxj.xpopup.core.BottomPopupView
import com.zyyoona7.wheel.WheelView

@SuppressLint("ViewConstructor")
class TimePopup(val mContext: Context) : BottomPopupView(mContext) {
    /**
     * Selected hour text, assigned only by the confirm click, as is mm below.
     */
    var hh = ""
    var mm = ""

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_layout_date_time_df
    }
    override fun onCreate() {
        super.onCreate()
        initView()
    }
    override fun dismiss() {
        super.dismiss()
    }
    private fun initView() {
        setClickEvent()
        initWheelView()
        setWheelView()
    }

    private fun initWheelView() {
        val hourArr: Array<out String> = resources.getStringArray(R.array.hour)
        val mmArr: Array<out String> = resources.getStringArray(R.array.minute)

        findViewById<WheelView<String>>(R.id.wheelView1).data = hourArr.toList()
        findViewById<WheelView<String>>(R.id.wheelView2).data = mmArr.toList()
        // The current clock is formatted and split on the colon, and the wheels are preset only
        // when exactly two parts come back.
        val split = UtilTime.formatHHmm(System.currentTimeMillis()).split(":")
        if (split.size == 2) {
            val hh = split[0].toInt()//返回INT
            val mm = split[1].toInt()
            // The parsed hour and minute serve directly as list positions, which matches only when
            // the resource arrays start at 0 and step by one.
            findViewById<WheelView<String>>(R.id.wheelView1).setSelectedItemPosition(hh)
            findViewById<WheelView<String>>(R.id.wheelView2).setSelectedItemPosition(mm)
        }
    }
    private fun setWheelView() {
        // Both selection listeners are empty; values are read only when confirm is pressed.
        findViewById<WheelView<String>>(R.id.wheelView1).onItemSelectedListener = object : WheelView.OnItemSelectedListener<String> {
            override fun onItemSelected(wheelView: WheelView<out String>?, data: String?, position: Int) {
            }
        }
        findViewById<WheelView<String>>(R.id.wheelView2).onItemSelectedListener = object : WheelView.OnItemSelectedListener<String> {
            override fun onItemSelected(wheelView: WheelView<out String>?, data: String?, position: Int) {
            }
        }
    }
    private fun setClickEvent() {
        findViewById<TextView>(R.id.clickComfirm).setOnClickListener {
            hh = findViewById<WheelView<String>>(R.id.wheelView1).selectedItemData.toString()
            mm = findViewById<WheelView<String>>(R.id.wheelView2).selectedItemData.toString()
            dismiss()

        }

    }
}
