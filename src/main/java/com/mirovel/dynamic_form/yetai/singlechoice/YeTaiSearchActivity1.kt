/*
 * Lets the user search a YeTaiData tree passed in as a JSON extra and pick one item, level by
 * level. Each non-empty change of the search text rebuilds searchList and replaces the shown
 * fragment with a YeTaiSearchRadioListFragment over a copy of it. That fragment, and the deeper
 * ones it opens through addFragment, write into choosedList and call refreshChoosedData, which
 * adds a placeholder slot and toggles the confirm button. Confirming posts the last entry of
 * choosedList on the default EventBus and closes the activity.
 */
package com.mirovel.dynamic_form.yetai.singlechoice

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.utils.UtilActivity
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.widget.TitleLayout
import com.mirovel.dynamic_form.yetai.MessageYeTai
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiData
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiDataJson
import com.cxyzy.cet.ClearEditText
import org.greenrobot.eventbus.EventBus

/**
 * @Description: 支持搜索的选择页面
 */
class YeTaiSearchActivity1 : WhiteStatusBaseActivity() {

    private var yeTaiDataJson: YeTaiDataJson? = null

    private val searchList = mutableListOf<YeTaiData>()

    private val dataList = mutableListOf<YeTaiData>()

    private val fragmentList = mutableListOf<Fragment>()

    /**
     * Holds one entry per level the user has gone through; the last entry is either the current
     * level's pick or an empty YeTaiData placeholder. It is public so the list fragments can write
     * to it.
     */
    val choosedList = mutableListOf<YeTaiData>()

    private val adapter = YeTaiSearchChoosedAdapter1(choosedList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ye_tai_search1_df)

        setClickEvent()

        setEditText()

        getBundle()

    }

    private fun getBundle() {
        val b = intent.extras
        if (b != null) {
            // A missing key gives the empty default, so nothing is loaded and every search shows
            // no results.
            val str = b.getString("yeTaiDataJsonStr", "")
            if (str.isNotEmpty()) {
                yeTaiDataJson = UtilJson.parseObject(str, YeTaiDataJson::class.java)
                if (yeTaiDataJson != null && yeTaiDataJson!!.data != null) {

                    dataList.addAll(yeTaiDataJson!!.data!!)

                    // 显示键盘
                    KeyboardUtils.showSoftInput(findViewById<ClearEditText>(R.id.editSearch))
                }
            }
        }
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun setEditText() {
        findViewById<ClearEditText>(R.id.editSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val mString = findViewById<ClearEditText>(R.id.editSearch).text.toString()
                // Clearing the box does nothing, so the last result list stays on screen.
                if (mString.isNotEmpty()) {
                    searchList.clear()

                    // Works on a copy so that removing top-level matches does not change dataList
                    // itself.
                    val copyList = mutableListOf<YeTaiData>()
                    copyList.addAll(dataList)

                    val tempList = copyList.filter { yeTaiData -> yeTaiData.tradeName.contains(mString) }
                    for (yeTaiData in tempList) {
                        searchList.add(yeTaiData)
                        copyList.remove(yeTaiData)
                    }

                    // Only top-level items that did not match by name have their direct children
                    // searched; children of a matching item and deeper levels are not searched.
                    // With "Tea" and dataList [Food{Rice, Tea}, Teahouse], Teahouse matches and is
                    // removed, then Food's child Tea is added, giving [Teahouse, Tea].
                    val tList = copyList.filter { yeTaiData ->
                        yeTaiData.children != null && yeTaiData.children!!.size > 0
                    }
                    for (yeTaiData in tList) {
                        val tempL1 = yeTaiData.children!!.filter { yeTaiData1 ->
                            yeTaiData1.tradeName.contains(mString)
                        }

                        if (tempL1.isNotEmpty()) {
                            searchList.addAll(tempL1)
                        }
                    }

                    if (fragmentList.size > 0) {
                        fragmentList.clear()
                    }

                    // The fragment gets its own copy of searchList, so the next search does not
                    // change the list this fragment is showing before it is replaced.
                    val fragment = YeTaiSearchRadioListFragment(this@YeTaiSearchActivity1, searchList.toMutableList())
                    fragmentList.add(fragment)

                    loadFragment(fragment)
                }
            }

        })
    }

    private fun setClickEvent() {
        // 确定
        findViewById<TitleLayout>(R.id.titleLayout).titleRight?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // With no pick nothing is posted, but the activity still closes.
                if (choosedList.size > 0) {
                    // The last entry is the deepest pick; refreshChoosedData hides this button
                    // while that entry is the empty placeholder.
                    val yeTaiData = choosedList[choosedList.size - 1]
                    val message =
                        MessageYeTai(tradeName = yeTaiData.tradeName, id = yeTaiData.id)
                    EventBus.getDefault().post(message)
                }
                finish()
                UtilActivity.finishAll()
            }
        })
    }

    /**
     * @param isNewFragment 是否添加Fragment
     * @param isNextRank 是否有下一级
     */
    fun refreshChoosedData(isNewFragment: Boolean = false, isNextRank: Boolean = false) {
        // Called with (true, true) after a level with children opens. The empty YeTaiData becomes
        // the last slot, so the next level's click overwrites it rather than the parent's pick.
        // For example, picking A with children gives [A, placeholder], and then picking leaf B
        // gives [A, B] and shows confirm.
        if (isNewFragment) {
            choosedList.add(YeTaiData())
        }

        if (!isNextRank) {
            findViewById<TitleLayout>(R.id.titleLayout).titleRight?.visibility = View.VISIBLE
        } else {
            findViewById<TitleLayout>(R.id.titleLayout).titleRight?.visibility = View.INVISIBLE
        }
    }

    private fun loadFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // replace drops whatever fragment is in frameLayout, so a new search discards any deeper
        // levels that were open.
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()
    }

    private fun loadFragment1(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.animator.fragment_slide_left_enter,
            R.animator.fragment_slide_right_exit,
            R.animator.fragment_slide_right_enter,
            R.animator.fragment_slide_left_exit
        )
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()
    }

    private fun loadFragment2(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.animator.fragment_slide_right_enter,
            R.animator.fragment_slide_left_exit,
            R.animator.fragment_slide_left_enter,
            R.animator.fragment_slide_right_exit
        )
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()
    }


    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)

        // Uses the animated replace, so the previous level is removed from frameLayout rather than
        // stacked, and no back stack entry is added.
        loadFragment2(fragment)
    }

}
