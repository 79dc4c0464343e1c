/*
 * Single-choice picker for a tree of YeTaiData fetched with a GET request from a URL passed in the
 * launch intent. onCreate reads the URL, sets up the breadcrumb list of choices, then requests the
 * data; a successful response with code "1" becomes the top-level RadioListFragment. Deeper levels
 * arrive through addFragment, and fragmentList and choosedList are trimmed together at the same
 * index when a breadcrumb is clicked. The result goes out on EventBus as a MessageYeTai from
 * onDestroy, so it is only delivered once the activity is finished.
 */
package com.mirovel.dynamic_form.yetai.singlechoice

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.base.network.FuelUtil
import com.mirovel.dynamic_form.access.utils.UtilActivity
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.widget.TitleLayout
import com.mirovel.dynamic_form.yetai.MessageYeTai
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiData
import com.mirovel.dynamic_form.yetai.dataclass.YeTaiDataJson
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class ChooseYeTaiActivity1 : WhiteStatusBaseActivity() {

    /**
     * Set only by the confirm button just before finish, and read in onDestroy to choose what to
     * post.
     */
    private var isComfirm = false
    private var getYeTaiUrl = ""
    /**
     * Holds the raw response only when the list is non-empty; the search button refuses to open
     * while it is empty.
     */
    private var yeTaiDataJsonStr = ""
    /**
     * Trimmed at the same indexes as choosedList, so it must hold at least as many entries or
     * removeAt will throw.
     */
    private val fragmentList = mutableListOf<Fragment>()
    private val dataList = mutableListOf<YeTaiData>()
    /**
     * Breadcrumb of the levels chosen so far; refreshChoosedData can append an empty YeTaiData as
     * a placeholder for a newly opened level.
     */
    val choosedList = mutableListOf<YeTaiData>()
    val adapter = ChoosedDataAdapter1(choosedList)

    companion object{
        // The extra key must match the one getBundle reads, otherwise the URL comes back empty.
        fun launchActivity(context: Context, getYeTaiUrl: String) {
            context.startActivity<ChooseYeTaiActivity1>("getYeTaiUrl" to getYeTaiUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_ye_tai1_df)
        getBundle()
        initView()
        setClickEvent()

        UtilActivity.addActivity(this)


    }

    private fun getBundle(){
        val bundle = intent.extras
        if (bundle != null) {
            // A missing extra leaves the URL as an empty string.
            getYeTaiUrl = bundle.getString("getYeTaiUrl","")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isComfirm) {
            if (choosedList.size > 0) {
                // For example, [A, B] posts B, and [A, B, placeholder] falls through to post B; a
                // lone placeholder posts nothing.
                val choosedData = choosedList[choosedList.size - 1]
                if (choosedData.id.isNotEmpty()) {
                    EventBus.getDefault().post(
                        MessageYeTai(tradeName = choosedData.tradeName, tradeId = choosedData.id)
                    )
                } else {
                    // The last entry is an empty placeholder, report the level above it
                    if (choosedList.size >= 2) {
                        val data = choosedList[choosedList.size - 2]
                        EventBus.getDefault().post(
                            MessageYeTai(tradeName = data.tradeName, tradeId = data.id)
                        )
                    }
                }
            } else {
                EventBus.getDefault().post(MessageYeTai())
            }
        } else if (!isChangingConfigurations) {
            EventBus.getDefault().post(MessageYeTai())
        }
        UtilActivity.removeActivity(this)
    }

    private fun initView(){
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        httpRequest()



    }

    override fun httpRequest() {
        // Method references route the response back to httpRequestSuccess or httpRequestFail.
        FuelUtil.fuelGetRequest(this, getYeTaiUrl, this::httpRequestSuccess, this::httpRequestFail)
    }

    override fun httpRequestSuccess(responseStr: String) {
        super.httpRequestSuccess(responseStr)
        val yeTaiDataJson = UtilJson.parseObject(responseStr, YeTaiDataJson::class.java)
        // A null parse result leaves the screen empty with no message.
        if (yeTaiDataJson != null) {
            if (yeTaiDataJson.code == "1") {
                val data = yeTaiDataJson.data
                if (data != null) {
                    dataList.addAll(data.toMutableList())
                    // The top level becomes fragmentList entry 0, matching breadcrumb index 0.
                    val fragment = RadioListFragment(this, dataList)
                    fragmentList.add(fragment)
                    loadFragment(fragment)

                    if (dataList.size > 0) {
                        yeTaiDataJsonStr = responseStr
                    }
                }
            } else {
                // Any code other than "1" shows the server message instead of a list.
                Toast.makeText(this, yeTaiDataJson.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setClickEvent(){
        adapter.setOnItemClickListener { _, view, position ->
            if (choosedList.size - 1 >position) {

                // Drop every level after the clicked one
                for (i in choosedList.size - 1 downTo position + 1) {
                    choosedList[i].isSelected = false
                    choosedList.removeAt(i)
                    fragmentList.removeAt(i)
                    // The confirm button stays hidden after trimming until refreshChoosedData
                    // shows it again.
                    findViewById<TitleLayout>(R.id.titleLayout).titleRight?.visibility = View.INVISIBLE
                }

                adapter.replaceData(choosedList)

                // Shown with loadFragment1, whose custom animations are passed in the reverse
                // order of loadFragment2's.
                this@ChooseYeTaiActivity1.loadFragment1(fragmentList[position])
            }
        }

        findViewById<TitleLayout>(R.id.titleLayout).titleRight?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Must be set before finish so onDestroy posts the chosen trade rather than an
                // empty message.
                isComfirm = true
                finish()
            }
        })

        findViewById<ConstraintLayout>(R.id.layoutSearch).setOnClickListener(object :
            View.OnClickListener{
            override fun onClick(v: View?) {

                if (yeTaiDataJsonStr.isNotEmpty()) {
                    startActivity<YeTaiSearchActivity1>("yeTaiDataJsonStr" to yeTaiDataJsonStr)
                } else {
                    Toast.makeText(this@ChooseYeTaiActivity1, "无业态数据", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    /**
     * Hides the hint text, optionally appends a placeholder crumb, then redraws the breadcrumbs;
     * isNextRank true hides the confirm button and false shows it.
     */
    fun refreshChoosedData(isNewFragment: Boolean = false, isNextRank: Boolean = false){
        findViewById<TextView>(R.id.textChoose).visibility = View.GONE

        if (isNewFragment) {
            choosedList.add(YeTaiData())
        }

        adapter.replaceData(choosedList)

        if (isNextRank != true) {
            findViewById<TitleLayout>(R.id.titleLayout).titleRight?.visibility = View.VISIBLE
        } else {
            findViewById<TitleLayout>(R.id.titleLayout).titleRight?.visibility = View.INVISIBLE
        }
    }

    /**
     * No custom animations; used only for the first level after loading.
     */
    private fun loadFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()

    }

    private fun loadFragment1(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_right_exit,R.animator.fragment_slide_right_enter,R.animator.fragment_slide_left_exit)
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()
    }
    private fun loadFragment2(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.animator.fragment_slide_right_enter, R.animator.fragment_slide_left_exit,R.animator.fragment_slide_left_enter,R.animator.fragment_slide_right_exit)
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()
    }

    /**
     * Appends before showing, so the new level's index lines up with its breadcrumb.
     */
    fun addFragment(fragment:Fragment){
        fragmentList.add(fragment)
        loadFragment2(fragment)
    }

}
