/*
 * Collects three licence application forms and submits them to three endpoints in a fixed order.
 * The three LicenceCardLayout views are filled from FillConfig and added to layoutList 500 ms
 * after onCreate, and each card's index matches its url in urlList and the type i + 1 used by
 * submitAll. Submitting needs the declaration box ticked and every card filled in. The first card
 * is posted alone, and the id in its response is sent as licenceId with the other two. statusList
 * records each outcome; the loading popup closes once no entry is still 0, and the page finishes
 * only when all three are 1.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.eventbus.MessageEvent
import com.mirovel.dynamic_form.utils.LicenceUtil
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.net.startHttpBackSting
import com.velvinia.lib_base.view.MyTitleLayout

import kotlinx.android.synthetic.main.activity_apply_licence_df.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * 营业执照申办相关--信息填报
 */
class LicenceApplyActivity : WhiteStatusBaseActivity() {

    /**
     * Created on the main thread, so the delayed initView also runs there, where views may be
     * touched.
     */
    private val hanlder = Handler()

    //表单对应的提交数据的url
    private val urlList: List<String> = listOf("management/liBaseInfo/add", "management/liPersonLiable/add", "management/liMainFormat/add")

    private val layoutList: MutableList<LicenceCardLayout> = mutableListOf()

    //提交的状态，共三个值：0-表示初始状态（未开始提交），1-表示提交成功，2-表示提交失败
    private val statusList = mutableListOf(0, 0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_licence_df)

        setClickEvent()
        delayInitView()
    }

    private fun delayInitView() {
        hanlder.postDelayed(
            object : Runnable {
                override fun run() {
                    initView()
                }
            }, 500
        )
    }

    private fun setClickEvent() {
        val titleRight = findViewById<MyTitleLayout>(R.id.titleLayout).getTitleRight()
        if (titleRight != null) {
            with(titleRight) {
                visibility = View.VISIBLE
            }
        }

        findViewById<MyTitleLayout>(R.id.titleLayout).getTitleRight()?.setOnClickListener {
            submit()
        }

        // The selected state of imageDegree is the declaration consent that submit checks.
        imageDegree.setOnClickListener {
            imageDegree.isSelected = !imageDegree.isSelected
        }
    }

    private fun initView() {
        layout1.setData(FillConfig.getBaseInfoConfig(), 1)
        layoutList.add(layout1)
        layout2.setData(FillConfig.getPrincipalConfig(), 2)
        layoutList.add(layout2)
        layout3.setData(FillConfig.getMainYeTaiConfig(), 3)
        layoutList.add(layout3)
    }

    private fun submit() {
        //初始化状态位
        for (i in statusList.indices)
            // Reset, so a new attempt does not count results left over from an earlier one.
            statusList[i] = 0
        if (!imageDegree.isSelected) {
            Toast.makeText(this, "请同意申请人声明", Toast.LENGTH_SHORT).show()
            return
        }
        if (!LicenceUtil.isAllFillIn(layoutList, this)) {
            return
        }
        showLoadingPopup()
        //第一个提交
        firstSubmit()
    }

    private fun firstSubmit() {
        //先提交第一个接口，返回提交的数据id（供另外两个接口使用）
        val submitList = layoutList[0].getSubmitList().toMutableList()
        submitList.add(Pair("userId", GlobalVariable.userId))
        startHttpBackSting(MyNetUtil.netInterface.submitFillInInfo(urlList[0], submitList.filledMap()),
        { result ->
            val code = UtilJson.getCode(result)
            UtilJson.getMessage(result)
            // The code is compared as the string "1". Any other code, or a request failure, closes
            // the popup, sends nothing more and leaves statusList[0] at 0.
            if (code == "1") {
                statusList[0] = 1
                val data = UtilJson.getData(result)
                // Starts at 1 because index 0 was just sent. Card i goes to urlList[i] with type i
                // + 1, and both remaining requests are started without waiting for each other.
                for (i in 1 until layoutList.size) {
                    val submitList = layoutList[i].getSubmitList().toMutableList()
                    LogUtils.i("提交的数据：$submitList")
                    submitAll(urlList[i], submitList, i + 1, data)
                }
            } else {
                dismissLoadingPopup()
            }
        }, {
            dismissLoadingPopup()
        })
    }

    /**
     * 后两个接口的提交
     * type: 1-表示基础信息，2-责任人信息，3-主体业态信息
     */
    private fun submitAll(url: String, list: MutableList<Pair<String, Any?>>, type: Int, licenceId: Int) {
        list.add(Pair("userId", GlobalVariable.userId))
        list.add(Pair("licenceId", licenceId.toString()))
        startHttpBackSting(MyNetUtil.netInterface.submitFillInInfo(url, list.filledMap()),
            { result ->
                val code = UtilJson.getCode(result)
                UtilJson.getMessage(result)
                if (code == "1") {
                    // type is 1-based, so type 2 writes index 1 and type 3 writes index 2.
                    statusList[type-1] = 1
                    //如果三个接口都提交成功，就关闭页面，提交成功
                    val filterStatus = statusList.filter { it == 1 }
                    if (filterStatus.size == statusList.size) {
                        dismissLoadingPopup()
                        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show()
                        finish()
                        // The event with 3 is posted after finish() is called; finish only
                        // schedules the close, so this line still runs.
                        EventBus.getDefault().post(MessageEvent(3))
                    } else if (!statusList.contains(0)) {
                        dismissLoadingPopup()
                    }
                } else {
                    statusList[type-1] = 2
                    if (!statusList.contains(0)) {
                        dismissLoadingPopup()
                    }
                }
            }, {
                statusList[type-1] = 2
                if (!statusList.contains(0)) {
                    dismissLoadingPopup()
                }
            })
    }

    /**
     * The fields as the request body; a field with no value is left out, as Gson leaves it out.
     */
    private fun List<Pair<String, Any?>>.filledMap(): Map<String, Any> =
        mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

    companion object {
        /**
         * 开启当前Activity
         */
        fun launchActivity(context: Context) {
            context.startActivity<LicenceApplyActivity>()
        }
    }
}
