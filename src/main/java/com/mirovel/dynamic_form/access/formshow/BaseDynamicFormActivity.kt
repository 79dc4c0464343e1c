/*
 * Splits a flat list of form Props into pages at each "paging" item, gives each page its own
 * DynamicFormFragment, and moves between those pages. Page events arrive over EventBus as
 * MessagePaging. Only events that carry this activity's flag timestamp are handled. They move
 * forward or back, or on the last page check the form and call the submit callback. After each
 * move the optional handler is told the page number and the page count. parseFromList builds the
 * pages. getFormFillInData and getPropsList gather results from every fragment, not just the
 * visible one.
 */
package com.mirovel.dynamic_form.access.formshow

import android.os.Bundle
import android.os.Handler

import androidx.fragment.app.Fragment

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.dfinterface.SubmitCallback
import com.mirovel.dynamic_form.formwidget.paging.MessagePaging
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.utils.DynamicFormUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseDynamicFormActivity : WhiteStatusBaseActivity() {

    /**
     * When set, it gets a Message after each page change: arg1 is the 1-based current page and
     * arg2 is the page count. While it is null, no updates are sent.
     */
    open var handler: Handler? = null

    //标识fragment在fragmentList中的位置
    private var currentPos = 0
    /**
     * Creation time of this activity. It is written into every paging Props so that dealEventBus
     * can drop MessagePaging events that belong to another form instance.
     */
    private val flag = System.currentTimeMillis()

    //接收实例化fragment的实体类参数
    private val propsList: MutableList<Props> = ArrayList()

    //承载生成的fragment
    val fragmentList: MutableList<DynamicFormFragment> = ArrayList()

    //最后需要返回的实体集合
    private val valueList: MutableList<FormFillInData> = ArrayList()

    /**
     * Called only from the last page, and only after isFillInComplete passes. While it is null,
     * pressing next on the last page does nothing.
     */
    private var submitCallback: SubmitCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is what lets dealEventBus receive MessagePaging. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MessagePaging) {
        // Events whose flag differs from this activity's creation time are ignored.
        if (msg.flag == flag) {
            val pos = msg.pos
            if (msg.isClickLastStep) {
                clickBack()
            } else {
                // pos is the page that sent the event. For example, with 3 fragments, pos 0 or 1
                // moves to pos + 1, while pos 2 is the last page and goes to submission instead.
                if (pos < fragmentList.size - 1) {
                    showFragment2(pos + 1)
                    currentPos = pos + 1
                    postHandlerMessage()
                } else if (pos == fragmentList.size - 1) {
                    if (null != submitCallback) {
                        //校验填写完成
                        if (!DynamicFormUtil.isFillInComplete(getFormFillInData(), this)) {
                            return
                        }

                        submitCallback!!.submitForm()
                    }
                }
            }
        }
    }

    /**
     * 设置提交回调
     */
    fun setSubmitCallback(callback: SubmitCallback) {
        submitCallback = callback
    }

    /**
     * These values are shared by all instances. Each call to parseFromList overwrites them for
     * every form.
     */
    companion object {
        //用户账号
        var userId = ""
        var token = ""
    }

    /**
     * [acFlag] 表单类型标识，为1时不追加提交项
     */
    fun parseFromList(dataList: MutableList<Props>, userId: String, token: String, acFlag: Int = 0) {
        Companion.userId = userId
        Companion.token = token
        propsList.addAll(dataList)
        //构建表单，没有数据则加载默认fragment
        if (propsList.size > 0) {
            initFragment(acFlag)
        } else {
            loadFragment(DynamicFormFragment())
        }
    }

    /**
     * 上一步
     */
    fun clickBack() {
        // On the first page, going back closes the activity.
        if (currentPos > 0) {
            showFragment1(currentPos - 1)
            currentPos--
            postHandlerMessage()
        } else {
            finish()
        }
    }


    /**
     * 获取填写值
     */
    fun getFormFillInData(): List<FormFillInData> {
        // The same list object is cleared, refilled and returned on every call, so a result a
        // caller kept earlier changes on the next call.
        valueList.clear()

        for (fragment in fragmentList) {
            val formFillInData = fragment.getFormFillInData()
            valueList.addAll(formFillInData)
        }

        return valueList
    }

    /**
     * 获取实体对象列表信息
     */
    fun getPropsList(): MutableList<Props> {
        //更新实体内容
        saveProps()
        return propsList
    }

    /**
     * The fragments were built from the same Props objects that propsList holds, and each one is
     * asked to save before the list is returned.
     */
    private fun saveProps(){
        for (fragment in fragmentList) {
            fragment.saveProps()
        }
    }

    /**
     * 发送更新消息
     */
    private fun postHandlerMessage() {
        if (handler != null) {
            val message = handler!!.obtainMessage()
            message.arg1 = currentPos + 1
            message.arg2 = fragmentList.size
            handler!!.sendMessage(message)
        }
    }

    /**
     * 构建fragment对象
     */
    private fun initFragment(acFlag: Int) {

        //acFlag为1时，给最后一项设置flag
        if (acFlag == 1) {
            // When acFlag is 1, no submit item is appended, so the last Props carries the flag
            // that dealEventBus checks instead.
            propsList[propsList.size - 1].flag = flag
        }

        val pageableList = propsList.filter {
            it.type == "paging"
        }

        //可以控制几个fragment
        val pageCount = pageableList.size + 1
        // With no paging items, all props go on a single page. A submit item is appended unless
        // acFlag is 1.
        if (pageCount == 1) {
            val emptyPropsList = mutableListOf<Props>()
            emptyPropsList.addAll(propsList)
            if(acFlag != 1){
                // A created paging item labelled 提交 that carries this activity's flag and ends the
                // last page as its submit item.
                val pagingProps = Props(
                    "", OldFormType.paging, "", false,
                    "", "", "", 0, 0, "",
                    "", null, "", "", null, 0, false, 0,
                    false, false, false, null, false,
                    false, "", false, false, "", "",
                    "", "", "提交", null, flag,
                    "", "", "", "", "", null
                )
                emptyPropsList.add(pagingProps)//添加提交项
            }


            val dynamicFormFragment = DynamicFormFragment(emptyPropsList, 0, Companion.userId, acFlag)
            fragmentList.add(dynamicFormFragment)
        } else {
            //分隔实例化fragment实体类参数列表
            var start = 0
            // Each pass collects props from start up to and including the next paging item, which
            // closes that page. For example, [a, paging, b] gives page 0 = [a, paging] and page 1
            // = [b, submit].
            for (i in 1..pageCount) {
                val emptyPropsList = mutableListOf<Props>()
                for (k in start until propsList.size) {

                    emptyPropsList.add(propsList[k])
                    if (propsList[k].type == "paging") {

                        // Tagging the paging item with flag ties its events to this activity.
                        propsList[k].flag = flag
                        val dynamicFormFragment = DynamicFormFragment(emptyPropsList, i - 1, Companion.userId, acFlag)
                        fragmentList.add(dynamicFormFragment)
                        start = k + 1
                        break
                    }

                    // This is reached only when the remaining props contain no paging item, so
                    // this last page gets the submit item.
                    if (k == propsList.size - 1) {
                        if(acFlag != 1){
                            val pagingProps = Props(
                                "", OldFormType.paging, "", false,
                                "", "", "", 0, 0, "",
                                "", null, "", "", null, 0, false, 0,
                                false, false, false, null, false,
                                false, "", false, false, "", "",
                                "", "", "提交", null, flag,
                                "", "", "", "", "", null
                            )
                            emptyPropsList.add(pagingProps)//添加提交项
                        }

                        val dynamicFormFragment = DynamicFormFragment(emptyPropsList, i - 1, Companion.userId, acFlag)
                        fragmentList.add(dynamicFormFragment)
                    }
                }
            }

            //如果fragment数量不足，则再追加一个
            val size = fragmentList.size
            // For example, [a, paging, b, paging] gives pageCount 3 but only two pages. A third
            // page holding just the submit item is then added, unless acFlag is 1.
            if (size < pageCount && acFlag != 1) {

                val pagingProps = Props(
                    "", OldFormType.paging, "", false,
                    "", "", "", 0, 0, "",
                    "", null, "", "", null, 0, false, 0,
                    false, false, false, null, false,
                    false, "", false, false, "", "",
                    "", "", "提交", null, flag,
                    "", "", "", "", "", null
                )

                val emptyPropsList = mutableListOf<Props>()
                emptyPropsList.add(pagingProps)//添加提交项

                val dynamicFormFragment = DynamicFormFragment(emptyPropsList, pageCount - 1, Companion.userId)
                fragmentList.add(dynamicFormFragment)
            }
        }


        // The first page is placed with replace. Later pages are added or shown over it by
        // showFragment1 and showFragment2.
        loadFragment(fragmentList[0])
    }

    private fun loadFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, fragment)
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, but the change may be lost if the state is restored.
        transaction.commitAllowingStateLoss()

        //初始化下一步上一步回调
        postHandlerMessage()
    }

    /**
     * Used when going back. showFragment2 does the same with mirrored slide animations for going
     * forward.
     */
    private fun showFragment1(pos: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.animator.fragment_slide_left_enter,
            R.animator.fragment_slide_right_exit,
            R.animator.fragment_slide_right_enter,
            R.animator.fragment_slide_left_exit
        )

        //如果fragment已加入容器中，则显示，否则添加并显示
        if (!fragmentList[pos].isAdded) {
            transaction.add(R.id.frameLayout, fragmentList[pos]).commit()
        } else {
            transaction.show(fragmentList[pos]).commit()
        }

        //隐藏其他fragment
        for (i in fragmentList.indices) {
            // Only fragments that are visible are hidden, so pages that are already hidden are
            // left alone.
            if (i != pos && fragmentList[i].isVisible) {
                transaction.hide(fragmentList[i])
            }
        }
    }

    /**
     * Used when going forward. It adds the target fragment on its first visit and just shows it
     * after that.
     */
    private fun showFragment2(pos: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.animator.fragment_slide_right_enter,
            R.animator.fragment_slide_left_exit,
            R.animator.fragment_slide_left_enter,
            R.animator.fragment_slide_right_exit
        )

        //如果fragment已加入容器中，则显示，否则添加并显示
        if (!fragmentList[pos].isAdded) {
            transaction.add(R.id.frameLayout, fragmentList[pos]).commit()
        } else {
            transaction.show(fragmentList[pos]).commit()
        }

        //隐藏其他fragment
        for (i in fragmentList.indices) {
            if (i != pos && fragmentList[i].isVisible) {
                transaction.hide(fragmentList[i])
            }
        }
    }
}
