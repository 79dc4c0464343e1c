/*
 * Time page of PopupFragment: fills an hour wheel and a minute wheel from string arrays, moves
 * them to the passed currentTime, then reports each later wheel change as an hour and minute pair
 * through setTabTime. Listeners are attached only after the initial positioning, so that
 * positioning never reaches setTabTime.
 */
package com.mirovel.dynamic_form.formwidget.date.calendarandtime

import android.os.Bundle
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.fragment.BaseFragment
import com.zyyoona7.wheel.WheelView

/**
 * Rebuilt by the system with no arguments, it takes the parent PopupFragment and leaves the wheels
 * at their default position.
 */
class TimeFragment constructor(private val popupFragment: PopupFragment? = null, val currentTime:String = "") : BaseFragment() {

    val popup get() = popupFragment ?: requireParentFragment() as PopupFragment

    override fun getLayoutId(): Int {
        return R.layout.fragment_time_df
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initWheelView()
        setWheelView()
    }


    private fun initWheelView() {
        // 时
        val hourArray = resources.getStringArray(R.array.hour).toList()
        // 分
        val minuteArray = resources.getStringArray(R.array.minute).toList()
        requireView().findViewById<WheelView<String>>(R.id.wheelView1).setData(hourArray)
        requireView().findViewById<WheelView<String>>(R.id.wheelView2).setData(minuteArray)

        // A text such as 09:30 splits into 09 and 30, used directly as wheel positions 9 and 30;
        // an empty currentTime splits into one part and is skipped, while a non-numeric part makes
        // toInt throw.
        val list = currentTime.split(":")
        if (list.size == 2) {
            val hour = list[0].toInt()
            val minute = list[1].toInt()
            requireView().findViewById<WheelView<String>>(R.id.wheelView1).selectedItemPosition = hour
            requireView().findViewById<WheelView<String>>(R.id.wheelView2).selectedItemPosition = minute
        }

    }


    private fun setWheelView() {
        requireView().findViewById<WheelView<String>>(R.id.wheelView1).onItemSelectedListener = object : WheelView.OnItemSelectedListener<String> {
            // Each listener takes its own value from the new position and reads the other wheel's
            // current item, so both parts are sent together.
            override fun onItemSelected(wheelView: WheelView<*>?, data: String?, position: Int) {
                val hh = wheelView?.getItemData(position)
                val mm = requireView().findViewById<WheelView<String>>(R.id.wheelView2).selectedItemData
                popup.setTabTime(hh.toString(),mm.toString())

            }
        }
        requireView().findViewById<WheelView<String>>(R.id.wheelView2).onItemSelectedListener = object : WheelView.OnItemSelectedListener<String> {
            override fun onItemSelected(wheelView: WheelView<*>?, data: String?, position: Int) {
                val hh = requireView().findViewById<WheelView<String>>(R.id.wheelView1).selectedItemData
                val mm = wheelView?.getItemData(position)
                popup.setTabTime(hh.toString(),mm.toString())
            }
        }
    }
}
