/*
 * Shows exam records as rows with score, title and date, and colors each row green or red by its
 * pass status. Each branch sets the label, the background and both text colors, so a recycled row
 * carries no style over from the item it showed before.
 */
package com.velvinia.treasure.college.adapter.question

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.model.ExamRecordListData

import org.jetbrains.anko.setTextColorResource

class ExamRecordListAdapter : BaseQuickAdapter<ExamRecordListData, BaseViewHolder>(R.layout.college_item_exam_record) {
    override fun convert(holder: BaseViewHolder, item: ExamRecordListData) {
        val llItemExamBg=holder.getView<LinearLayout>(R.id.llItemExamBg)
        val tvItemExamHg=holder.getView<TextView>(R.id.tvItemExamHg)
        val tvItemExamBhg=holder.getView<TextView>(R.id.tvItemExamBhg)
        val tvItemExamContent=holder.getView<TextView>(R.id.tvItemExamContent)
        val tvItemExamTime=holder.getView<TextView>(R.id.tvItemExamTime)
        // The score gets 分 appended, e.g. score 85 shows as 85分.
        tvItemExamBhg.text="${item.score}分"
        tvItemExamContent.text=item.title
        tvItemExamTime.text=item.mockExamDate

        // Any nonzero status counts as passed and only 0 takes the failed branch, so a status of 2
        // also shows 合格.
        if (item.status!=0){
            tvItemExamHg.text="合格"
            llItemExamBg.setBackgroundResource(R.drawable.lib_base_shape_answer_true_bg)
            tvItemExamBhg.setTextColorResource(R.color.color_3cb371)
            tvItemExamHg.setTextColorResource(R.color.color_3cb371)


        }else{
            tvItemExamHg.text="不合格"
            llItemExamBg.setBackgroundResource(R.drawable.lib_base_shape_answer_eror_bg)
            tvItemExamBhg.setTextColorResource(R.color.color_f74d6a)
            tvItemExamHg.setTextColorResource(R.color.color_f74d6a)
        }
    }

}
