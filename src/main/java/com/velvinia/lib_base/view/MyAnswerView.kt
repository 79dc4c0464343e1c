/*
 * Shows one answer option as a row whose background, text colour and result icon follow the
 * AnswerData type: 0 unselected, 1 selected, 2 correct, 3 wrong. setAnswerType stores the data,
 * repaints it through setAnswerViewBG and then sets up click handling. Both constructors inflate
 * the layout before calling it. Options of type 0 or 1 are clickable. With single-choice data a
 * click goes to the listener, otherwise the view toggles the type itself. setAnswerNormal,
 * setAnswerChoose and setAnswerNoClick then adjust a row that already has its data.
 */
package com.velvinia.lib_base.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvinia.lib_base.R
import com.velvinia.lib_base.model.questions.AnswerData
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

class MyAnswerView : LinearLayout {

    //答案类
    var answerData : AnswerData? = null

    //点击事件 回调
    private var listener : OnChooseClickListener? = null


    constructor(context: Context,answerBean : AnswerData) : super(context){

        initView(context)
        setAnswerType(answerBean)
    }
    constructor(context: Context,answerBean : AnswerData,lis : OnChooseClickListener) : super(context){

        initView(context)
        listener = lis
        setAnswerType(answerBean)
    }

    private fun initView(context: Context){

        // Attaches the inflated layout to this row, so each findViewById below finds a child of
        // this view.
        LayoutInflater.from(context).inflate(R.layout.lib_base_layout_answer_view,this,true)
    }

    // 设置背景 内容 及 icon
    private fun setAnswerViewBG(backgroundRes : Int,answer: AnswerData){

        findViewById<LinearLayout>(R.id.ll_answer_bg).apply {

            this.backgroundResource = backgroundRes
        }
        findViewById<TextView>(R.id.tv_answer_content).apply {

            this.text = answer.content
        }

        // A type outside 0–3 matches no branch, so the icon and text colour stay as they were
        // after the background and text are set.
        when(answer.type){
            0->{
                findViewById<ImageView>(R.id.img_answer_type).apply {

                    this.visibility = View.GONE
                }
                findViewById<TextView>(R.id.tv_answer_content).apply {

                    this.textColorResource = R.color.color_666666
                }
            }
            1->{
                findViewById<ImageView>(R.id.img_answer_type).apply {

                    this.visibility = View.GONE
                }
                findViewById<TextView>(R.id.tv_answer_content).apply {

                    this.textColorResource = R.color.color_0052FE
                }
            }
            2->{
                findViewById<ImageView>(R.id.img_answer_type).apply {

                    // icon 跟随控件自身的可见性
                    this.visibility = this@MyAnswerView.visibility
                    this.backgroundResource = R.drawable.lib_base_icon_answer_true
                }
                findViewById<TextView>(R.id.tv_answer_content).apply {

                    this.textColorResource = R.color.color_3cb371
                }
            }
            3->{
                findViewById<ImageView>(R.id.img_answer_type).apply {

                    // icon 跟随控件自身的可见性
                    this.visibility = this@MyAnswerView.visibility
                    this.backgroundResource = R.drawable.lib_base_icon_answer_error
                }
                findViewById<TextView>(R.id.tv_answer_content).apply {

                    this.textColorResource = R.color.color_f74d6a
                }
            }
        }

    }


    //设置答案选择类型 0 未选择 1 选择 2 正确 3 错误
    fun setAnswerType(answerBean: AnswerData){

        answerData = answerBean
        answerBean.apply {

            // A type outside 0–3 repaints nothing here, but the second when still removes the
            // click listener.
            when(answerData!!.type){
                //0 未选择
                0->{

                    setAnswerViewBG(R.drawable.lib_base_shape_answer_nomal_bg,answerData!!)
                }
                // 1 被选择
                1->{

                    setAnswerViewBG(R.drawable.lib_base_shape_answer_choose_bg,answerData!!)
                }
                // 2 正确
                2->{

                    setAnswerViewBG(R.drawable.lib_base_shape_answer_true_bg,answerData!!)
                }
                // 3 错误
                3->{

                    setAnswerViewBG(R.drawable.lib_base_shape_answer_eror_bg,answerData!!)
                }
            }

            //可选答案设置点击事件
            when(answerData?.type){

                0,1->{

                    // Single-choice mode only reports the click and leaves the type unchanged, so
                    // any repaint is left to the listener.
                    if(this.isOnlyChoose){

                        findViewById<LinearLayout>(R.id.ll_answer_bg).setOnClickListener {

                            listener?.apply {

                                chooseAnswer(this@MyAnswerView)
                            }
                        }
                    }else
                        findViewById<LinearLayout>(R.id.ll_answer_bg).setOnClickListener {

                            // Multi-choice toggle: type 0 becomes 1 and any other value becomes 0.
                            // For example, tapping twice goes 0 → 1 → 0, and the listener is never
                            // told.
                            when(answerData?.type){

                                0->{

                                    answerData?.type = 1

                                    setAnswerViewBG(R.drawable.lib_base_shape_answer_choose_bg,answerData!!)
                                }

                                else->{

                                    answerData?.type = 0

                                    setAnswerViewBG(R.drawable.lib_base_shape_answer_nomal_bg,answerData!!)
                                }

                            }

                        }
                }
                else->{

                    // Correct, wrong and unknown types get no click handler.
                    findViewById<LinearLayout>(R.id.ll_answer_bg).setOnClickListener (null)
                }
            }
        }
    }

    // 清除正确 错误 状态 变成未选择状态的控件
    fun setAnswerNormal(){

        answerData?.apply {

            // With no bound data the method returns before touching any view.
            type = 0
        }?:return

        // Only the background and text colour are reset, so the result icon and the click handler
        // keep their earlier state.
        findViewById<LinearLayout>(R.id.ll_answer_bg).apply {

            this.backgroundResource = R.drawable.lib_base_shape_answer_nomal_bg
        }
        findViewById<TextView>(R.id.tv_answer_content).apply {

            this.textColorResource = R.color.color_666666
        }
    }

    // 清除正确 错误 状态 变成选择状态的控件
    fun setAnswerChoose(){

        answerData?.apply {

            type = 1
        }?:return
        // Same as setAnswerNormal but with the selected look; the icon and click handler stay as
        // they were.
        findViewById<LinearLayout>(R.id.ll_answer_bg).apply {

            this.backgroundResource = R.drawable.lib_base_shape_answer_choose_bg
        }
        findViewById<TextView>(R.id.tv_answer_content).apply {

            this.textColorResource = R.color.color_0052FE
        }
    }


    // 设置答案无点击
    fun setAnswerNoClick(){

        // Clears the handler that setAnswerType installed; calling setAnswerType again puts it
        // back for types 0 and 1.
        findViewById<LinearLayout>(R.id.ll_answer_bg).setOnClickListener (null)
    }

    // 选择相关回调 接口
    interface OnChooseClickListener{

        /**
         * Receives the clicked row, whose answerData holds the chosen option.
         */
        fun chooseAnswer(view : MyAnswerView)
    }

}
