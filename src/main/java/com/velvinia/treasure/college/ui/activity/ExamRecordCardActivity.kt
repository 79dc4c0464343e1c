/*
 * Shows an exam answer card: a five-column grid of numbered question cells, each marked answered
 * or unanswered, with single-choice and multiple-choice section titles inserted, and a countdown
 * of what remains of a one-hour exam. launchActivity1 passes the record id, the time already used,
 * the positions and the question list as intent extras, and getBundle reads them before the grid
 * and timer are built. The exam is submitted either when the user confirms the upload dialog or
 * when the countdown ends, and both paths build the body with getExamAllAnswerBody and call
 * viewModel.endExamRecord. The view model's examEndLiveData result then posts EventBus events,
 * opens the record detail screen and closes this one, while tapping a grid cell posts that cell on
 * EventBus and closes the card.
 */
package com.velvinia.treasure.college.ui.activity

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.questions.QuestionData
import com.velvinia.lib_base.model.questions.QuestionGridItem
import com.velvinia.lib_base.spreadfun.observeLiveData
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.CountDownCallBack
import com.velvinia.lib_base.utils.UtilTime
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.question.QuestionGridItemAdapter
import com.velvinia.treasure.college.eventbus.ExamEndMessage
import com.velvinia.treasure.college.logic.viewmodel.QuestionAnswerViewModel
import com.velvinia.treasure.college.model.ExamRecordDetailData
import com.velvinia.treasure.college.model.ExamRecordEndData
import com.velvinia.treasure.college.model.MyReportAnswerData
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/** 答题卡
 * 考试答题卡
 */
class ExamRecordCardActivity : BaseActivity(), QuestionGridItemAdapter.OnClickGridItem {
    private val viewModel: QuestionAnswerViewModel by viewModels()
    /**
     * Starts at 0 and getBundle only assigns non-null Longs, so the `!!` in loadData cannot throw.
     */
    private var time: Long? = 0              //考试已使用时间
    private var examRecordId: Long? = 0        //考试记录id
    private var currentPosition = 1         //当前位置，考试进行到第n题
    private var allPosition = 100            //题目总数
    private val list: MutableList<QuestionData> = mutableListOf()          //当前所有考试题目列表
    /**
     * Total elapsed milliseconds counted from the start of the hour, so it includes time used
     * before this screen opened; it stays 0 until the first tick and is sent as intervalTime.
     */
    private var examTime: Long? = 0                //考试时间

    override fun layoutId(): Int {
        return R.layout.college_activity_exam_record_card
    }

    /**
     * getBundle must run before loadData, because the timer reads time and the grid and upload
     * button read list.
     */
    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        getBundle()
        val layoutManager = GridLayoutManager(this, 5)
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = layoutManager
        observerListener()
        loadData()
    }

    private fun getBundle() {
        intent.extras?.let {
            examRecordId = it.getLong("examRecordId", 0)
            time = it.getLong("time", 0)
            // getInt falls back to 0 when a key is absent, which replaces the field defaults of 1
            // and 100.
            currentPosition = it.getInt("currentPosition")
            allPosition = it.getInt("allPosition")
            // Items are appended to the field list, so a missing or empty extra leaves the grid
            // unbuilt and makes the upload button return early.
            val receiveList: MutableList<QuestionData>? = it.getParcelableArrayList("list")
            if (!receiveList.isNullOrEmpty()) {
                for (item in it.getParcelableArrayList<QuestionData>("list")!!) {
                    list.add(item)
                }
            }
        }
    }

    override fun initData() {

    }

    private fun observerListener() {
        observeLiveData<ExamRecordDetailData>(viewModel.examEndLiveData) {
            setExamViewFromData(it)
        }
    }

    private fun loadData() {
        //计时器,考试时长1小时,减去已使用时间后的倒计时
        UtilTime.startCountDown(60 * 60 * 1000 - time!!, object : CountDownCallBack {
            override fun onFinish() {
                // The timer can fire after the screen is closing, so submission is skipped then to
                // avoid posting events and starting an activity from a dead screen.
                if (this@ExamRecordCardActivity.isFinishing || this@ExamRecordCardActivity.isDestroyed) {
                    return
                }
                val body = getExamAllAnswerBody()
                if (body != null) {
                    showLoadingPopup()
                    viewModel.endExamRecord(body)
                }
            }

            override fun onTick(millisUntilFinished: Long, hms: String) {
                findViewById<TextView>(R.id.mTvExamTime).text = hms
                // For example, with 3000000 ms left this gives 600000, the full elapsed time since
                // the hour began.
                examTime = 60 * 60 * 1000 - millisUntilFinished
            }

        })

        findViewById<TextView>(R.id.mTvCurrentPosition).text = currentPosition.toString()
        findViewById<TextView>(R.id.mTvAllPosition).text = "/$allPosition"

        setExamGridListData(list)


        findViewById<Button>(R.id.mBtnUploadQuestion).setOnClickListener {

            if (list.isNullOrEmpty()) {
                return@setOnClickListener
            }

            // A question counts as unanswered when its userAnswerList is null or empty; with 3
            // such questions the prompt reads that 3 questions are still unanswered.
            var ansmentNum = 0
            for (item in list) {
                val userAnswerList = item.userAnswerList
                if (userAnswerList.isNullOrEmpty()) {
                    ansmentNum += 1
                }
            }
            var title = ""
            if (ansmentNum == 0) {
                title = "您已完成考题," + "\n" + "    是否交卷？"
            } else {
                title = "您还有${ansmentNum}道题未答,"+"\n"+"    是否交卷？"
            }
            // Back and outside taps cannot dismiss the dialog, so the user must choose: the first
            // lambda is the confirm action that submits, and the second only logs a return to
            // answering.
            XPopup.Builder(this)
                .dismissOnBackPressed(false) //点击物理返回按钮，是否关闭对话框
                .dismissOnTouchOutside(false)  //点击外部是否关闭对话框
                .asConfirm(
                    null, title,
                    "返回答题", "确认交卷",
                    {
                        val body = getExamAllAnswerBody()
                        if (body != null) {
                            showLoadingPopup()
                            viewModel.endExamRecord(body)
                        }
                    }, {
                        LogUtils.e("返回答题")
                    }, false, R.layout.lib_xpopup_layout_ios_msg
                )
                .show()

        }
    }

    /**
     * Pairs each question id with its chosen answer ids. Any exception while building the body
     * returns null, and both callers then skip submission without showing the loading popup.
     */
    internal fun getExamAllAnswerBody(): ExamRecordEndData? {
        try {
            val list4 = mutableListOf<MyReportAnswerData>()
            list.forEach {
                list4.add(
                    MyReportAnswerData(
                        id = it.id,
                        userAnswerIds = it.userAnswerList
                    )
                )
            }
            return ExamRecordEndData(
                id = examRecordId!!,
                intervalTime = examTime!!,
                mockExamResults = list4
            )
        } catch (e: Exception) {
            return null
        }
    }

    private fun setExamGridListData(list: MutableList<QuestionData>) {
        // 生成数据
        if (list.isNullOrEmpty()) {
            return
        }
        val gridList = mutableListOf<QuestionGridItem>()
        val size = list.size

        // Hold the list indices of the first type 1 and first type 2 question, where the adapter
        // will insert section titles.
        var singleTitlePosition: Int? = null
        var muliteTitlePosition: Int? = null
        var isSingleDone = true
        var isMutileDone = true
        var i = 1
        while (i <= size) {
            val questionData = list[i - 1]
            // The flag turns off after the first match, so only the first single-choice question
            // sets the title position.
            if (isSingleDone && questionData.type == 1) {
                singleTitlePosition = i - 1
                isSingleDone = false
            }

            if (isMutileDone && questionData.type == 2) {
                // Stored one past this question's index to allow for the single-choice title
                // inserted before it, e.g. first multiple-choice question at index 10 gets title
                // position 11. With no single-choice title, it is the question's index.
                muliteTitlePosition = if (singleTitlePosition != null) i else i - 1
                isMutileDone = false
            }

            val userAnswerList = questionData.userAnswerList
            // gridItemType 1 marks an unanswered cell and 2 an answered one. numberId is the
            // 1-based question number, and questionType is always 2 here.
            var type = 2
            if (userAnswerList.isNullOrEmpty()) {
                type = 1
            }

            val question = QuestionGridItem(
                numberId = "${i}",
                questionId = questionData.id,
                questionType = 2,
                gridItemType = type
            )
            gridList.add(question)
            i++
        }
        // This activity is passed as the click listener, so taps reach onItemGridClick.
        val mAdapter = QuestionGridItemAdapter(this, gridList, this)
        // 多选题标题位置已计入单选题标题插入后的偏移，需先加单选题标题
        if (singleTitlePosition != null) {
            mAdapter.addTitle(singleTitlePosition, "单选题")
        }
        if (muliteTitlePosition != null) {
            mAdapter.addTitle(muliteTitlePosition, "多选题")
        }
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.adapter = mAdapter
    }

    private fun setExamViewFromData(examRecordDetailData: ExamRecordDetailData?) {
        // The loading popup is dismissed even for a null result; the card then stays open so the
        // user can submit again.
        dismissLoadingPopup()
        if (examRecordDetailData != null) {
            // A plain string event and ExamEndMessage(2) let other subscribers react to the
            // finished exam before the detail screen opens for the returned record id.
            EventBus.getDefault()
                .post("EXAM_RECORD_UPLOAD_SUCCESS")
            //发送考试结束事件
            EventBus.getDefault()
                .post(ExamEndMessage(2))
            startActivity<ExamRecordDetailActivity>(
                "id" to examRecordDetailData.id
            )
            finish()
        }
    }

    override fun start() {

    }

    companion object {

        /**
         * Extra keys must match the ones getBundle reads. The list travels as an intent extra and
         * getBundle reads it back as a parcelable array list.
         */
        fun launchActivity1(
            context: Context,
            examRecordId: Long,
            time: Long?,
            currentPosition: Int,
            allPosition: Int,
            list: MutableList<QuestionData>
        ) {
            context.startActivity<ExamRecordCardActivity>(
                "examRecordId" to examRecordId, "time" to time,
                "currentPosition" to currentPosition, "allPosition" to allPosition,
                "list" to list                                  //题目列表
            )
        }

    }

    /**
     * Subscribers receive the tapped cell, including its questionId, and the card closes so the
     * question screen underneath is shown again.
     */
    override fun onItemGridClick(item: QuestionGridItem) {
        EventBus.getDefault().post(item)
        finish()
    }
}
