/*
 * Runs a question screen in one of three modes chosen by the "type" extra: practice (1), a timed
 * one-hour mock exam (2), and a read-only review of a passed-in list (3). Questions arrive from
 * the view model's LiveData or from the intent, land in currentList, and are shown one at a time
 * by the 1-based currentPosition, which the buttons, the title bar and EventBus grid-item events
 * all move. Exam answers are copied from the question view into each QuestionData before leaving a
 * question, so the submit body built from currentList reflects them. The exam timer writes elapsed
 * time into examTime, which is paused around the answer card and sent on submit.
 */
package com.velvinia.treasure.college.ui.activity

import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.db.QuestionAnswerdb
import com.velvinia.lib_base.model.questions.QuestionData
import com.velvinia.lib_base.model.questions.QuestionGridItem
import com.velvinia.lib_base.model.questions.QuestionUserModel
import com.velvinia.lib_base.spreadfun.observeLiveData
import com.velvinia.lib_base.spreadfun.observeLiveDataList
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.CountDownCallBack
import com.velvinia.lib_base.utils.UtilTime
import com.velvinia.lib_base.view.MyOnClickListen
import com.velvinia.lib_base.view.MyQuestionTitleView
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.eventbus.ExamEndMessage
import com.velvinia.treasure.college.logic.viewmodel.QuestionAnswerViewModel
import com.velvinia.treasure.college.model.ExamRecordDetailData
import com.velvinia.treasure.college.model.ExamRecordEndData
import com.velvinia.treasure.college.model.ExamRecordStartData
import com.velvinia.treasure.college.model.MyReportAnswerData
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.college_activity_question_answer.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.textColorResource

/**
 * 答题界面
 *
 */
class QuestionAnswerActivity : BaseActivity(), MyQuestionTitleView.OnTitleClickListener {

    /**
     * Mode from the intent: 1 practice, 2 exam, 3 review; it picks the loading path in loadData
     * and the button layout in showQuestionView.
     */
    private var type: Int = 0

    /**
     * Owns the three LiveData sources observed in observerListener and the exam start/end
     * requests.
     */
    private val viewModel by viewModels<QuestionAnswerViewModel>()

    /**
     * 1-based index into currentList; getQuestionDataFromCurrentPosition subtracts one before
     * indexing.
     */
    private var currentPosition = 1

    /**
     * Stays -1 until a non-empty list is loaded; goBackToExam treats any value of 0 or below as
     * "nothing loaded" and just finishes.
     */
    private var maxPosition = -1

    /**
     * 考试考卷的ID
     */
    private var examRecordId: Long? = null

    /**
     * 模拟考试耗时
     */
    private var examTime: Long? = 0L

    /**
     * The exam countdown; the answer card takes the timer over, so it is started again on return,
     * the time spent on the card counted.
     */
    private var examCountDown: CountDownCallBack? = null
    /**
     * Elapsed-realtime stamp taken when the answer card is opened; it is non-null only between
     * that launch and the next onRestart, which consumes and clears it.
     */
    private var cardShownAt: Long? = null

    /**
     * Shared by every navigation, answer and submit path; it is replaced wholesale on each load.
     */
    private val currentList: MutableList<QuestionData> = mutableListOf()

    /**
     * Sent with both list requests and stored with the saved practice position, so a saved
     * position is only offered again for the same area.
     */
    private var areaId: String = ""

    companion object {

        const val EXAM_RECORD_UPLOAD_SUCCESS = "EXAM_RECORD_UPLOAD_SUCCESS"

        /**
         * Entry for practice or exam; only type and areaId are passed, and getBundle reads them
         * back.
         */
        fun launchActivity(
            context: Context,
            type: Int,
            areaId: String,
        ) {
            AnkoInternals.internalStartActivity(
                context,
                QuestionAnswerActivity::class.java,
                arrayOf(
                    Pair("type", type),
                    Pair("areaId", areaId),
                )
            )
        }


        /**
         * Entry for review mode; showType, current and the list are not read by getBundle but by
         * the type 3 branch of loadData.
         */
        fun launchActivityFromDetail(
            context: Context,
            type: Int,
            showType: Int,
            current: Int,
            currentList: MutableList<QuestionData>,
        ) {
            AnkoInternals.internalStartActivity(
                context,
                QuestionAnswerActivity::class.java,
                arrayOf(
                    Pair("type", type),
                    Pair("showType", showType),
                    Pair("current", current),
                    Pair("list", currentList),
                )
            )
        }
    }

    /**
     * Missing extras leave type at 0 and areaId empty, in which case loadData matches no branch.
     */
    private fun getBundle() {
        intent.extras?.let { bundle ->
            type = bundle.getInt("type")
            areaId = bundle.getString("areaId") ?: ""
        }
    }

    override fun start() {
    }

    override fun layoutId() = R.layout.college_activity_question_answer

    /**
     * getBundle must run before loadData because type selects the load path, and the observers are
     * attached first so results from the requests started in loadData are delivered.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        getBundle()
        initListener()
        observerListener()
        loadData()
    }

    override fun initData() {
    }

    private fun observerListener() {
        observeLiveDataList<QuestionData>(viewModel.questionBankLiveData) {
            getQuestionList(it)
        }

        observeLiveData<ExamRecordStartData>(viewModel.examStartLiveData) {
            getExamQuestionData(it)
        }

        observeLiveData<ExamRecordDetailData>(viewModel.examEndLiveData) {
            setExamViewFromData(it)
        }
    }


    /**
     * Only types 1 and 2 raise a loading popup here; type 3 builds its list synchronously from the
     * intent.
     */
    private fun loadData() {
        when (type) {
            1 -> {
                viewModel.getQuestionBankList(areaId)
                showLoadingPopup()
            }

            2 -> {
                val drawable = resources.getDrawable(
                    R.drawable.college_icon_exam_title_time,
                    resources.newTheme()
                )
                // setCompoundDrawables draws nothing for a drawable without bounds, so its
                // intrinsic size is applied first.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                titleLayout.getCenterTitleView()
                    .setCompoundDrawables(drawable, null, null, null)
                titleLayout.getCenterTitleView().textColorResource = R.color.color_FF9F19
                // One hour in milliseconds; when it runs out, the current answers are submitted
                // automatically if a record id is known.
                UtilTime.startCountDown(3600000L, object : CountDownCallBack {
                    override fun onFinish() {
                        titleLayout.getCenterTitleView().text = "考试结束"
                        val data = getExamAllAnswerBody()
                        if (data != null) {
                            showLoadingPopup()
                            viewModel.endExamRecord(data)
                        }
                    }

                    override fun onTick(millis: Long, hms: String) {
                        titleLayout.getCenterTitleView().text = hms
                        // Elapsed time is derived from the remaining time, e.g. 3,000,000 ms left
                        // gives examTime 600,000 ms (ten minutes).
                        examTime = (3600000 - millis)
                    }
                }.also { examCountDown = it })
                viewModel.startExamRecord(areaId)
                showLoadingPopup()
            }

            // Review mode returns early on a null or empty list, leaving the screen without
            // questions; otherwise it copies the list and starts from the passed "current" index.
            3 -> {
                intent.extras?.let {
                    val list: MutableList<QuestionData> = mutableListOf()
                    val questionList = it.getParcelableArrayList<QuestionData>("list")
                    if (questionList.isNullOrEmpty()) {
                        return@let
                    }
                    val dataList = it.getParcelableArrayList<QuestionData>("list")
                    dataList!!.forEach { data ->
                        list.add(data)
                    }
                    this.currentPosition = it.getInt("current")
                    when (it.getInt("showType")) {
                        1 -> {
                            titleLayout.title = "答题详情"
                        }

                        2 -> {
                            titleLayout.title = "错题解析"
                        }
                    }
                    getQuestionList(list)
                }
            }
        }
    }


    /**
     * Practice mode stores the position for resuming, except on the first question, where the
     * stored record is cleared; exam mode asks for confirmation and only finishes on the confirm
     * action.
     */
    private fun goBackToExam() {
        if (maxPosition <= 0) {
            finish()
            return
        }
        when (type) {
            1 -> {
                if (currentPosition == 1) {
                    QuestionAnswerdb.saveQuestionInfo(null, GlobalVariable.userId)
                } else {
                    QuestionAnswerdb.saveQuestionInfo(
                        QuestionUserModel(
                            GlobalVariable.userId,
                            currentPosition,
                            areaId
                        ), GlobalVariable.userId
                    )
                }
                finish()
            }

            2 -> {
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm(
                        null,
                        "考试尚未提交,是否\n    退出考试？",
                        "取消",
                        "确定退出",
                        {
                            finish()
                        },
                        {
                            LogUtils.e("返回答题")
                        },
                        false,
                        R.layout.lib_xpopup_layout_ios_msg
                    )
                    .show()
            }

            else -> finish()
        }
    }


    override fun onBackPressed() {
        goBackToExam()
    }

    private fun initListener() {
        mQuestionTitle.setClickListener(this)

        titleLayout.setBackClickEvent(object : MyOnClickListen {
            override fun onClick() {
                goBackToExam()
            }
        })

        // In exam mode the current choice is written into the question before moving back, so it
        // is not lost.
        mBtnFirst.setOnClickListener {
            mQuestionView.getUserChooseAnswerById()
            if (type == 2) {
                setViewAnswerData()
            }
            currentPosition -= 1
            showQuestionView(getQuestionDataFromCurrentPosition())
        }

        // Practice only. Pressing it reveals the answer; on the last question the label switches
        // to the restart text, and pressing it again jumps back to question 1. On any other
        // question, revealing hides this button and shows the next button instead.
        mBtnLookAnswer.setOnClickListener {
            if (mBtnLookAnswer.text.toString() == "重头练习") {
                currentPosition = 1
                mBtnLookAnswer.text = "本题答案"
                mBtnLookAnswer.visibility = View.VISIBLE
                mBtnLast.visibility = View.GONE
                showQuestionView(getQuestionDataFromCurrentPosition())
            } else {
                mQuestionView.clickLookAnswer()
                if (currentPosition == maxPosition) {
                    mBtnLookAnswer.text = "重头练习"
                } else {
                    mBtnLookAnswer.text = "本题答案"
                    mBtnLookAnswer.visibility = View.GONE
                    mBtnLast.visibility = View.VISIBLE
                }
            }
        }
        mBtnLast.setOnClickListener {
            // The submit label is set only on the last exam question in showQuestionView; any
            // other label advances one question.
            if (mBtnLast.text == "我要交卷") {
                // Stores the last question's choice first so the unanswered count below includes
                // it.
                setViewAnswerData()
                // A question counts as unanswered when its userAnswerList is null or empty.
                var notFinishCount = 0
                currentList.forEach { data ->
                    if (data.userAnswerList.isNullOrEmpty()) {
                        notFinishCount++
                    }
                }
                val tipText = if (notFinishCount == 0) {
                    "您已完成考题,\n    是否交卷？"
                } else {
                    "您还有${notFinishCount}道题未答,\n    是否交卷？"
                }
                XPopup.Builder(this@QuestionAnswerActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm(
                        null,
                        tipText,
                        "返回答题",
                        "确认交卷",
                        {
                            // Submission goes ahead only if the body could be built; otherwise
                            // nothing happens and no popup is shown.
                            val data = getExamAllAnswerBody()
                            if (data != null) {
                                showLoadingPopup()
                                viewModel.endExamRecord(data)
                            }
                        },
                        {
                            LogUtils.e("返回答题")
                        },
                        false,
                        R.layout.lib_xpopup_layout_ios_msg
                    ).show()
            } else {
                if (type == 2) {
                    setViewAnswerData()
                }
                currentPosition += 1
                showQuestionView(getQuestionDataFromCurrentPosition())
            }
        }

    }

    /**
     * 设置答案
     */
    private fun setViewAnswerData() {
        // Overwrites the stored answer with whatever the question view currently reports,
        // including null.
        val data = getQuestionDataFromCurrentPosition()
        data?.userAnswerList = mQuestionView.getUserChooseAnswerById()?.toMutableList()
    }

    /**
     * 处理当前考试列表
     */
    private fun getExamQuestionData(data: ExamRecordStartData?) {//获得考试记录ID和题目的集合
        // A null result stops the exam timer, restores the plain title and shows the empty-state
        // layout; a record with no questions keeps its id but shows nothing.
        dismissLoadingPopup()
        if (data == null) {
            if (type == 2) {
                UtilTime.endCountDown()
                titleLayout.getCenterTitleView().setCompoundDrawables(null, null, null, null)
                titleLayout.getCenterTitleView().textColorResource = R.color.color_333333
                titleLayout.title = "模拟考试"
            }
            mNoContentLayout.visibility = View.VISIBLE
            mNoContentLayout.content = "暂无相关考试记录!"
            return
        }
        examRecordId = data.id
        if (data.questions.isNotEmpty()) {
            getQuestionList(data.questions)
        }
    }

    /**
     * 处理当前题目的列表
     */
    private fun getQuestionList(listQuestions: List<QuestionData>?) {
        // Only practice loading dismisses the popup here; exam loading has already dismissed it in
        // getExamQuestionData.
        if (type == 1) {
            dismissLoadingPopup()
        }
        currentList.clear()
        // Clearing happens before the empty check, so an empty result also drops any previously
        // shown questions.
        if (listQuestions.isNullOrEmpty()) {
            mNoContentLayout.visibility = View.VISIBLE
            return
        }
        val list = listQuestions.toMutableList()
        if (list.isNotEmpty()) {
            currentList.addAll(list)
            maxPosition = currentList.size
            // The first question is shown before the resume prompt, so declining the prompt leaves
            // the user on question 1.
            showQuestionView(getQuestionDataFromCurrentPosition())
            showLastSavePositionQuestion()
        }
    }

    /**
     * 如果之前有练习数据，则展示最后一次练习的记录
     */
    private fun showLastSavePositionQuestion() {
        // Only practice mode resumes. A saved position is offered only if it is above 1, within
        // the loaded count and from the same area; for example, with 20 questions a saved position
        // of 7 is offered, but 25 is ignored.
        if (type != 1) {
            return
        }
        if (QuestionAnswerdb.getQuestionInfo(GlobalVariable.userId) == null) {
            return
        }
        val questionInfo = QuestionAnswerdb.getQuestionInfo(GlobalVariable.userId)
        val position: Int? = questionInfo?.position
        if (position!! > 1 && questionInfo!!.position <= maxPosition && questionInfo.areaId == areaId) {
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(null,
                    "您是否继续上次的练习？",
                    "重头开始",
                    "继续练习",
                    {
                        // Only the confirm action jumps to the saved position; the cancel action
                        // leaves the current one unchanged.
                        currentPosition = questionInfo.position
                        showQuestionView(getQuestionDataFromCurrentPosition())
                    }, { }, false, R.layout.lib_xpopup_layout_ios_msg
                ).show()
        }
    }


    /**
     * The button row depends on position and mode. The first-question branch is tested before the
     * last-question one, so a single-question list gets first-question buttons.
     */
    private fun showQuestionView(data: QuestionData?) {
        if (data == null) {
            return
        }
        mQuestionTitle.visibility = View.VISIBLE
        mQuestionTitle.setQuestionTitle(type, data.type, currentPosition, maxPosition)
        mQuestionView.setContent(type, data)
        if (type == 3) {//错题
            // Review mode reveals the answer right away for every question shown.
            mQuestionView.clickLookAnswer()
        }


        when {
            currentPosition == 1 -> {//第一题
                mBtnFirst.visibility = View.GONE
                mFlLast.visibility = View.VISIBLE
                if (type == 1) {//是练习的时候
                    mBtnLookAnswer.visibility = View.VISIBLE
                    mBtnLast.visibility = View.GONE
                } else {
                    mBtnLookAnswer.visibility = View.GONE
                    mBtnLast.visibility = View.VISIBLE
                    mBtnLast.text = "下一题"
                }
            }
            currentPosition == maxPosition -> {
                when (type) {
                    1 -> {
                        mBtnFirst.visibility = View.VISIBLE
                        mBtnLookAnswer.visibility = View.VISIBLE
                        mBtnLast.visibility = View.GONE
                    }

                    2 -> {
                        mBtnFirst.visibility = View.VISIBLE
                        mFlLast.visibility = View.VISIBLE
                        mBtnLookAnswer.visibility = View.GONE
                        mBtnLast.visibility = View.VISIBLE
                        mBtnLast.text = "我要交卷"
                    }

                    // In review mode the last question hides the whole forward area, leaving only
                    // the back button.
                    3 -> {
                        mBtnFirst.visibility = View.VISIBLE
                        mFlLast.visibility = View.GONE
                    }
                }
            }
            else -> {
                mBtnFirst.visibility = View.VISIBLE
                mFlLast.visibility = View.VISIBLE
                when (type) {
                    1 -> {//练习
                        mBtnLookAnswer.visibility = View.VISIBLE
                        mBtnLast.visibility = View.GONE
                        mBtnLookAnswer.text = "本题答案"
                    }

                    3, 2 -> {//考试 错题
                        mBtnLookAnswer.visibility = View.GONE
                        mBtnLast.visibility = View.VISIBLE
                        mBtnLast.text = "下一题"
                    }
                }
            }
        }
    }


    /**
     * OnTitleClickListener interface
     */
    override fun onClick(titleType: Int) {
        // 1 opens the exercise list at the current position, 2 opens the exam answer card, and 3
        // closes this screen.
        when (titleType) {
            1 -> QuestionExerciseListActivity.launchAct(
                this@QuestionAnswerActivity,
                currentPosition,
                currentList
            )

            2 -> {
                // The card receives currentList, so the answer on screen is stored first.
                setViewAnswerData()
                cardShownAt = SystemClock.elapsedRealtime()
                ExamRecordCardActivity.launchActivity1(
                    this@QuestionAnswerActivity,
                    examRecordId!!,
                    examTime ?: 0L,
                    currentPosition,
                    maxPosition,
                    currentList
                )
            }

            3 -> finish()
        }
    }


    /**
     * 设置考试完成后的数据
     *
     * @param data ExamRecordDetailData?
     */
    private fun setExamViewFromData(data: ExamRecordDetailData?) {
        // A null result only dismisses the popup, leaving the user on the exam; a non-null one
        // broadcasts the upload-success tag, opens the record detail and closes this screen.
        dismissLoadingPopup()
        if (data != null) {
            EventBus.getDefault().post(EXAM_RECORD_UPLOAD_SUCCESS)
            AnkoInternals.internalStartActivity(
                this@QuestionAnswerActivity,
                ExamRecordDetailActivity::class.java,
                arrayOf(Pair("id", data.id))
            )
            finish()
        }
    }

    /**
     * 获取当前需要展示的题目
     * @return QuestionData?
     */
    private fun getQuestionDataFromCurrentPosition(): QuestionData? {
        // A position past the end wraps to question 1 and resets currentPosition; for example,
        // with 5 questions, position 6 returns the first question. An empty list or a position of
        // 0 or below yields null.
        try {
            if (currentList.isNotEmpty() && currentPosition > 0) {
                if (currentPosition > currentList.size) {
                    currentPosition = 1
                    return currentList[0]
                }
                return currentList[currentPosition - 1]
            }
        } catch (_: Exception) {
        }
        return null
    }


    /**
     * 获取考试结束的数据
     */
    private fun getExamAllAnswerBody(): ExamRecordEndData? {
        // Each question becomes an id with its stored answers. Null is returned when no record id
        // or elapsed time is set, which callers treat as "do not submit".
        try {
            val list: MutableList<MyReportAnswerData> = mutableListOf()
            currentList.forEach {
                list.add(MyReportAnswerData(it.id, it.userAnswerList))
            }
            return ExamRecordEndData(examRecordId!!, examTime!!, list)
        } catch (_: Exception) {
        }
        return null
    }


    /**
     * Adds the time spent on the card to examTime and restarts the timer with what remains. For
     * example, if examTime is 600,000 ms and the card is open for 120,000 ms, examTime becomes
     * 720,000 and the countdown restarts at 2,880,000 ms.
     */
    override fun onRestart() {
        super.onRestart()
        cardShownAt?.let { shownAt ->
            examTime = (examTime ?: 0L) + SystemClock.elapsedRealtime() - shownAt
            cardShownAt = null
            examCountDown?.let { UtilTime.startCountDown(3600000L - (examTime ?: 0L), it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only exam mode starts the shared countdown, so only it stops it here.
        if (type == 2) {
            UtilTime.endCountDown()
        }
        // Balances the registration in initView so the subscriber methods below stop receiving
        // events.
        EventBus.getDefault().unregister(this)
    }


    /**
     * 切换当前展示的题目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeCurrentPosition(item: QuestionGridItem) {
        // numberId is taken as the 1-based position; a value past the end wraps to question 1 via
        // getQuestionDataFromCurrentPosition.
        currentPosition = item.numberId.toInt()
        showQuestionView(getQuestionDataFromCurrentPosition())
    }

    /**
     * 结束考试
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun endExam(item: ExamEndMessage) {
        // Only tag 2 closes this screen; any other tag is ignored.
        if (item.tag == 2) {
            finish()
        }
    }

}
