/*
 * Shows one exam record's result. It reads a record id from the launching intent, asks the view
 * model for that record, and renders the score panel, the counts and a five-column grid of
 * numbered questions marked by correctness. Results arrive only through the LiveData observer,
 * which fills the list field. The wrong-answers button and grid taps both read that list, so they
 * work only once a load has completed.
 */
package com.velvinia.treasure.college.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.velvinia.lib_base.model.questions.QuestionData
import com.velvinia.lib_base.model.questions.QuestionGridItem
import com.velvinia.lib_base.spreadfun.observeLiveData
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.UtilTime
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.question.QuestionGridItemAdapter
import com.velvinia.treasure.college.logic.viewmodel.QuestionAnswerViewModel
import com.velvinia.treasure.college.model.ExamRecordDetailData
import kotlinx.android.synthetic.main.college_activity_exam_record_detail.*

class ExamRecordDetailActivity : BaseActivity(), QuestionGridItemAdapter.OnClickGridItem{

    private val viewModel by viewModels<QuestionAnswerViewModel>()
    // Starts at -1 and is never set to null, so the let below always runs. When the intent has no
    // extras, -1 is what gets requested.
    private var id: Long? = -1
    // Holds the questions of the last loaded record. Both click handlers read it.
    private var list: MutableList<QuestionData> = mutableListOf()

    override fun layoutId(): Int = R.layout.college_activity_exam_record_detail

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this,R.color.white)
        // Must run before the id check below; otherwise the request would always use the default
        // -1.
        getBundle()
        val gridLayoutManager = GridLayoutManager(this,5)
        mRecyclerView.layoutManager = gridLayoutManager

        mBtnLookErrQuestion.setOnClickListener {
            if (list.isNullOrEmpty()){
                return@setOnClickListener
            }
            val errList = mutableListOf<QuestionData>()
            for (item in list){
                // Comparing with false means a null isUserCorrect is left out of the wrong-answer
                // list.
                if (item.isUserCorrect == false){
                    errList.add(item)
                }
            }

            if (errList.isEmpty()){
                showToast("暂无做错的题目!")
            }else{
                QuestionAnswerActivity.launchActivityFromDetail(this, 3, 2, 1, errList)
            }
        }

        // Both result panels start hidden. setExamViewFromData reveals one of them, and any status
        // other than 0 or 1 keeps both hidden.
        mLlHgBg.visibility = View.GONE
        mLlBhgBg.visibility = View.GONE
        id?.let {
            viewModel.getExamDetail(it)
            // The loading popup is dismissed at the top of setExamViewFromData, even when the data
            // is null.
            showLoadingPopup()
        }

        observeLiveData<ExamRecordDetailData>(viewModel.examDetailLiveData){
            setExamViewFromData(it)
        }
    }

    override fun initData() {
    }

    override fun start() {
    }

    private fun getBundle(){
        val bundle = intent.extras
        if (bundle != null){
            id = bundle.getLong("id",-1)
        }
    }

    private fun setExamViewFromData(data: ExamRecordDetailData?){
        dismissLoadingPopup()

        if (data == null){
            return
        }
        titleLayout.setTitle(data.title)

        // Status 0 shows the fail panel and status 1 the pass panel. Each ring uses the total as
        // its max and the right count as its progress, e.g. 18 of 20.
        when(data.status){
            0 ->{
                mLlBhgBg.visibility = View.VISIBLE
                mLlHgBg.visibility = View.GONE

                mBhgProgress.setMax(data.examAllNum)
                mBhgProgress.setTopText(data.examRightNum.toString())
                mBhgProgress.setBotText("总分${data.examAllNum}分")
                mBhgProgress.setProgress(data.examRightNum)
            }
            1 -> {
                mLlHgBg.visibility = View.VISIBLE
                mLlBhgBg.visibility = View.GONE

                mHgProgress.setMax(data.examAllNum)
                mHgProgress.setTopText(data.examRightNum.toString())
                mHgProgress.setBotText("总分${data.examAllNum}分")
                mHgProgress.setProgress(data.examRightNum)
            }
        }

        mTvQuestionNum.text = data.examAllNum.toString()
        mTvQuestionRightNum.text = data.examRightNum.toString()
        mTvQuestionErrNum.text = data.examErrNum.toString()
        mTvQuestionRightRate.text = data.correctRate
        // The time is divided by 1000 before formatting, e.g. 125000 becomes 125.
        mTvQuestionUseTime.text = UtilTime.secondToHourMinuteSecond(data.mockExamTime/1000)
        mTvExamTime.text = data.mockExamDate

        // Clearing first means a repeated load replaces the list instead of appending to it.
        list.clear()
        list.addAll(data.questionList)
        setExamGridListData(data.questionList)
    }

    private fun setExamGridListData(list: List<QuestionData>){
        if (list.isNullOrEmpty()){
            return
        }

        val gridItems = mutableListOf<QuestionGridItem>()
        // These hold the adapter positions where the single-choice and multi-choice section titles
        // are inserted.
        var singleStart: Int? = null
        var multiStart: Int? = null

        var flag1 = true
        var flag2 = true

        val size = list.size
        for (index in 1 .. size){
            val questionData = list[index-1]
            if (flag1 && questionData.type == 1) {
                singleStart = index -1
                flag1 = false
            }

            if (flag2 && questionData.type == 2) {
                // When a single-choice title exists, it takes one slot ahead of this question, so
                // the position shifts by one. For example, if questions 1 to 10 are type 1 and
                // question 11 is type 2, singleStart is 0 and multiStart is 11.
                multiStart = if (singleStart != null) index else index - 1
                flag2 = false
            }

            val questionGridItem = QuestionGridItem(
                index.toString(),
                questionData.id,
                3,
                if(questionData.isUserCorrect == true) 1 else 2
            )
            gridItems.add(questionGridItem)
        }

        val adapter = QuestionGridItemAdapter(this, gridItems, this)

        if (singleStart != null) {
            adapter.addTitle(singleStart, "单选题")
        }
        if (multiStart != null) {
            adapter.addTitle(multiStart, "多选题")
        }

        mRecyclerView.adapter = adapter
    }

    override fun onItemGridClick(item: QuestionGridItem) {
        // The 1-based label is parsed back to an Int and passed along with the full question list,
        // whereas the error button passes only the wrong questions.
        QuestionAnswerActivity.launchActivityFromDetail(this, 3, 1, item.numberId.toInt(), this.list)
    }
}
