/*
 * Shows the exercise questions passed in the launch extras as a five-column grid of numbered
 * cells, with the current question marked. getBundle copies the parcelled list into the list
 * field. setExamGridListData then builds one grid item per question and adds section titles before
 * the first single-choice and first multiple-choice question. Tapping a cell posts that item on
 * the default EventBus and closes the screen.
 */
package com.velvinia.treasure.college.ui.activity

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.velvinia.lib_base.model.questions.QuestionData
import com.velvinia.lib_base.model.questions.QuestionGridItem
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.question.QuestionGridItemAdapter
import kotlinx.android.synthetic.main.college_activity_question_exercise_list.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/***
 * 在线练习-题目列表页
 * */
class QuestionExerciseListActivity : BaseActivity(), QuestionGridItemAdapter.OnClickGridItem {

    /**
     * This is compared with the 1-based display number, not the list index.
     */
    private var currentPosition: Int = 0

    private var list: MutableList<QuestionData> = mutableListOf()

    companion object {
        fun launchAct(context: Context, currentPosition: Int, list: List<QuestionData>) {
            context.startActivity<QuestionExerciseListActivity>(
                "list" to list,
                "currentPosition" to currentPosition
            )
        }
    }

    override fun layoutId(): Int = R.layout.college_activity_question_exercise_list

    override fun initData() {
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        getBundle()
        val gridLayoutManager = GridLayoutManager(this, 5)
        mRecyclerView.layoutManager = gridLayoutManager
        setExamGridListData(list)
    }

    override fun start() {
    }

    private fun getBundle() {
        intent.extras?.also {
            currentPosition = it.getInt("currentPosition")
            // Questions are copied only when the list extra exists and is non-empty. Otherwise the
            // list stays empty and no grid adapter is ever set.
            if (it.getParcelableArrayList<QuestionData>("list")?.isNullOrEmpty() == false) {
                it.getParcelableArrayList<QuestionData>("list")!!.onEach { item ->
                    list.add(item)
                }
            }
        }
    }

    private fun setExamGridListData(list: List<QuestionData>) {
        if (list.isEmpty()) return
        var firstPosition: Int? = null
        var secondPosition: Int? = null
        var isFirst = true
        var isSecond = true

        val data: MutableList<QuestionGridItem> = mutableListOf()
        // i runs from 1, so i is the displayed number and i - 1 is the list index.
        for (i in 1..list.size) {
            if (isFirst && list[i - 1].type == 1) {
                isFirst = false
                firstPosition = i - 1
            }
            if (isSecond && list[i - 1].type == 2) {
                isSecond = false
                // This position adds one when a single-choice title was also found. For example,
                // types [1, 1, 2] give firstPosition 0 and secondPosition 3, while [2, …] alone
                // gives 0.
                secondPosition = if (firstPosition != null) i else i - 1
            }
            data.add(
                QuestionGridItem(
                    numberId = i.toString(),
                    questionId = list[i - 1].id,
                    questionType = 1,
                    gridItemType = if (i == currentPosition) 2 else 1
                )
            )
        }
        val gridAdapter = QuestionGridItemAdapter(this, data, this)
        // The titles are added in list order, single-choice first, which the offset on
        // secondPosition above accounts for.
        if (firstPosition != null) {
            gridAdapter.addTitle(firstPosition, "单选题")
        }
        if (secondPosition != null) {
            gridAdapter.addTitle(secondPosition, "多选题")
        }
        mRecyclerView.adapter = gridAdapter
    }

    override fun onItemGridClick(item: QuestionGridItem) {
        // The clicked grid item is posted on the default bus as the event itself.
        EventBus.getDefault().post(item)
        finish()
    }
}
