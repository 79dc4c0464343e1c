/*
 * Builds a tabbed screen in which the titles string array sets both the number of InsureFragment
 * pages in a horizontal ViewPager2 and the tab labels, and TabLayoutMediator links the two. The
 * activity listens for tab selection itself. It makes the selected tab's custom TextView bold and
 * sets the deselected one back to normal. The title bar is recolored, the back icon finishes the
 * screen, and a right-hand text opens a route through ARouter.
 */
package com.velvinia.treasure.main.ui.activity.insure

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.ui.fragment.insure.InsureFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class InsureActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Loaded lazily on first use in initView, when resources are available. Its size fixes the
     * page count, and each entry labels the tab at the same index.
     */
    private val titles: Array<String> by lazy {
        resources.getStringArray(R.array.insure_title)
    }

    override fun layoutId(): Int {
        return R.layout.module_main_activity_insure
    }

    override fun initView() {

        // The status bar and the title bar use the same color resource, so the header appears as
        // one block.
        AndroidBarUtils.setStatusBarColor(this, R.color.color_0052FE)
        AndroidBarUtils.setStatusBarDarkMode(this)

        findViewById<View>(R.id.mTitle).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_0052FE
            )
        )

        findViewById<ImageView>(R.id.mImgBack).setImageResource(R.mipmap.icon_back_white)
        findViewById<TextView>(R.id.mTvTitle).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )

        findViewById<TextView>(R.id.mTvTitle).text = "食安保险"

        // The right-hand text is hidden until this line and navigates to the "/main/insure/mine"
        // route when tapped.
        findViewById<TextView>(R.id.right_text).visibility = View.VISIBLE
        findViewById<TextView>(R.id.right_text).text = "我的保单"
        findViewById<TextView>(R.id.right_text).setOnClickListener {
            ARouter.getInstance().build("/main/insure/mine").navigation()
        }

        findViewById<ImageView>(R.id.mImgBack).setOnClickListener { finish() }

        // The activity handles selection events itself in onTabSelected and onTabUnselected.
        findViewById<com.google.android.material.tabs.TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(
            this
        )
        findViewById<ViewPager2>(R.id.mViewpager2).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // One fragment is made per title and given its index, 0 for the first title and 1 for the
        // second. Because they are built up front, createFragment returns these same instances
        // rather than new ones.
        val fragmentList: MutableList<InsureFragment> = mutableListOf()
        (0 until titles.size).forEach {
            fragmentList.add(InsureFragment(it))
        }

        findViewById<ViewPager2>(R.id.mViewpager2).adapter =
            object : FragmentStateAdapter(this) {
                // This equals titles.size, so the mediator's titles[position] lookup stays in
                // range.
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }

        // With autoRefresh set to true, the mediator rebuilds the tabs when the adapter's data
        // changes. attach() needs the ViewPager2 adapter to be set first, which the assignment
        // above does.
        TabLayoutMediator(
            findViewById(R.id.mTabLayout),
            findViewById(R.id.mViewpager2), true
        )
        { tab, position ->
                // Each tab shows a plain white centered label; bold/normal is toggled on selection
                val textView = TextView(this)
                textView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The size is given in sp, so the label follows the user's font scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textView.setTextColor(ContextCompat.getColor(this, R.color.white))
                textView.gravity = Gravity.CENTER
                textView.text = titles[position]
                tab.customView = textView
            }.attach()
    }

    override fun initData() {

    }

    override fun start() {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTextBold(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTextUnBold(tab)
    }

    /**
     * Reselecting a tab changes nothing because it is already bold.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Both helpers expect the tab's custom view to be the TextView set in the mediator callback. A
     * tab without one fails the cast.
     */
    private fun setTextBold(tab: TabLayout.Tab?) {
        (tab?.customView as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun setTextUnBold(tab: TabLayout.Tab?) {
        (tab?.customView as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
