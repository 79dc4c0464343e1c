/*
 * Shows a bottom sheet of in-class practice questions for one courseware item, fetched by courseId
 * when the popup is created. The questions are then stepped through with a button bar whose layout
 * depends on the current index and on whether the next question is already answered. After a
 * successful fetch, switchQuestion(3) shows the first question and sets up the single-button
 * state. From then on, each button handler rebinds the bar for the question it is about to show
 * and then moves currentPosition through switchQuestion. currentPosition, totalNum and
 * questionList are the shared state all of these read.
 */
package com.velvinia.treasure.college.ui.xpopup

import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.velvinia.lib_base.model.questions.QuestionData
import com.velvinia.lib_base.net.exception.ExceptionHandle
import com.velvinia.lib_base.view.MyQuestionTitleView
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.api.CollegeApiUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

import kotlinx.android.synthetic.main.college_xpopup_layout_video_practice.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * courseId must be assigned before the popup is shown, because onCreate starts the fetch that
 * reads it.
 */
class CourseWarePracticePopup(val activity: FragmentActivity) : BottomPopupView(activity) {
    private var popupView: BasePopupView? = null
    private var currentPosition = 0      //记录当前答题的position
    private var totalNum = 0             //总的题目数量
    var courseId = 0                     //课件id
    private val questionList: MutableList<QuestionData> = mutableListOf()          //记录所有题目

    override fun getImplLayoutId(): Int = R.layout.college_xpopup_layout_video_practice

    /**
     * The title starts with a placeholder. The question view stays invisible until
     * switchQuestion(3) runs, so an empty or failed fetch leaves only the title bar.
     */
    override fun onCreate() {
        super.onCreate()
        mQuestionTitle.setQuestionTitle(-1, 1,0,0)
        setPopupHeight()
        setClickEvent()
        mQuestionView.visibility = View.INVISIBLE
        currentPosition = 0
        totalNum = 0
        getPracticeQuestion()
    }

    /**
     * 设置弹框高度
     */
    private fun setPopupHeight(){
        // The height is 76% of the app area when the navigation bar is visible, otherwise 76% of
        // the full screen. For example, a 2000 px height gives 1520 px.
        val popupHeight = if (BarUtils.isNavBarVisible(activity)){
            0.76 * ScreenUtils.getAppScreenHeight()
        }else{
            0.76 * ScreenUtils.getScreenHeight()
        }
        llPracticePopup.layoutParams.height = popupHeight.toInt()
    }

    /**
     * 设置点击事件
     */
    private fun setClickEvent(){
        // Any click on the title bar closes the popup, whatever titleType it reports.
        mQuestionTitle.setClickListener(object : MyQuestionTitleView.OnTitleClickListener{
            override fun onClick(titleType: Int) {
                dismiss()
            }
        })
    }

    /**
     * 获取该课件的随堂练习
     */
    private fun getPracticeQuestion() {
        // The request runs on Dispatchers.IO, and the UI is updated back on the activity's
        // lifecycle scope. The loading popup is dismissed after both the success path and the
        // caught-exception path.
        activity.lifecycleScope.launch {
            showLoadingPopup()
            try {
                val response = withContext(Dispatchers.IO) {
                    val map = mutableMapOf<String, Any>()
                    map["id"] = courseId
                    CollegeApiUtil.getCollegeApi().getPracticeQuestionByCourse(map)
                }
                // A response code other than "1" only closes the loading popup, with no message.
                if (response.code == "1") {
                    if (response.data.isNullOrEmpty()){
                        Toast.makeText(activity, "无相关练习题", Toast.LENGTH_SHORT).show()
                    } else {
                        // totalNum is taken from the response, so the index checks in the button
                        // handlers compare against this count.
                        totalNum = response.data!!.size
                        questionList.addAll(response.data!!)
                        switchQuestion(3)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("获取练习题失败: $e")
                ExceptionHandle.toastExceptionMsg(e)
            }
            dismissLoadingPopup()
        }
    }

    /**
     * 设置右侧一个按钮 分三种
     */
    private fun setTvOneButtonClickEvent(type: Int){
        llOneButton.visibility = View.VISIBLE
        llTwoButton.visibility = View.GONE
        when (type) {
            1 -> {
                //展示第一题时，只有本题答案按钮
                tvOneButton.text = "本题答案"
                // Revealing the answer on the first question leads to a "next" button only if
                // there is more than one question. With a single question, the button bar is
                // hidden.
                tvOneButton.setOnClickListener{
                    mQuestionView.clickLookAnswer()
                    if (totalNum > 1){      //如果该随堂练习的只有一道题，不能展示 下一题/上一题 按钮
                        setTvOneButtonClickEvent(2)
                    }else{
                        llOneButton.visibility = View.INVISIBLE
                    }
                }
            }
            2 -> {
                //在点击本题答案之后，未做答的话，仍展示本题答案，做完之后，跳到展示下一题。
                tvOneButton.text = "下一题"
                tvOneButton.setOnClickListener {
                    // The bar is configured for the question about to be shown, before
                    // switchQuestion increments the index. For example, with 3 questions at index
                    // 0 and question 1 unanswered, the two-button "previous / this answer" layout
                    // is shown, then index 1 is displayed.
                    if (questionList[currentPosition + 1].isClickAnswer){    //下一题已作答
                        if (currentPosition + 1 == totalNum - 1){         //是最后一题
                            setTvOneButtonClickEvent(3)
                        }else{
                            setTvTwoButtonClickEvent(2)
                        }
                    }else{
                        setTvTwoButtonClickEvent(1)
                    }
                    switchQuestion(2)
                }
            }
            3 -> {
                //作答到最后一题后，最后一题的固定展示
                tvOneButton.text = "上一题"
                tvOneButton.setOnClickListener {
                    // Going back from the last question to index 0 needs only the single "next"
                    // button, because the first question has no previous. Any other target gets
                    // "previous / next".
                    if (currentPosition == 1) setTvOneButtonClickEvent(2) else setTvTwoButtonClickEvent(2)
                    switchQuestion(1)
                }
            }
        }
    }

    /**
     * 设置右侧两个按钮 分两种
     */
    private fun setTvTwoButtonClickEvent(type: Int){
        llTwoButton.visibility = View.VISIBLE
        llOneButton.visibility = View.GONE
        //点击上一题， 未作答，展示上一题固定布局
        tvLeft.setOnClickListener{
            if (currentPosition == 1){      //当前题，上一题是第一题， 按钮切换固定展示
                setTvOneButtonClickEvent(2)
            }else{
                setTvTwoButtonClickEvent(2)
            }
            switchQuestion(1)
        }
        when (type) {
            1 -> {
                //点击下一题后，展示上一题的固定布局
                tvRight.text = "本题答案"
                tvRight.setOnClickListener{
                    mQuestionView.clickLookAnswer()
                    // After the answer is revealed, the last question keeps only "previous". Any
                    // earlier question gets "previous / next".
                    if (currentPosition == totalNum - 1){      //当前题是最后一题，按钮切换到固定展示
                        setTvOneButtonClickEvent(3)
                    }else{
                        setTvTwoButtonClickEvent(2)
                    }
                }
            }
            2 -> {
                //在点击本题答案之后，未做答的话，仍展示本题答案，做完之后，跳到展示下一题。
                tvRight.text = "下一题"
                tvRight.setOnClickListener {
                    // This mirrors the single-button "next" case: an answered next question shows
                    // "next", or only "previous" if it is the last, and an unanswered one shows
                    // "this answer".
                    if (questionList[currentPosition + 1].isClickAnswer){    //下一题已作答
                        if (currentPosition + 1 == totalNum - 1){         //是最后一题
                            setTvOneButtonClickEvent(3)
                        }else{
                            setTvTwoButtonClickEvent(2)
                        }
                    }else{
                        setTvTwoButtonClickEvent(1)
                    }
                    switchQuestion(2)
                }
            }
        }
    }

    /**
     * 展示指定 上一题/下一题 或第一题
     */
    private fun switchQuestion(type: Int){
        // Types 1 and 2 move the index by one and redraw. The title is given a 1-based position,
        // so index 2 of 5 is shown as 3 of 5. The callers guarantee the index stays within 0 until
        // totalNum minus 1.
        when (type) {
            1 -> {      //展示上一题
                currentPosition--
                val question = questionList[currentPosition]
                mQuestionTitle.setQuestionTitle(-1, question.type, currentPosition + 1, totalNum)
                mQuestionView.setContent(-1, question)
            }
            2 -> {      //展示下一题
                currentPosition++
                val question = questionList[currentPosition]
                mQuestionTitle.setQuestionTitle(-1, question.type, currentPosition + 1, totalNum)
                mQuestionView.setContent(-1, question)
            }
            // Shows the question at the current index, which onCreate reset to 0, and installs the
            // first-question button state.
            3 ->{               //拉取数据后展示第一题
                mQuestionView.visibility = View.VISIBLE
                val question = questionList[currentPosition]
                mQuestionTitle.setQuestionTitle(-1, question.type, currentPosition + 1, totalNum)
                mQuestionView.setContent(-1, question)
                setTvOneButtonClickEvent(1)
            }
        }
    }

    /**
     * 显示加载框
     */
    private fun showLoadingPopup() {
        // The reference is kept so dismissLoadingPopup can close this loading popup later.
        popupView = XPopup.Builder(context)
            .hasShadowBg(false)
            .dismissOnTouchOutside(false)
            .asLoading()
            .show()
    }

    /**
     * 加载框消失
     */
    private fun dismissLoadingPopup() {
        popupView?.apply {
            dismiss()
        }
    }
}
