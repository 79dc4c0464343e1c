/*
 * Builds a screen with a white status bar, a back button that closes it and a fixed title, above a
 * two-page horizontal ViewPager2 linked to a TabLayout. TabLayoutMediator gives each page a tab
 * whose custom TextView shows the string-array entry at the same index. The activity also listens
 * to the tabs, making the selected tab's text bold and returning the deselected one to normal. The
 * view model comes from a factory-backed delegate and is handed to the base class through
 * createViewModel.
 */
package com.velvinia.treasure.main.ui.activity.business.yyzz

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.velvinia.lib_base.ui.mvvm.BaseVMActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainActivityBusinessLicenseBinding
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.BusinessLicenseRepository
import com.velvinia.treasure.main.ui.fragment.business.yyzz.enterprise.BusinessLicenseEnterpriseFragment
import com.velvinia.treasure.main.ui.fragment.business.yyzz.single.BusinessLicenseSingleFragment
import com.velvinia.treasure.main.viewmodel.business.yyzz.BusinessLicenseViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.BusinessLicenseViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class BusinessLicenseActivity :
    BaseVMActivity<ModuleMainActivityBusinessLicenseBinding, BusinessLicenseViewModel>(),
    TabLayout.OnTabSelectedListener {

    override fun layoutId(): Int = R.layout.module_main_activity_business_license
    override fun initVariableId(): Int = BR.viewModel

    /**
     * The viewModels delegate builds the model on first access and keeps it across configuration
     * changes, so the factory and repository chain are created only once.
     */
    private val mViewModel: BusinessLicenseViewModel by viewModels {
        BusinessLicenseViewModelFactory(BusinessLicenseRepository(MainDataSource()))
    }

    /**
     * Returns the delegated instance, so the base class and this activity share one view model.
     */
    override fun createViewModel(): BusinessLicenseViewModel = mViewModel

    /**
     * Lazy, so resources are read only when the mediator first configures a tab; the array needs
     * at least two entries, one per page, or titles[position] throws.
     */
    private val titles: Array<String> by lazy {
        resources.getStringArray(R.array.business_license_title)
    }

    override fun initData() {
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        findViewById<ImageView>(R.id.mImgBack).setImageResource(R.mipmap.icon_back_black)
        findViewById<TextView>(R.id.mTvTitle).text = "营业执照"
        findViewById<ImageView>(R.id.mImgBack).setOnClickListener { finish() }
        // Because mediator and pager are linked, page swipes also change the selected tab and
        // reach onTabSelected and onTabUnselected here.
        findViewById<TabLayout>(R.id.mTabLayout)
            .addOnTabSelectedListener(this)
        findViewById<ViewPager2>(R.id.mViewpager2).orientation =
            ViewPager2.ORIENTATION_HORIZONTAL
        // Page order comes from this list: position 0 is the single fragment and position 1 the
        // enterprise fragment, and tab titles follow the same indices.
        val list = arrayListOf<Fragment>()
        list.add(BusinessLicenseSingleFragment())
        list.add(BusinessLicenseEnterpriseFragment())
        findViewById<ViewPager2>(R.id.mViewpager2).run {
            // createFragment hands back the prebuilt instance for a position rather than a new one
            // each time.
            adapter = object : FragmentStateAdapter(this@BusinessLicenseActivity) {
                override fun createFragment(position: Int): Fragment {
                    return list[position]
                }

                override fun getItemCount(): Int {
                    return list.size
                }

            }
        }
        // The true argument asks the mediator to rebuild the tabs when the adapter's data changes;
        // the lambda runs once per position to set up each tab's custom view.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.mTabLayout),
            findViewById<ViewPager2>(R.id.mViewpager2),
            true
        ) { tab, position ->
            tab.customView = TextView(this@BusinessLicenseActivity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                gravity = Gravity.CENTER
                text = titles[position]
            }
        }.attach()

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTextUnBold(tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTextBold(tab)
    }

    /**
     * Expects a tab whose custom view is the TextView set by the mediator; a null tab or another
     * view type makes the cast throw.
     */
    private fun setTextBold(tab: TabLayout.Tab?) {
        (tab?.customView as TextView).typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun setTextUnBold(tab: TabLayout.Tab?) {
        (tab?.customView as TextView).typeface =
            Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    override fun start() {
    }


}
