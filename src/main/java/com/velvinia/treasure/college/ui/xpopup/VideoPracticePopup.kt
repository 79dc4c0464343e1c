/*
 * Shows a bottom-sheet popup of practice questions for one video. The questions are fetched from
 * the college API each time it is shown for a new video or after a failed load. Every step through
 * the list rebuilds the labels and click handlers of either a one-button bar (first question) or a
 * two-button bar (later questions). Those handlers then call switchQuestion, which moves
 * currentPosition and redraws the title and question views. "Next video" posts a VideoPlayMessage
 * on the default EventBus and dismisses the popup. Callers set videoId before showing it, since
 * onShow compares it with the id recorded at the last dismiss.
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
import com.velvinia.lib_base.view.MyQuestionTitleView
import com.velvinia.lib_base.net.exception.ExceptionHandle
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.api.CollegeApiUtil
import com.velvinia.treasure.college.eventbus.VideoPlayMessage
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.college_xpopup_layout_video_practice.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class VideoPracticePopup(val activity: FragmentActivity) : BottomPopupView(activity) {

    /**
     * Read in onShow and sent as the "id" request parameter, so it must be set before show() is
     * called.
     */
    var videoId: Int = 0
    private var lastVideoId: Int = 0
    /**
     * Set when the server returns a code other than "1" or the request throws; it forces a refetch
     * on the next show even for the same video.
     */
    private var loadFailed = false
    private var popupView: BasePopupView? = null
    private var totalNum = 0
    /**
     * Zero-based index into questionList; the title displays it plus one, so index 0 reads as
     * question 1 of totalNum.
     */
    private var currentPosition = 0
    private val questionList: MutableList<QuestionData> = ArrayList()

    override fun getImplLayoutId(): Int {
        return R.layout.college_xpopup_layout_video_practice
    }

    override fun onCreate() {
        super.onCreate()
        mQuestionTitle.setQuestionTitle(-1, 1, 0, 0)
        setPopupHeight()
        setClickEvent()
    }

    override fun onShow() {
        super.onShow()
        // Questions are fetched again only when the video changed since the last dismiss or the
        // last fetch failed; reopening for the same video keeps the list, position and button
        // state. Both ids start at 0, so a videoId left at 0 never triggers a fetch.
        if (videoId != lastVideoId || loadFailed) {
            totalNum = 0
            currentPosition = 0
            questionList.clear()
            getPracticeQuestion()
        } else {
            mQuestionView.visibility = View.VISIBLE
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Hidden here so that a refetch keeps it invisible until a successful response; for the
        // same video, onShow makes it visible again.
        mQuestionView.visibility = View.INVISIBLE
        lastVideoId = videoId
    }

    private fun setPopupHeight() {
        val screenHeight =
            if (BarUtils.isNavBarVisible(activity)) ScreenUtils.getAppScreenHeight()
            else ScreenUtils.getScreenHeight()
        // Takes 76% of the chosen height, e.g. 2000 px gives 1520 px for the popup's root layout.
        val height = screenHeight.times(0.76)
        llPracticePopup.layoutParams.height = height.toInt()
    }

    private fun setClickEvent() {
        mQuestionTitle.setClickListener(object : MyQuestionTitleView.OnTitleClickListener {
            override fun onClick(titleType: Int) {
                // Any click on the title closes the popup, whatever titleType is passed.
                dismiss()
            }
        })
    }

    /**
     * 获取视频相关练习题
     */
    private fun getPracticeQuestion() {
        // Runs in the activity's lifecycleScope, so the request is cancelled with the activity
        // rather than with this popup.
        activity.lifecycleScope.launch {
            showLoadingPopup()
            loadFailed = false
            try {
                val requestParams: MutableMap<String, Any> = mutableMapOf()
                requestParams["id"] = videoId
                // Only the network call runs on the IO dispatcher; the view updates below run back
                // on the main thread.
                val response = withContext(Dispatchers.IO) {
                    CollegeApiUtil.collegeApi.getPracticeQuestion(requestParams)
                }

                // Only the code "1" counts as success; any other code marks the load as failed
                // without showing a message.
                if (response.code == "1") {
                    mQuestionView.visibility = View.VISIBLE

                    // With no questions, both button bars are hidden, and the question view
                    // becomes visible with no content set.
                    if (response.data.isNullOrEmpty()) {
                        llOneButton.visibility = View.GONE
                        llTwoButton.visibility = View.GONE
                        Toast.makeText(activity, "无相关练习题", Toast.LENGTH_SHORT).show()
                    } else {
                        // The list was cleared in onShow, so after this totalNum equals the list
                        // size and position 0 is the first question.
                        totalNum = response.data!!.size
                        questionList.addAll(response.data!!)
                        // Mode 3 redraws the current position without moving it and resets the
                        // single button to "show answer".
                        switchQuestion(3)
                    }
                } else {
                    loadFailed = true
                }
            } catch (e: Exception) {
                loadFailed = true
                LogUtils.e("获取练习题失败: $e")
                ExceptionHandle.toastExceptionMsg(e)
            }
            // Reached after both success and a caught exception, so the loading popup closes in
            // either case.
            dismissLoadingPopup()
        }
    }

    /**
     * Type 1 reveals the answer, type 2 jumps to the next video, type 3 advances; this bar is used
     * only while the first question is shown.
     */
    private fun setTvOneButtonClickEvent(type: Int) {
        llOneButton.visibility = View.VISIBLE
        llTwoButton.visibility = View.GONE

        when (type) {
            1 -> {
                tvOneButton.text = "本题答案"
                tvOneButton.setOnClickListener {
                    mQuestionView.clickLookAnswer()
                    // With a single question, the only step after revealing its answer is the next
                    // video.
                    if (totalNum > 1) {
                        setTvOneButtonClickEvent(3)
                    } else {
                        setTvOneButtonClickEvent(2)
                    }
                }
            }
            2 -> {
                tvOneButton.text = "下个视频"
                tvOneButton.setOnClickListener {
                    EventBus.getDefault().post(VideoPlayMessage(isNext = true))
                    dismiss()
                }
            }
            3 -> {
                tvOneButton.text = "下一题"
                tvOneButton.setOnClickListener {
                    LogUtils.i("currentPosition: $currentPosition ; totalNum: $totalNum")
                    // Checks whether the next question's answer was already revealed, to choose
                    // its button before moving. For example, with totalNum 3 at position 0: if
                    // index 1 was revealed, 1 != 2 gives "next question"; if index 2 was revealed
                    // when arriving from position 1, it gives "next video".
                    if (questionList[currentPosition + 1].isClickAnswer) {
                        if (currentPosition + 1 == totalNum - 1) {
                            setTvTwoButtonClickEvent(2)
                        } else {
                            setTvTwoButtonClickEvent(3)
                        }
                    } else {
                        setTvTwoButtonClickEvent(1)
                    }

                    // Called after the buttons are set; mode 2 increments currentPosition and
                    // shows that question.
                    switchQuestion(2)
                }
            }
        }
    }

    private fun setTvTwoButtonClickEvent(type: Int) {
        llTwoButton.visibility = View.VISIBLE
        llOneButton.visibility = View.GONE

        // The back handler is installed for every type and reads currentPosition before
        // switchQuestion(1) decrements it. So a value of 1 means the target is the first question,
        // which goes back to the single-button bar in "next question" mode.
        tvLeft.setOnClickListener {
            if (currentPosition == 1) {
                setTvOneButtonClickEvent(3)
            } else {
                setTvTwoButtonClickEvent(3)
            }
            switchQuestion(1)
        }

        when (type) {
            1 -> {
                tvRight.text = "本题答案"
                tvRight.setOnClickListener {
                    mQuestionView.clickLookAnswer()
                    // On the last index, revealing the answer leaves "next video" as the only
                    // forward step.
                    if (currentPosition == totalNum - 1) {
                        setTvTwoButtonClickEvent(2)
                    } else {
                        setTvTwoButtonClickEvent(3)
                    }
                }
            }
            2 -> {
                tvRight.text = "下个视频"
                tvRight.setOnClickListener {
                    EventBus.getDefault().post(VideoPlayMessage(isNext = true))
                    dismiss()
                }
            }
            3 -> {
                tvRight.text = "下一题"
                tvRight.setOnClickListener {
                    LogUtils.i("currentPosition: $currentPosition ; totalNum: $totalNum")
                    if (questionList[currentPosition + 1].isClickAnswer) {
                        if (currentPosition + 1 == totalNum - 1) {
                            setTvTwoButtonClickEvent(2)
                        } else {
                            setTvTwoButtonClickEvent(3)
                        }
                    } else {
                        setTvTwoButtonClickEvent(1)
                    }

                    switchQuestion(2)
                }
            }
        }
    }

    /**
     * Type 1 steps back, type 2 steps forward, and type 3 redraws the current question and resets
     * the button bar. The index stays within 0..totalNum-1 only through the callers' choice of
     * which buttons to offer.
     */
    private fun switchQuestion(type: Int) {
        when (type) {
            1 -> {
                currentPosition--
                val questionData = questionList[currentPosition]
                mQuestionTitle.setQuestionTitle(
                    -1,
                    questionData.type,
                    currentPosition + 1,
                    totalNum
                )
                mQuestionView.setContent(-1, questionData)
            }
            2 -> {
                currentPosition++
                val questionData = questionList[currentPosition]
                mQuestionTitle.setQuestionTitle(
                    -1,
                    questionData.type,
                    currentPosition + 1,
                    totalNum
                )
                mQuestionView.setContent(-1, questionData)
            }
            3 -> {
                mQuestionView.visibility = View.VISIBLE
                val questionData = questionList[currentPosition]
                mQuestionTitle.setQuestionTitle(
                    -1,
                    questionData.type,
                    currentPosition + 1,
                    totalNum
                )
                mQuestionView.setContent(-1, questionData)
                // After every fresh load, the first question starts in "show answer" mode on the
                // single-button bar.
                setTvOneButtonClickEvent(1)
            }
        }
    }

    private fun showLoadingPopup() {
        // Kept in a field so dismissLoadingPopup can close it; touches outside it do not dismiss
        // it.
        popupView = XPopup.Builder(context)
            .hasShadowBg(false)
            .dismissOnTouchOutside(false)
            .asLoading()
            .show()
    }

    private fun dismissLoadingPopup() {
        // Does nothing if the loading popup was never created.
        popupView?.dismiss()
    }
}
