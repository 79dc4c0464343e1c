/*
 * Draws a question header with the current and total question numbers, a badge for single or
 * multiple choice, and a clickable corner control that is either a text label or an icon. The host
 * calls setQuestionTitle to fill it and setClickListener to receive taps. A tap reports the title
 * type passed to setQuestionTitle. Both constructors inflate the layout first, so its child views
 * exist before setQuestionTitle touches them.
 */
package com.velvinia.lib_base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.velvinia.lib_base.R
import kotlinx.android.synthetic.main.lib_base_layout_question_title.view.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

class MyQuestionTitleView : RelativeLayout {
    // 1题库 2答题卡 3考试记录 -1只显示图标
    private var titleType = 1

    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * Only the XML constructor reads question_title_type, defaulting to 1 when the attribute is
     * absent; the typed array is recycled as soon as the value is read.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.MyQuestionAnswer)
        titleType =
            obtainStyledAttributes.getInt(R.styleable.MyQuestionAnswer_question_title_type, 1)
        obtainStyledAttributes.recycle()
    }

    private fun initView(context: Context) {
        // Attaching to this view makes the inflated children its descendants, which is where the
        // synthetic properties such as tv_current_num are looked up.
        LayoutInflater.from(context)
            .inflate(R.layout.lib_base_layout_question_title, this, true)
    }

    /**
     * Stays null until setClickListener runs, and while it is null taps on the title control do
     * nothing.
     */
    private var result: OnTitleClickListener? = null


    fun setClickListener(listener: OnTitleClickListener) {
        result = listener
    }


    /**
     * 设置题目题目类型 单选、多选
     * @param titleType 标题类型
     * @param chooseType 1单选 2多选
     * @param currentNum 当前题目第几题
     * @param allNum 共有几题
     */
    fun setQuestionTitle(
        titleType: Int,
        chooseType: Int,
        currentNum: Int,
        allNum: Int
    ) {
        this.titleType = titleType
        tv_current_num.text = currentNum.toString()
        tv_all_num.text = allNum.toString()
        // The listener field is read when the tap happens, so setClickListener may be called
        // before or after this method.
        tv_title_click.setOnClickListener {
            if (result != null) {
                result?.onClick(titleType)
            }
        }
        img_title_click.setOnClickListener {
            if (result != null) {
                result?.onClick(titleType)
            }
        }
        // Any chooseType other than 1 or 2 leaves the badge's background, color and text as the
        // layout or an earlier call set them.
        when (chooseType) {
            1 -> {
                btn_question_type.backgroundResource =
                    R.drawable.lib_base_shape_question_title_btn_blue_bg
                btn_question_type.textColorResource = R.color.color_0052FE
                btn_question_type.text = "单选"
            }
            2 -> {
                btn_question_type.backgroundResource =
                    R.drawable.lib_base_shape_question_title_btn_green_bg
                btn_question_type.textColorResource = R.color.color_3cb371
                btn_question_type.text = "多选"
            }
        }

        // A value of -1 swaps the text control for the icon. A value outside -1 and 1 to 3 still
        // shows the text control but keeps whatever text it already had.
        if (titleType != -1) {
            tv_title_click.visibility = View.VISIBLE
            img_title_click.visibility = View.GONE
            when (titleType) {
                1 -> {
                    tv_title_click.text = "题库"
                }
                2 -> {
                    tv_title_click.text = "答题卡"
                }
                3 -> {
                    tv_title_click.text = "考试记录"
                }
                else -> {

                }
            }
        } else {
            tv_title_click.visibility = View.GONE
            img_title_click.visibility = View.VISIBLE
        }

    }

    interface OnTitleClickListener {
        /**
         * @param titleType 1题库, 2答题卡, 3考试记录
         */
        fun onClick(titleType: Int)
    }

}
