/*
 * Lets the user pick several trade entries from a tree fetched over the network, and reports the
 * pick when the screen closes. The response fills dataList, which becomes the root
 * MultipleListFragment. Fragments call loadFragmentNext and loadFragmentBack to move down or up a
 * level, and addData and removeData to change the selection. fragmentList holds one fragment per
 * open level, so a fragment's pos equals its index there. choosedList is shared with the
 * right-hand adapter, and onDestroy joins it into the names and ids it posts on EventBus.
 */
package com.mirovel.dynamic_form.formwidget.yetai.multichoice

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.formwidget.yetai.MessageYeTai
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiData
import com.mirovel.dynamic_form.formwidget.yetai.dataclass.YeTaiDataJson
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.view.MyTitleLayout
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class ChooseYeTaiActivity2:WhiteStatusBaseActivity() {

    private var getYeTaiUrl = ""
    /**
     * One entry per level from the root down; the last entry is the one on screen.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val dataList = ArrayList<YeTaiData>()
    /**
     * Backs the adapter below, so the adapter's add and remove change this list, which removeData
     * and onDestroy then read.
     */
    val choosedList: MutableList<YeTaiData> = ArrayList()
    val adapter = ChoosedDataAdapter2(choosedList)

    companion object {
        fun launchActivity(context: Context, getYeTaiUrl:String){
            context.startActivity<ChooseYeTaiActivity2>("getYeTaiUrl" to getYeTaiUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_ye_tai2_df)
        getBundle()
        initView()
    }

    private fun getBundle(){
        this.intent.extras?.let {
            getYeTaiUrl = it.getString("getYeTaiUrl","")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val buffer = StringBuffer()
        val idBuffer = StringBuilder()
        // Joins names and ids in the same order with commas, with none after the last: entries A
        // with id 3 and B with id 7 give "A,B" and "3,7", and an empty selection gives two empty
        // strings.
        for (i in 0 until choosedList.size){
            buffer.append(choosedList[i].tradeName)
            idBuffer.append(choosedList[i].id)
            if (i != choosedList.size - 1){
                buffer.append(",")
                idBuffer.append(",")
            }
        }

        // This is posted on every destroy except a configuration change, including back press, so
        // receivers always get the final selection.
        if (!isChangingConfigurations) {
            EventBus.getDefault().post(MessageYeTai(yetaiName = buffer.toString(),
                yetaiId = idBuffer.toString()))
        }
    }

    private fun initView(){
        setClickEvent()

        //右侧已选择列表
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        httpRequest()
    }

    private fun setClickEvent(){
        // 返回
        findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.setOnClickListener {
            // Finishing runs onDestroy, which posts the current selection.
            finish()
        }
    }

    //***********************************************网络请求***************************************************//

    override fun httpRequest() {
        startHttpBackSting(MyNetUtil.netInterface.getTrade(), this::httpRequestSuccess, this::httpRequestFail)
        super.httpRequest()
    }

    override fun httpRequestSuccess(responseStr: String) {
        //activity已经销毁，不再处理
        if (isDestroy){
            return
        }
        super.httpRequestSuccess(responseStr)
        val yeTaiData = UtilJson.parseObject(responseStr, YeTaiDataJson::class.java)
        // Only code "1" counts as success; any other code or an unparsable body leaves the screen
        // with no list.
        if (yeTaiData != null && yeTaiData.code == "1"){
            yeTaiData.data?.let {
                dataList.addAll(it.toMutableList())

                // The root level gets pos 0 and becomes the first entry of fragmentList.
                val multipleListFragment = MultipleListFragment(this, 0,dataList)
                fragmentList.add(multipleListFragment)
                loadFragment(multipleListFragment)
            }
        }
    }


    //***************************************************设置右侧列表***************************************************/

    fun addData(data: YeTaiData){
        // The hint is hidden and the title's right button, which finishes the screen, is shown as
        // soon as anything is chosen.
        findViewById<TextView>(R.id.textChoose).visibility = View.GONE
        findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.let {
            it.visibility = View.VISIBLE
        }

        adapter.addData(data)
    }

    fun removeData(data: YeTaiData){
        adapter.remove(data)
        // Read after the remove, so it sees the list without this entry and brings the hint back
        // once the last choice is gone.
        if (choosedList.size == 0){
            findViewById<TextView>(R.id.textChoose).visibility = View.VISIBLE
            findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.let {
                it.visibility = View.INVISIBLE
            }
        }
    }


    //***************************************************切换Fragment***************************************************//

    //初次加载的时候加载进来第一个Fragment
    private fun loadFragment(fragment: Fragment){
        val transaction = supportFragmentManager.beginTransaction()
        // No transaction here is added to the back stack, so the system back key closes the screen
        // rather than going up a level.
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()
    }

    //向上切换数据
    fun loadFragmentBack(position: Int){
        // Callers pass their own pos, which is above 0 because the back bar is hidden at the root.
        // At pos 2 the list holds indices 0 to 2, so index 2 is dropped and index 1 is shown
        // again.
        fragmentList.removeAt(position)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.animator.fragment_slide_left_enter,
            R.animator.fragment_slide_right_exit,R.animator.fragment_slide_right_enter,R.animator.fragment_slide_left_exit)
        transaction.replace(R.id.frameLayout, fragmentList[position - 1])
        transaction.commit()
    }
    //向下切换数据
    fun loadFragmentNext(fragment: Fragment){
        // The child lands at index pos + 1 of its parent, which keeps index and pos equal.
        fragmentList.add(fragment)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.animator.fragment_slide_right_enter,
            R.animator.fragment_slide_left_exit,R.animator.fragment_slide_left_enter,R.animator.fragment_slide_right_exit)
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()
    }
}
