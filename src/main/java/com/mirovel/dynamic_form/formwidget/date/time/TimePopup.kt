/*
 * Shows a bottom popup with two wheels for picking an hour and a minute, both preset to the
 * current time. onCreate runs once the layout is inflated, then wires the confirm button, fills
 * the wheels and attaches their listeners. Confirming copies the two selected entries into hh and
 * mm before dismissing. Callers should read those fields only after confirmation, since they start
 * empty.
 */
package com.mirovel.dynamic_form.formwidget.date.time

import android.content.Context
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.velvinia.lib_base.utils.UtilTime
import com.lxj.xpopup.core.BottomPopupView
import com.zyyoona7.wheel.WheelView

class TimePopup(val mContext: Context) : BottomPopupView(mContext) {
    var hh: String = ""
    var mm: String = ""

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
        val arrHour: Array<String> = resources.getStringArray(R.array.hour)
        val arrMinute: Array<String> = resources.getStringArray(R.array.minute)

        var wheelView: WheelView<String> = findViewById(R.id.wheelView1)
        wheelView.setData(arrHour.toList())
        wheelView = findViewById(R.id.wheelView2)
        wheelView.setData(arrMinute.toList())

        // Preselect the current hour and minute
        val currentTime = System.currentTimeMillis()
        // The formatted time is split on ":", and the size check skips preselection unless there
        // are exactly two parts; toInt throws if a part is not a number.
        val hhMM = UtilTime.formatHHmm(currentTime).split(":")
        if (hhMM.size == 2) {
            val h = hhMM[0].toInt()
            val m = hhMM[1].toInt()
            // The hour and minute values are used directly as positions, so this relies on the
            // hour array's entry at index h being that hour, and likewise for minutes.
            findViewById<WheelView<String>>(R.id.wheelView1).setSelectedItemPosition(h)
            findViewById<WheelView<String>>(R.id.wheelView2).setSelectedItemPosition(m)
        }
    }

    private fun setWheelView() {
        findViewById<WheelView<String>>(R.id.wheelView1).setOnItemSelectedListener(
            object : WheelView.OnItemSelectedListener<String> {
                override fun onItemSelected(
                    wheelView: WheelView<*>?,
                    data: String?,
                    position: Int,
                ) {
                }
            }
        )
        findViewById<WheelView<String>>(R.id.wheelView2).setOnItemSelectedListener(
            object : WheelView.OnItemSelectedListener<String> {
                override fun onItemSelected(wheelView: WheelView<*>?, data: String?, position: Int) {
                }
            }
        )
    }

    private fun setClickEvent() {
        findViewById<TextView>(R.id.clickComfirm).setOnClickListener {
            hh = findViewById<WheelView<String>>(R.id.wheelView1).selectedItemData.toString()
            mm = findViewById<WheelView<String>>(R.id.wheelView2).selectedItemData.toString()
            dismiss()
        }
    }
}
