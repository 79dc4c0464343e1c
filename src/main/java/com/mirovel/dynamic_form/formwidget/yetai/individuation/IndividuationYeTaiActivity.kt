/*
 * Lets the user drill down through the trades of one area and posts the chosen item on EventBus
 * when the screen closes. On creation it reads the extras, requests trades for areaId, turns the
 * response into a two-level YeTaiData tree and shows the top level in a RadioListFragment.
 * Fragments write into choosedList and call addFragment and refreshChoosedData, so after the first
 * pick choosedList and fragmentList hold one entry per level at matching indices. A tap on a
 * chosen row trims both lists back to that level.
 */
package com.mirovel.dynamic_form.formwidget.yetai.individuation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.formwidget.yetai.MessageYeTai
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.TradeDataModel
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiDataJson
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.view.MyTitleLayout
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * 个性业态活动
 * 根据区域id获取业态信息
 */
class IndividuationYeTaiActivity : WhiteStatusBaseActivity() {


    companion object {
        /**
         * Both extras are read back by getBundle under the same keys.
         */
        fun launchActivity(context: Context, isNeedAreaId: Boolean, areaId: String) {
            context.startActivity<IndividuationYeTaiActivity>(Pair("isNeedAreaId", isNeedAreaId), Pair("areaId", areaId))
        }
    }

    /**
     * Set only by the confirm button; without it onDestroy posts an empty MessageYeTai.
     */
    private var isComfirm = false

    private var isNeedAreaId = false
    private var areaId = ""

    private val fragmentList = mutableListOf<Fragment>()
    private val dataList = mutableListOf<YeTaiData>()
    /**
     * Shared with ChoosedDataAdapter and written by RadioListFragment; its last entry is the level
     * currently being chosen.
     */
    val choosedList = mutableListOf<YeTaiData>()

    val adapter = ChoosedDataAdapter(choosedList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_individuation_yetai_df)
        getBundle()
        initView()
        setClickEvent()
    }

    /**
     * Posting here sends a result however the screen closes, including back navigation. When
     * confirmed and the last entry's id is empty, the entry before it is posted; with no earlier
     * entry nothing is posted.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isComfirm) {
            if (choosedList.size > 0) {
                val lastPosition = choosedList.size - 1
                val lastChoose = choosedList[lastPosition]
                if (lastChoose.id.isNotEmpty()) {
                    val mMessage = MessageYeTai("", lastChoose.tradeName, lastChoose.id)
                    EventBus.getDefault().post(mMessage)
                } else {
                    if (lastPosition >= 1) {
                        val secondChoose = choosedList[lastPosition - 1]
                        val mMessage = MessageYeTai("", secondChoose.tradeName, secondChoose.id)
                        EventBus.getDefault().post(mMessage)
                    }
                }
            } else {
                val mMessage = MessageYeTai()
                EventBus.getDefault().post(mMessage)
            }
        } else {
            val mMessage = MessageYeTai()
            EventBus.getDefault().post(mMessage)
        }

    }

    private fun getBundle() {
        val bundle = intent.extras
        if (bundle != null) {
            isNeedAreaId = bundle.getBoolean("isNeedAreaId", false)
            areaId = bundle.getString("areaId", "")
        }
    }


    private fun initView() {
        val manager = LinearLayoutManager(this)
        //声明LayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        httpRequest()
    }

    override fun httpRequest() {
        MyNetUtil.netInterface.getTradeByAreaId(areaId).startHttpBackSting(this::httpRequestSuccess, this::httpRequestFail)
        super.httpRequest()
    }


    override fun httpRequestSuccess(responseStr: String) {
        // The response can arrive after the screen has finished; returning early keeps fragments
        // from being added to a destroyed activity. Codes other than 1 show nothing.
        if (isDestroy()) return
        super.httpRequestSuccess(responseStr)
        val tradeDataModel = UtilJson.parseObject<TradeDataModel>(responseStr, TradeDataModel::class.java)
        if (tradeDataModel != null) {
            val yeTaiDataJson = tradeData2YeTaiData(tradeDataModel)
            if (yeTaiDataJson.code == "1") {
                if (yeTaiDataJson.data != null && yeTaiDataJson.data!!.isNotEmpty()) {
                    dataList.addAll(yeTaiDataJson.data!!)
                    // This becomes fragmentList[0]; choosedList stays empty until an item in it is
                    // picked.
                    val fragment = RadioListFragment(this, dataList)
                    fragmentList.add(fragment)
                    loadFragment(fragment)
                } else {
                    Toast.makeText(this, "该区域没有对应的业态", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toast.makeText(this, "数据解析异常", Toast.LENGTH_SHORT).show()
        }

    }


    private fun setClickEvent() {
        // Tapping row p returns to that level. With three levels chosen and a tap on row 0,
        // indices 2 and 1 are removed from both lists and fragmentList[0] is shown again with its
        // old selection. Tapping the last row does nothing.
        adapter.setOnItemClickListener { _, view, position ->
            val largestPosition = choosedList.size - 1
            if (largestPosition > position) {
                // Removing from the highest index down keeps lower indices valid. The confirm
                // button is hidden because the level left last had a deeper level below it.
                for (i in largestPosition downTo position + 1) {//大到小
                    choosedList[i].isSelected = false
                    choosedList.removeAt(i)
                    fragmentList.removeAt(i)
                    findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.visibility = View.INVISIBLE
                }
                adapter.replaceData(choosedList)
                loadFragment1(fragmentList[position])
            }
        }

        findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.setOnClickListener {
            isComfirm = true
            finish()
        }
    }

    /**
     * Called after each pick. isNewFragment appends an empty YeTaiData as the slot the new level
     * will fill, and isNextRank hides confirm, so only a leaf pick can be confirmed.
     */
    fun refreshChoosedData(isNewFragment: Boolean = false, isNextRank: Boolean = false) {
        findViewById<TextView>(R.id.textChoose).visibility = View.GONE//只要有改动，再不显示没选择
        if (isNewFragment) {//有新的fragment就新增一条
            choosedList.add(YeTaiData())
        }
        adapter.replaceData(choosedList)
        if (isNextRank) {//还有下一级时隐藏确认按钮
            findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.visibility = View.INVISIBLE
        } else {
            findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.visibility = View.VISIBLE
        }
    }


    /**
     * Used for the first level, without animation. commitAllowingStateLoss avoids an exception
     * when committing after state is saved, but the change may then be lost on restore.
     */
    private fun loadFragment(fragment: Fragment) {
        val transaction1 = supportFragmentManager.beginTransaction()
        transaction1.replace(R.id.frameLayout, fragment)
        transaction1.commitAllowingStateLoss()
    }

    /**
     * Used for moving back on a row tap; loadFragment2 uses the mirrored animations for moving
     * forward to a child level.
     */
    private fun loadFragment1(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_right_exit, R.animator.fragment_slide_right_enter, R.animator.fragment_slide_left_exit)
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commitAllowingStateLoss()
    }

    private fun loadFragment2(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.animator.fragment_slide_right_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_left_enter, R.animator.fragment_slide_right_exit)
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commitAllowingStateLoss()
    }


    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
        loadFragment2(fragment)
    }

    /**
     * Labels with a non-empty trade list become parents named by tradeLabelAlias, and their trades
     * become leaves with tradeId as a text id. For example, label A with 3 trades and label B with
     * none give one parent A with 3 children. A null data list yields null data, which the caller
     * reports as no trades.
     */
    private fun tradeData2YeTaiData(tradeDataModel: TradeDataModel): YeTaiDataJson {
        if (tradeDataModel.data != null) {
            val yeTaiDatas = mutableListOf<YeTaiData>()
            for (data in tradeDataModel.data) {//循环标签
                val yeTaiData2List = mutableListOf<YeTaiData>()
                if (data.tradeList != null && data.tradeList.isNotEmpty()) {
                    for (data2 in data.tradeList) {//循环业态
                        val yeTaiData2 = YeTaiData(id = data2.tradeId.toString(), tradeName = data2.tradeAlias)
                        yeTaiData2List.add(yeTaiData2)
                    }
                    val yeTaiData = YeTaiData(tradeName = data.tradeLabelAlias, children = yeTaiData2List)
                    yeTaiDatas.add(yeTaiData)
                }
            }
            return YeTaiDataJson(tradeDataModel.code, tradeDataModel.message, yeTaiDatas)
        }
        return YeTaiDataJson(tradeDataModel.code, tradeDataModel.message, null)

    }

}
