/*
 * Hosts a bottom navigation bar over a ViewPager2 that shows the pages supplied by PagerAdapter.
 * initView sets up the adapter and view settings once the view exists, and after that each menu
 * tap runs onNavigationItemSelected. That handler moves the pager to a fixed index and switches
 * the status bar between light and dark mode to suit the page.
 */
package com.velvinia.treasure.ui

import androidx.viewpager2.widget.ViewPager2
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.R
import com.velvinia.treasure.adapter.PagerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.view.MenuItem

class MainFragment : BaseFragment<Any, Any>(),
    BottomNavigationView.OnNavigationItemSelectedListener {
    private var mAdapter: PagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    /**
     * Intentionally empty: the pages themselves are built by the adapter.
     */
    override fun lazyLoad() {
    }

    override fun initView() {
        mAdapter = PagerAdapter(this)

        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .setOnNavigationItemSelectedListener(this)
        // Passing null turns off tinting, so the menu icons keep their own drawable colours.
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).setItemIconTintList(
            null)
        // Keeping as many offscreen pages as the adapter has items keeps every page alive, so
        // switching tabs does not rebuild pages.
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit =
            mAdapter!!.itemCount
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = mAdapter
        // Swiping is turned off, so pages change only through the bottom navigation.
        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false

    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_main -> {
                item.isChecked = true
                requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 0
                activity?.let { AndroidBarUtils.setStatusBarLightMode(it) }
            }
            R.id.item_manage -> {
                item.isChecked = true
                requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 1

                activity?.let { AndroidBarUtils.setStatusBarDarkMode(it) }
            }

            R.id.item_college -> {
                item.isChecked = true
                requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
                activity?.let { AndroidBarUtils.setStatusBarLightMode(it) }
            }
            R.id.item_mine -> {
                item.isChecked = true
                requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 3
                activity?.let { AndroidBarUtils.setStatusBarDarkMode(it) }
            }
            else -> {
                item.isChecked = true
                requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 0
                activity?.let { AndroidBarUtils.setStatusBarLightMode(it) }
            }
        }
        // Returning false tells the view not to mark the item as selected itself, so each branch
        // sets isChecked to keep the tapped item highlighted.
        return false
    }
}
