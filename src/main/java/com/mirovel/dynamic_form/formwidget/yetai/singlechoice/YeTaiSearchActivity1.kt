/*
 * Hosts a single-choice search over a tree of YeTaiData entries that arrives as JSON in the
 * intent. Each non-empty edit of the search box builds a new match list and shows it in a
 * YeTaiSearchRadioListFragment inside frameLayout. Tapping an entry in a fragment writes it into
 * the last slot of choosedList. An entry with children also appends a blank slot and pushes a
 * fragment for its children, so the next tap fills that slot. The title bar's confirm button is
 * hidden while the last pick has children; clicking it posts the last slot's name and id as a
 * MessageYeTai through EventBus, then closes the page.
 */
package com.mirovel.dynamic_form.formwidget.yetai.singlechoice

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.formwidget.yetai.MessageYeTai
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiDataJson
import com.mirovel.dynamic_form.utils.UtilActivity
import com.mirovel.dynamic_form.utils.UtilJson
import com.cxyzy.cet.ClearEditText
import com.velvinia.lib_base.view.MyTitleLayout
import org.greenrobot.eventbus.EventBus

/**
 * 搜索业态Activity（单选）
 */
class YeTaiSearchActivity1 : WhiteStatusBaseActivity() {

    /**
     * Kept only so that its data list can be copied into dataList.
     */
    private var yeTaiDataJson: YeTaiDataJson? = null
    /** 搜索数据源 */
    private val searchList = mutableListOf<YeTaiData>()
    /** 初始化数据源 */
    private val dataList = mutableListOf<YeTaiData>()
    /** fragment栈 */
    private val fragmentList = mutableListOf<Fragment>()
    /** 存储选中的数据结构 */
    val choosedList = mutableListOf<YeTaiData>()
    /** 显示选中过程的适配器 */
    private val adapter = YeTaiSearchChoosedAdapter1(choosedList)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ye_tai_search1_df)
        // Both listeners are attached before the bundle is read. Nothing can be typed before
        // onCreate returns, so dataList is filled before the first search runs.
        setClickEvent()
        setEditText()
        // 获取传递过来的bundle
        getBundle()
    }

    /**
     * Reads the JSON under the key yeTaiDataJsonStr. A missing bundle, an empty string, a null
     * parse result or a null data list all leave dataList empty, so every search then shows the
     * empty view. The keyboard opens only when data was loaded.
     */
    private fun getBundle() {
        val bundle = intent.extras
        bundle?.let {
            val str = bundle.getString("yeTaiDataJsonStr", "")
            if (str.isNotEmpty()) {
                this.yeTaiDataJson = UtilJson.parseObject(str, YeTaiDataJson::class.java)
                if (yeTaiDataJson != null) {
                    if (yeTaiDataJson!!.data != null) {
                        dataList.addAll(yeTaiDataJson!!.data!!)
                        // 展开键盘
                        KeyboardUtils.showSoftInput(
                            findViewById(R.id.editSearch) as View
                        )
                    }
                }
            }
        }
    }

    /**
     * 初始化滚动列表
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.recyclerView)
            .run { (this as RecyclerView).layoutManager = layoutManager }
        findViewById<View>(R.id.recyclerView)
            .run { (this as RecyclerView).setAdapter(adapter) }
    }

    /**
     * 监听输入框的变化,实时返回
     */
    private fun setEditText() {

        findViewById<View>(R.id.editSearch)
            .run {
                val editSearch = this as TextView
                editSearch.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    override fun onTextChanged(
                        newText: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    // Runs the whole search on every edit. An empty box returns at once, so the
                    // last result fragment stays on screen after the text is cleared.
                    override fun afterTextChanged(editable: Editable?) {
                        // 获取当前输入框的内容
                        val newText = this@YeTaiSearchActivity1.findViewById<ClearEditText>(R.id.editSearch).text.toString()
                        if(newText.isNotEmpty()){
                            //清空原本的数据展示
                            searchList.clear()

                            // Searching a copy lets top-level matches be removed below while
                            // dataList stays whole for the next keystroke.
                            val the_daughter_list = mutableListOf<YeTaiData>()
                            the_daughter_list.addAll(dataList)
                            // 获取名称中包含输入内容的数据，加入searchList，同时从目标数据源移除，避免二次检索
                            val name_contain_input_list = the_daughter_list.filter {
                                it.tradeName.contains(newText)
                            }
                            // Example: data holds Food (children Noodles, Rice) and Shops. Typing
                            // "Foo" puts Food in searchList and drops it from the copy, so its
                            // children are never scanned. Typing "Rice" matches no top-level name,
                            // but Food still has children, so Rice is added instead.
                            name_contain_input_list.forEach {
                                searchList.add(it)
                                the_daughter_list.remove(it)
                            }
                            // 获取含有子级的父级数据，并把名称匹配的子级加入searchList
                            val nameContainInputDaughterList = the_daughter_list.filter {
                                (it.children?.size ?: 0) > 0
                            }
                            // Only one level of children is searched. Deeper entries are reached
                            // only by tapping down through the fragments.
                            nameContainInputDaughterList.forEach {
                                val value = it.children?.filter {t ->
                                    t.tradeName.contains(newText)
                                }
                                value?.let { v ->
                                    if(v.isNotEmpty()){
                                        searchList.addAll(v)
                                    }
                                }
                            }

                            // 清空原有数据
                            if (fragmentList.size > 0) {
                                // Each search starts a new fragment stack that holds just the
                                // result list; choosedList is left as it was.
                                fragmentList.clear()
                            }
                            // The fragment gets its own copy of searchList, so the next
                            // keystroke does not change the list this fragment is showing.
                            val fragment = YeTaiSearchRadioListFragment(
                                this@YeTaiSearchActivity1, searchList.toMutableList()
                            )
                            fragmentList.add(fragment)
                            // This is a plain replace with no back stack entry, so the new result
                            // list takes the place of whatever level was showing.
                            loadFragment(fragment)
                        }
                    }
                })
            }
    }

    /**
     * 设置点击事件（确定）,数据的返回在此处完成
     */
    private fun setClickEvent() {
        val titleLayout = findViewById<MyTitleLayout>(R.id.titleLayout)
        titleLayout.titleRight?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With nothing picked, the page still closes but nothing is posted. The last entry
                // is the deepest pick, and the button can only be tapped when that pick has no
                // children.
                if (choosedList.size > 0) {
                    val lastData = choosedList[choosedList.size - 1]
                    val messageYeTai = MessageYeTai(yetaiName = lastData.tradeName, yetaiId = lastData.id)
                    // 通知上级页面
                    EventBus.getDefault().post(messageYeTai)
                }
                this@YeTaiSearchActivity1.finish()
                UtilActivity.finishAll()
            }
        })
    }

    /**
     * 刷新展示的数据
     * @param isNewFragment 添加列表行数据
     * @param isNextRank 默认：未打开下一级数据，打开了数据之后根据是否有子级数据进行操作
     * */
    fun refreshChoosedData(isNewFragment: Boolean = false, isNextRank: Boolean = false) {
        // Appends an empty YeTaiData as the slot that the next level's tap overwrites through
        // set(size - 1).
        if (isNewFragment) {
            choosedList.add(YeTaiData())
        }
        // INVISIBLE rather than GONE keeps the title bar layout unchanged while the button cannot
        // be tapped.
        if (!isNextRank) {
            findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.visibility = View.VISIBLE
        } else {
            findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.visibility = View.INVISIBLE
        }

    }

    // 加载 Fragment
    private fun loadFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()
    }

    // 带动画的fragment加载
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

    // 带动画的fragment加载
    private fun loadFragment2(fragment: Fragment) {
        // Uses the opposite slide directions to loadFragment1; it is the loader used when a child
        // level is pushed through addFragment.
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

    // 添加Fragment到栈内（向前负载）
    fun addFragment(fragment: Fragment) {
        // Called by a fragment when the tapped entry has children. The list grows here until the
        // next search clears it.
        fragmentList.add(fragment)
        loadFragment2(fragment)
    }
}
