/*
 * Hosts a two-tab picker whose tabs drive a non-swiping pager holding CalendarFragment and
 * TimeFragment. The child pages call setTabDate and setTabTime, which both relabel a tab and store
 * the value in date, date2, mill or time. The confirm button dismisses the CalendarTimePopup given
 * through setCalendarTimePopup and copies those values into it; with no popup set, confirm does
 * nothing.
 */
package com.mirovel.dynamic_form.formwidget.date.calendarandtime

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.androidkun.xtablayout.XTabLayout
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.fragment.BaseFragment
import com.mirovel.dynamic_form.access.widget.NoSlideViewPager
import com.velvinia.lib_base.utils.UtilTime

class PopupFragment : BaseFragment() {

    private var calendarTimePopup : CalendarTimePopup? = null

    /**
     * Latest picks, copied into the popup on confirm; mill stays 0 until a day is actually
     * selected, since the first setTabDate passes none.
     */
    var mill = 0E0.toLong()
    var date = ""
    var date2 = ""
    var time = ""

    private var currentTime = ""

    private val fragmentList = mutableListOf<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.layout_popup_fragment_df
    }

    /**
     * initTab must run before initViewPager: it sets currentTime, which is handed to TimeFragment;
     * reversed, the time wheels would get an empty string and stay unpositioned.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setClickEvent()
        initTab()
        initViewPager()
    }

    private fun setClickEvent() {
        requireView().findViewById<TextView>(R.id.clickComfirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (calendarTimePopup != null) {
                    calendarTimePopup?.let {
                        it.dismiss()
                        // time is empty when no wheel has moved, so the time tab's label, the
                        // clock time set in initTab, is used instead.
                        if (time.isEmpty()) {
                            time = requireView().findViewById<XTabLayout>(R.id.tabLayout).getTabAt(1)?.text.toString()
                        }
                        it.date = date
                        it.date2 = date2
                        it.mill = mill
                        it.time = time
                    }
                }
            }
        })
    }

    private fun initTab() {
        val tabDate = requireView().findViewById<XTabLayout>(R.id.tabLayout).newTab()
        val tabTime = requireView().findViewById<XTabLayout>(R.id.tabLayout).newTab()
        currentTime = UtilTime.formatHHmm(System.currentTimeMillis())
        tabDate.text = "2020年12月12日"
        tabTime.text = currentTime
        requireView().findViewById<XTabLayout>(R.id.tabLayout).addTab(tabDate)
        requireView().findViewById<XTabLayout>(R.id.tabLayout).addTab(tabTime)
    }


    private fun initViewPager() {
        val calendarFragment = CalendarFragment(this)
        val timeFragment = TimeFragment(this,currentTime)

        // Order matches the tab positions: index 0 is the calendar, index 1 the time page that
        // skipChooseTime opens.
        fragmentList.add(calendarFragment)
        fragmentList.add(timeFragment)

        val noSlideViewPager = requireView().findViewById<NoSlideViewPager>(R.id.viewPager)
        noSlideViewPager.adapter = object  : FragmentStatePagerAdapter(childFragmentManager,FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }

        }
        // Links both ways: paging selects the matching tab, and selecting a tab moves the pager to
        // that tab's index.
        requireView().findViewById<NoSlideViewPager>(R.id.viewPager).addOnPageChangeListener(XTabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<XTabLayout>(R.id.tabLayout)))
        requireView().findViewById<XTabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : XTabLayout.ViewPagerOnTabSelectedListener(requireView().findViewById<NoSlideViewPager>(R.id.viewPager)){
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                requireView().findViewById<NoSlideViewPager>(R.id.viewPager).currentItem = requireView().findViewById<XTabLayout>(R.id.tabLayout).selectedTabPosition
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {}

            override fun onTabReselected(tab: XTabLayout.Tab?) {}

        })
        requireView().findViewById<NoSlideViewPager>(R.id.viewPager).currentItem = 0
    }


    fun setCalendarTimePopup(calendarTimePopup: CalendarTimePopup) {
        this.calendarTimePopup = calendarTimePopup
    }



    fun setTabDate(date :String,date2:String, mill: Long? = null) {
        requireView().findViewById<XTabLayout>(R.id.tabLayout).getTabAt(0)?.text = date
        this.date = date
        this.date2 = date2
        mill?.let {
            this.mill = it
        }
    }

    /**
     * Joins hh and mm with a colon as given, with no padding here, so 8 and 5 give 8:5; the same
     * text goes to the tab and to time.
     */
    fun setTabTime(hh:String,mm:String) {
        requireView().findViewById<XTabLayout>(R.id.tabLayout).getTabAt(1)?.text = "$hh:$mm"
        time = "$hh:$mm"
    }


    fun skipChooseTime() {
        requireView().findViewById<NoSlideViewPager>(R.id.viewPager).currentItem = 1
    }

}
