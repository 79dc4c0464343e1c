/*
 * Hosts a search screen in which a default fragment and three result fragments (service,
 * commodity, content) share one frame, and only one is visible at a time. initData reads icon
 * lists from the intent and builds the four fragments, and initView then adds them and wires up
 * the tab bar and the search input. Tab positions 0–2 map to fragment indices 1–3, while index 0,
 * the default fragment, hides the tab bar. A search sends the query to all three result fragments
 * at once, and clearing the text returns to the default fragment.
 */
package com.velvinia.treasure.main.ui.activity.search

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.androidkun.xtablayout.XTabLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.TabUtil
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.ui.fragment.search.CommodityFragment
import com.velvinia.treasure.main.ui.fragment.search.ContentFragment
import com.velvinia.treasure.main.ui.fragment.search.DefaultSearchFragment
import com.velvinia.treasure.main.ui.fragment.search.ServiceFragment
import kotlinx.android.synthetic.main.module_main_activity_search.*

class SearchActivity : BaseActivity() {
    private lateinit var fragmentDefault: DefaultSearchFragment
    private lateinit var fragmentService: ServiceFragment
    private lateinit var fragmentCommodity: CommodityFragment
    private lateinit var fragmentContent: ContentFragment


    private val tabStrList = listOf("服务","商品","内容")
    private val tfIconList: MutableList<IconData> = ArrayList()
    private val fsIconList: MutableList<IconData> = ArrayList()
    private val fragmentList: MutableList<Fragment> = ArrayList()
    // Holds a fragment index (1–3), not a tab position, and starts on the service fragment.
    private var currentPosition = 1

    override fun layoutId(): Int = R.layout.module_main_activity_search

    override fun initData() {
        intent.extras?.let { bundle ->
            val tempTfIconList = bundle.getParcelableArrayList<IconData>("tfIconList")
            val tempFsIconList = bundle.getParcelableArrayList<IconData>("fsIconList")
            // A missing or empty list leaves the field empty.
            if (!tempTfIconList.isNullOrEmpty())
                tfIconList.addAll(tempTfIconList)

            if (!tempFsIconList.isNullOrEmpty())
                fsIconList.addAll(tempFsIconList)
        }

        // Must run after the lists are filled, because ServiceFragment receives these same list
        // objects in its constructor.
        initFragment()
    }

    override fun initView() {

        AndroidBarUtils.setStatusBarColor(this, R.color.white)

        addFragment()
        initTabLayout()
        setClickEvent()
    }

    private fun addFragment() {
        // Adds the fragments at indices 3, 2, 1 and 0 in that order, and each switch hides the
        // others, so the default fragment ends up visible with the tab bar hidden.
        for (index in (0 until 4).reversed()) {
            switchFragment(index)
        }
    }

    private fun initFragment() {
        fragmentDefault = DefaultSearchFragment()
        fragmentService = ServiceFragment(tfIconList,fsIconList)
        fragmentCommodity = CommodityFragment()
        fragmentContent = ContentFragment()
        fragmentList.add(fragmentDefault)
        fragmentList.add(fragmentService)
        fragmentList.add(fragmentCommodity)
        fragmentList.add(fragmentContent)
    }

    private fun switchFragment(index: Int) {
        val ft = supportFragmentManager.beginTransaction()
        // The first visit adds the fragment to the frame, and later visits only show it.
        if (!fragmentList[index].isAdded) {
            ft.add(R.id.frameLayout, fragmentList[index])
        } else {
            ft.show(fragmentList[index])
        }
        for (i in fragmentList.indices) {
            if (i != index && fragmentList[i].isAdded && !fragmentList[i].isHidden) {
                ft.hide(fragmentList[i])
            }
        }
        // commitNow applies the change before returning, so isAdded and isHidden are up to date
        // for the next call, which addFragment's loop relies on.
        ft.commitNow()

        if (index == 0) tabLayout.visibility = View.GONE else tabLayout.visibility = View.VISIBLE
    }

    private fun initTabLayout() {

        for (str in tabStrList) {
            val tab = tabLayout.newTab()
            // The listener below casts each tab's custom view to TextView, so this helper must set
            // one.
            TabUtil.setTabLayoutCustomView(tab, str, this)
            tabLayout.addTab(tab)
        }

        tabLayout.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab) {
                (tab.customView as TextView).apply {
                    setTextColor(Color.parseColor("#333333"))
                    paint.isFakeBoldText = true
                    isSelected = true
                }

                (tab.position + 1).apply {
                    // Skips past the default fragment, so selecting tab 0 shows index 1 and
                    // selecting tab 2 shows index 3.
                    currentPosition = this
                    switchFragment(this)
                }
            }

            override fun onTabUnselected(tab: XTabLayout.Tab) {
                (tab.customView as TextView).apply {
                    setTextColor(Color.parseColor("#666666"))
                    paint.isFakeBoldText = false
                    isSelected = false
                }
                tab.position
            }

            override fun onTabReselected(tab: XTabLayout.Tab) {
                tab.position
            }
        })
    }

    private fun startSearch() {
        // If tab 0 is not yet selected, this fires onTabSelected and shows the service fragment.
        // If it is already selected, no selection event fires, so the explicit switch still moves
        // away from the default fragment.
        tabLayout.getTabAt(0)?.select()
        switchFragment(currentPosition)

        etSearch.text.toString().let {
            // isBlank already covers empty text; a blank query still switches to the result view
            // before the toast shows.
            if (it.isEmpty() || it.isBlank()) {
                val toast = Toast.makeText(this, "搜索内容不能为空", Toast.LENGTH_SHORT)
                toast.show()
            } else {
                // Every result fragment gets the query at once, whichever tab is showing.
                fragmentService.startSearch(it)
                fragmentCommodity.startSearch(it)
                fragmentContent.startSearch(it)
            }
        }
    }

    override fun start() {

    }

    private fun setClickEvent() {

        ivBack.setOnClickListener {
            finish()
        }
        ivSearch.setOnClickListener {
            startSearch()
        }


        // Handles the keyboard's search action; returning true consumes it, and other actions pass
        // through.
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(etSearch)
                startSearch()
                true
            } else
                false
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                ss: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                ss: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                etSearch.text.toString().let {
                    // Clearing the text returns to the default fragment and resets
                    // currentPosition, so the next search opens on the service fragment; the
                    // selected tab itself is left unchanged.
                    if (it.isEmpty()) {
                        currentPosition = 1
                        switchFragment(0)
                    }
                }
            }
        })
    }
}
