/*
 * Renders one question: an optional photo that can be tapped to enlarge, the title text, and one
 * MyAnswerView per option inside layout_question, and it can later grade that question. setContent
 * must run first: it stores the question in currentQuestionData and rebuilds the option views,
 * which clickLookAnswer, getUserChooseAnswerById and the private helpers then read back. Each
 * option's AnswerData.type is the shared state. The helpers treat 1 as chosen, and grading writes
 * 2 for the right option and 3 for a wrong pick. Grading takes the user's picks either from the
 * live option views or from the ids saved in the question, depending on modeType and
 * isSubmitAnswer.
 */
package com.velvinia.lib_base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.velvinia.lib_base.R
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.questions.AnswerData
import com.velvinia.lib_base.model.questions.QuestionData
import kotlinx.android.synthetic.main.lib_base_layout_test_questions.view.*

/**
 * 题目展示封面
 */
class MyQuestionsView : RelativeLayout {
    private var questionType = 1
    private var result: OnAnswerClickListener? = null

    // Set by setContent and read by clickLookAnswer. It is null until the first setContent, and
    // while it is null clickLookAnswer returns without doing anything.
    var currentQuestionData: QuestionData? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.MyQuestionAnswer
        )
        questionType =
            obtainStyledAttributes.getInt(R.styleable.MyQuestionAnswer_question_type, 1)
        obtainStyledAttributes.recycle()
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.lib_base_layout_test_questions, this, true)
    }

    // Becomes true once any option arrives with a non-zero type or the user taps a single-choice
    // option.
    private var isWriteAnswer = false
    fun setContent(questionType: Int, questionData: QuestionData) {
        this.currentQuestionData = questionData
        this.questionType = questionType

        // Clearing first keeps the options of an earlier question from stacking under the new ones
        // when this view is reused.
        if (layout_question.childCount > 0) {
            layout_question.removeAllViews()
        }

        // url must be non-null or the !! throws, and an empty url hides both the photo and its
        // enlarge control.
        if (questionData.url!!.isNotEmpty()) {
            GlideUtil.loadSimple(context, questionData.url, img_question_photo)
            img_question_photo.visibility = View.VISIBLE
            rl_show_question_photo.visibility = View.VISIBLE
            img_question_photo.setOnClickListener {
                GlideUtil.viewBigPicture(context, img_question_photo, questionData.url)
            }
            img_show_big_photo.setOnClickListener {
                GlideUtil.viewBigPicture(context, img_question_photo, questionData.url)
            }
        } else {
            img_question_photo.visibility = View.GONE
            rl_show_question_photo.visibility = View.GONE
        }
        tv_question_content.text = currentQuestionData?.title ?: ""


        if (!questionData.appAnswerVOList.isNullOrEmpty()) {
            // questionType 1 resets every option's type to 0, so no option shows an earlier pick
            // or mark. Other values keep the stored types, which then render and also count as
            // picks.
            if (this.questionType == 1) {
                for (item in questionData.appAnswerVOList) {
                    item.type = 0
                }
            }

            when (questionData.type) {//--分题目类型 1单选 2多选
                1 -> {
                    // For single choice, each tap first returns every type-1 option to normal and
                    // then marks the tapped one, so taps leave at most one option chosen.
                    for (item in questionData.appAnswerVOList) {
                        item.onlyChoose = true
                        val option = MyAnswerView(
                            context,
                            item,
                            object : MyAnswerView.OnChooseClickListener {
                                override fun chooseAnswer(answerView: MyAnswerView) {
                                    setOnlyChooseNormal()
                                    answerView.setAnswerChoose()
                                    isWriteAnswer = true
                                }
                            })
                        if (item.type != 0) {
                            isWriteAnswer = true
                        }

                        // In modeType 3, once the answer has been submitted, the options are
                        // locked against further taps.
                        if (questionData.modeType == 3 && questionData.isSubmitAnswer) {
                            option.setAnswerNoClick()
                        }

                        layout_question.addView(option)
                    }
                }
                2 -> {
                    for (item in questionData.appAnswerVOList) {
                        item.onlyChoose = false
                        // Multiple choice passes no listener, so a tap here never resets the other
                        // options.
                        val option = MyAnswerView(context, item)
                        if (item.type != 0) {
                            isWriteAnswer = true
                        }

                        if (questionData.modeType == 3 && questionData.isSubmitAnswer) {
                            option.setAnswerNoClick()
                        }

                        layout_question.addView(option)
                    }
                }
                else -> {
                }
            }
        }
    }


    /**
     * 查看答案
     */
    fun clickLookAnswer() {
        // Sets isClickAnswer on the question. Then, depending on the question type, it locks every
        // option and marks the right option with type 2 and a wrong pick with type 3.
        if (currentQuestionData == null) {
            return
        }
        currentQuestionData?.isClickAnswer = true
        when (currentQuestionData?.type) {//--分题目类型 1单选 2多选
            1 -> {
                val rightAnswerList = currentQuestionData?.rightAnswerList //正确答案列表
                // rightAnswerList must hold at least one id, and for single choice only its first
                // entry counts as the right answer.
                val rightAnswer = rightAnswerList!![0]
                var userAnswerList: List<AnswerData>?
                if (currentQuestionData?.modeType == 1 || !(currentQuestionData?.isSubmitAnswer
                        ?: true)
                ) {
                    // In modeType 1, or before submission, the picks come from the live option
                    // views. Otherwise they are rebuilt from the saved userAnswerList ids, in the
                    // order the options appear.
                    userAnswerList = getUserChooseAnswer()
                } else {
                    userAnswerList = arrayListOf()
                    for (item in currentQuestionData?.appAnswerVOList!!) {
                        if (currentQuestionData?.userAnswerList!!.contains(item.id)) {
                            userAnswerList.add(item)
                        }
                    }

                }

                // With no pick, only the right option is marked: for example, right id 7 and no
                // pick sets option 7 to type 2 and leaves every other option unchanged.
                if (userAnswerList.isNullOrEmpty()) {
                    for (item in getAllAnswerView()) {
                        item.setAnswerNoClick()
                        if (item.answerData?.id == rightAnswer) {
                            item.answerData?.type = 2
                            item.setAnswerType(item.answerData!!)
                        }
                    }
                } else if (userAnswerList[0].id == rightAnswer) {
                    // Only the first pick is compared, and a correct pick is the one option
                    // marked.
                    for (item in getAllAnswerView()) {
                        item.setAnswerNoClick()
                        if (item.answerData?.id == userAnswerList[0].id) {
                            item.answerData?.type = 2
                            item.setAnswerType(item.answerData!!)
                        }
                    }
                } else {
                    // For a wrong pick, right id 7 and pick 4 give option 4 type 3 and option 7
                    // type 2.
                    for (item in getAllAnswerView()) {
                        item.setAnswerNoClick()
                        if (item.answerData?.id == userAnswerList[0].id) {
                            item.answerData?.type = 3
                            item.setAnswerType(item.answerData!!)
                        } else if (item.answerData?.id == rightAnswer) {
                            item.answerData?.type = 2
                            item.setAnswerType(item.answerData!!)
                        }
                    }
                }
            }
            2 -> {
                val rightAnswerList = currentQuestionData?.rightAnswerList //正确答案列表
                // A null rightAnswerList skips grading entirely, which leaves the options
                // clickable.
                if (rightAnswerList != null) {
                    val userAnswerList: List<AnswerData>?
                    if (currentQuestionData?.modeType == 1 || !(currentQuestionData?.isSubmitAnswer
                            ?: true)
                    ) {
                        userAnswerList = getUserChooseAnswer()
                    } else {
                        userAnswerList = arrayListOf()
                        for (item in currentQuestionData?.appAnswerVOList!!) {
                            if (currentQuestionData?.userAnswerList!!.contains(item.id)) {
                                userAnswerList.add(item)
                            }
                        }

                    }
                    val userAnswerIds = ArrayList<Long>()
                    if (!userAnswerList.isNullOrEmpty()) {
                        for (item in userAnswerList) {
                            userAnswerIds.add(item.id)
                        }
                    }

                    // Right ids take priority over picks: right {1,3} and picks {3,4} give options
                    // 1 and 3 type 2 and option 4 type 3. Wrong options that were not picked stay
                    // as they were.
                    for (item in getAllAnswerView()) {
                        item.setAnswerNoClick()
                        if (rightAnswerList.contains(item.answerData?.id)) {
                            item.answerData?.type = 2
                            item.setAnswerType(item.answerData!!)
                        } else if (userAnswerIds.contains(item.answerData?.id)) {
                            item.answerData?.type = 3
                            item.setAnswerType(item.answerData!!)
                        }
                    }

                }
            }
            else -> {
            }
        }


    }


    /**
     * 得到用户选择的答案列表
     */
    private fun getUserChooseAnswer(): List<AnswerData>? {
        // A null result means no options were built. An empty list means options exist but none of
        // them has type 1.
        if (layout_question.childCount == 0) {
            return null
        }

        val userObj = arrayListOf<AnswerData>()
        // Only the first child's class is checked before every child is cast.
        if (layout_question.getChildAt(0) is MyAnswerView) {
            for (pos in 0 until layout_question.childCount) {
                val value = layout_question.getChildAt(pos) as MyAnswerView
                if (value?.answerData?.type == 1) {
                    userObj.add(value.answerData!!)
                }
            }
        }

        return userObj
    }

    // The null case and the empty case both come back as an empty list, so callers need no null
    // check.
    fun getUserChooseAnswerById(): List<Long> {
        val userAnswerIds = arrayListOf<Long>()
        val userChooseAnswer = getUserChooseAnswer()
        if (userChooseAnswer.isNullOrEmpty()) {
            return userAnswerIds
        }

        for (item in userChooseAnswer) {
            userAnswerIds.add(item.id)
        }

        return userAnswerIds
    }

    /**
     * 得到所有答案选项
     */
    private fun getAllAnswerView(): List<MyAnswerView> {
        val allQuestionList = arrayListOf<MyAnswerView>()
        for (i in 0 until layout_question.childCount) {
            // Every child must be a MyAnswerView, or the cast throws ClassCastException.
            val answerView = layout_question.getChildAt(i) as MyAnswerView
            allQuestionList.add(answerView)
        }

        return allQuestionList
    }

    /**
     * 设置所有选项为正常背景
     */
    private fun setOnlyChooseNormal() {
        for (i in 0 until layout_question.childCount) {
            val answerView = layout_question.getChildAt(i) as MyAnswerView
            // Only type-1 options are reset, so options already marked 2 or 3 keep their look.
            if (answerView.answerData?.type == 1) {
                answerView.setAnswerNormal()
            }
        }
    }


    interface OnAnswerClickListener {
        fun resultAnswerList(userChooseAnswer: List<AnswerData>)

    }

}
