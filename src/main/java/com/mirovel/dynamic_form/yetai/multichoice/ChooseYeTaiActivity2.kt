/*
 * Lets the user pick several entries from a tree fetched from the URL passed in the intent, and
 * reports the picks when the screen closes. The fetched top level becomes the first
 * MultipleListFragment. Deeper levels are pushed and popped through loadFragmentNext and
 * loadFragmentBack, and fragmentList is the only record of how deep the user is. Picks go through
 * addData and removeData into choosedList, which the RecyclerView shows, and onDestroy posts them
 * as one EventBus message.
 */
package com.mirovel.dynamic_form.yetai.multichoice

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.base.network.FuelUtil
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.widget.TitleLayout
import com.mirovel.dynamic_form.yetai.MessageYeTai
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiData
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiDataJson
import kotlinx.android.synthetic.main.activity_choose_ye_tai2_df.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class ChooseYeTaiActivity2:WhiteStatusBaseActivity() {
    private var getYeTaiUrl = ""
    /**
     * Stack of shown list fragments, with the top level at index 0; transactions never go on the
     * fragment back stack, so only this list tracks depth.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val dataList = ArrayList<YeTaiData>()
    val choosedList = ArrayList<YeTaiData> ()
    /**
     * Built on choosedList itself, so adding or removing through the adapter is what changes
     * choosedList.
     */
    val adapter = ChoosedDataAdapter2(choosedList)
    companion object {
        fun launchActivity(context: Context, getYeTaiUrl:String){
            context.startActivity<ChooseYeTaiActivity2>(
                    "getYeTaiUrl" to getYeTaiUrl
            )
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_ye_tai2_df)
        getBundle()
        initView()
    }
    private fun getBundle(){
        intent.extras?.let {
            getYeTaiUrl = it.getString("getYeTaiUrl", "")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        //将数据返回上个Activity
        val sb1 = StringBuffer()
        val sb2 = StringBuilder()
        for( i in choosedList.indices ){
            sb1.append(choosedList[i].tradeName)
            sb2.append(choosedList[i].id)
            if(i != choosedList.size - 1){
                sb1.append(",")
                sb2.append(",")
            }
        }
        val messageYeTai = MessageYeTai(null, sb1.toString(), sb2.toString())
        // A rotation also destroys the activity, and skipping the post then keeps the caller from
        // getting a result while the user is still choosing.
        if (!isChangingConfigurations) {
            EventBus.getDefault().post(messageYeTai)
        }
    }
    private fun initView(){
        setClickEvent()
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        httpRequest()
    }
    private fun setClickEvent(){
        // Closing here runs onDestroy, which posts the current picks.
        titleLayout.getTitleRight()?.setOnClickListener{
            finish()
        }
    }

    override fun httpRequest() {
        FuelUtil.fuelGetRequest(this, getYeTaiUrl, this::httpRequestSuccess, this::httpRequestFail)
    }

    override fun httpRequestSuccess(responseStr: String) {
        super.httpRequestSuccess(responseStr)
        // The parse result may be null, and then nothing is shown.
        val data = UtilJson.parseObject(responseStr, YeTaiDataJson::class.java)
        data?.run {
            // Only code "1" counts as success; any other code shows the server message as a toast.
            if(code == "1"){
                //第一次来都肯定是最顶级的
                this.data?.let { it1 ->
                    dataList.addAll(it1)
                    // Level 0 is the top of the tree, and this fragment becomes the first entry of
                    // fragmentList.
                    val multipleListFragment = MultipleListFragment(this@ChooseYeTaiActivity2, 0, dataList)
                    fragmentList.add(multipleListFragment)
                    loadFragment(multipleListFragment)
                }
            }else{
                val toast = Toast.makeText(this@ChooseYeTaiActivity2, message, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    fun addData(data: YeTaiData){

        textChoose.visibility = View.GONE
        // The confirm button appears as soon as one item is chosen.
        titleLayout.getTitleRight()?.visibility = View.VISIBLE
        adapter.addData(data)
    }

    fun removeData(data: YeTaiData){
        adapter.remove(data)
        // After the last pick is removed, the hint returns and the confirm button is hidden;
        // INVISIBLE keeps its place in the title.
        if(choosedList.size == 0){
            textChoose.visibility = View.VISIBLE
            titleLayout.getTitleRight()?.visibility = View.INVISIBLE
        }
    }
    /**
     * Used for the first level: it has no animation and does not push onto fragmentList, because
     * the caller already did.
     */
    private fun loadFragment(fragment: Fragment){
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frameLayout, fragment)
        fragmentTransaction.commit()
    }
    fun loadFragmentBack(position:Int){
        // position must be at least 1: the fragment there is dropped and the one below it is
        // shown, e.g. with 3 levels, position 2 returns to index 1.
        fragmentList.removeAt(position)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_right_exit,
                R.animator.fragment_slide_right_enter,
                R.animator.fragment_slide_left_exit
        )
        fragmentTransaction.replace(R.id.frameLayout, fragmentList[position-1])
        fragmentTransaction.commit()
    }
    /**
     * Pushes a deeper level; its slide animations mirror those in loadFragmentBack.
     */
    fun loadFragmentNext(fragment: Fragment){
        fragmentList.add(fragment)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.animator.fragment_slide_right_enter,
                R.animator.fragment_slide_left_exit,
                R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_right_exit
        )
        fragmentTransaction.replace(R.id.frameLayout, fragment)
        fragmentTransaction.commit()
    }
}
