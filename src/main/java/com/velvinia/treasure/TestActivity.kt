/*
 * A test screen whose buttons show toasts or open the exam record detail screen, plus helpers for
 * a city picker. getHotListToServer turns a server city list into HotCity entries held in
 * mHotCityList. gotoCityFragment passes that list and mLocationCity to CityPickerHelper and only
 * logs what the picker reports back.
 */
package com.velvinia.treasure

import android.content.Intent
import android.widget.Button
import androidx.activity.viewModels
import com.velvinia.lib_base.model.questions.AnswerData
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.MyToastUtils
import com.velvinia.treasure.college.ui.activity.ExamRecordDetailActivity
import com.velvinia.treasure.main.model.main.city.CityInfo
import com.velvinia.treasure.main.viewmodel.main.MainFragmentViewModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaaach.citypicker.CityPickerHelper
import com.zaaach.citypicker.MyOnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity

class TestActivity : BaseActivity() {

    /**
     * Passed to the picker as the located city; it starts as null.
     */
    private var mLocationCity: LocatedCity? = null
    /**
     * A val, so the same list instance is cleared and refilled by getHotListToServer and then
     * handed to the picker.
     */
    private val mHotCityList = mutableListOf<HotCity>()

    /**
     * Obtained through viewModels(), so it is created on first access and scoped to this activity.
     */
    private val viewModel:MainFragmentViewModel by viewModels()

    override fun start() {
    }

    private val TAG = "TestActivity"

    /**
     * 设置状态栏颜色为白色
     */
    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_text
    }

    override fun initData() {
        // Each click handler is registered once in initData; the buttons only show toasts or start
        // an activity.
        this.findViewById<Button>(R.id.toFragment)
            .setOnClickListener {
                MyToastUtils.showStrCenter("改手机号已注册",true)
            }
        val answerList = mutableListOf(
            AnswerData(0, "体育", 12, false),
            AnswerData(0, "数学", 34, false),
            AnswerData(0, "语文", 56, false),
            AnswerData(0, "外语", 78, false),
            AnswerData(0, "物理", 90, false),
            AnswerData(0, "生物", 92, false)
        )
        val scoreList = mutableListOf(34L, 56L, 78L)
        this.findViewById<Button>(R.id.getTestQuestion)
            .setOnClickListener {
            }
        this.findViewById<Button>(R.id.getAnswer)
            .setOnClickListener {
                 // Starts the detail screen with no extras.
                 startActivity(Intent(this, ExamRecordDetailActivity::class.java))
            }

        this.findViewById<Button>(R.id.getLocation)
            .setOnClickListener {
                MyToastUtils.showStrCenter("我是短的哪一个",false)
            }

        this.findViewById<Button>(R.id.getHotCity)
            .setOnClickListener {
                ToastUtils.showShort("hahahahahahah")
            }
    }

    /**
     *
     * 将服务器返回的城市列表转换为热门城市
     * @param list List<CityInfo>?
     */
    private fun getHotListToServer(list: List<CityInfo>?) {
        // A null list leaves mHotCityList as it was. A non-null list, even an empty one, clears it
        // first, so a second call replaces the entries instead of appending duplicates.
        list?.let { infolist ->
            mHotCityList.clear()
            infolist.forEach { cityinfo->
                val hotcity = HotCity(cityinfo.name, cityinfo.name, cityinfo.id, cityinfo.id)
                mHotCityList.add(hotcity)
            }
        }
    }


    /**
     * 跳转城市选择
     */
    private fun gotoCityFragment() {
        // A new helper, bound to this activity, is built on every call.
        val citypicker = CityPickerHelper(this)
        citypicker
            .goToCityListFragment(
                mLocationCity,
                mHotCityList,
                object : MyOnPickListener {
                    override fun onPick(position: Int, data: City?) {
                        // The picked city is only logged as JSON; it is not stored or applied
                        // anywhere.
                        LogUtils.json("城市返回的数据", data)
                    }

                    // Empty, so a locate request from the picker triggers nothing here.
                    override fun onLocate() {
                    }

                    override fun onCancel() {
                        // Cancelling only writes an error-level log entry.
                        LogUtils.e("取消","取消了")
                    }
                }
            )
    }


}
