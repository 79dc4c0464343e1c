/*
 * Lays out a grid of question-number buttons with section title rows mixed in, all in one
 * RecyclerView list. Titles are stored in a SparseArray keyed by their list position. The item
 * count is data plus titles, and binding maps a list position back to a data index by subtracting
 * the titles above it. addTitle must be called with final list positions before the list is shown.
 * Taps on a number go to the OnClickGridItem passed in.
 */
package com.velvinia.treasure.college.adapter.question

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.questions.QuestionGridItem
import com.velvinia.treasure.college.R

import org.jetbrains.anko.setTextColorResource

/**
 * 题库gridItem适配器
 */
class QuestionGridItemAdapter(context: Context, dataList: List<QuestionGridItem>, interfaces: OnClickGridItem) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * Maps list position to title text. A key being present is what makes a position, or a view
     * type, a title.
     */
    private val titles = SparseArray<String>()
    private var mContext = context
    private var dataList: List<QuestionGridItem>? = dataList
    private var mInterface: OnClickGridItem? = interfaces

    /**
     * A title row's view type is its own position (see getItemViewType), so isTitle(viewType)
     * picks the title layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (isTitle(viewType)) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.college_item_question_type,
                    parent, false)
            holder = TitleViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.college_item_question_number,
                    parent, false)
            holder = MyViewHolder(view)
        }
        return holder
    }

    /**
     * 当前view的绑定
     *
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var position = position
        if (isTitle(position)) {
            (holder as TitleViewHolder).tv.text = titles[position]
            return
        }
        // Subtracts the titles above the position. After the last title, all titles are removed;
        // between the titles at keys i and i+1, i+1 titles are removed. Example: with titles at 0
        // and 5, positions 1–4 map to data 0–3, and position 6 maps to 6 − 2 = 4.
        for (i in 0 until titles.size()) {
            val key = titles.keyAt(i)
            if (position > titles.keyAt(titles.size() - 1)) {
                position -= titles.size()
                break
            }
            if (key < position && position < titles.keyAt(i + 1)) {
                position -= (i + 1)
                break
            }
        }
        val viewHolder = holder as MyViewHolder
        // Any exception during binding, such as an index past dataList, is logged and the row
        // keeps its prior state.
        try {
            val gridItem = dataList!![position]
            viewHolder.btn.text = gridItem.numberId
            // Any other questionType or gridItemType leaves the button's background and text color
            // unchanged.
            when (gridItem.questionType) {
                //未做题的样式
                1, 2 -> {
                    when(gridItem.gridItemType) {
                        //已选择的题目颜色
                        1 -> {
                            viewHolder.btn.setBackgroundResource(R.drawable.college_circle_question_item)
                            viewHolder.btn.setTextColorResource(R.color.white)
                        }
                        //已答完的题目样式
                        2 -> {
                            viewHolder.btn.setBackgroundResource(R.drawable.college_circle_question_item2)
                            viewHolder.btn.setTextColorResource(R.color.white)
                        }
                    }
                }
                3 -> {
                    when(gridItem.gridItemType) {
                        //答对的样式
                        1 -> {
                            viewHolder.btn.setBackgroundResource(R.drawable.college_circle_question_item3)
                            viewHolder.btn.setTextColorResource(R.color.color_3cb371)
                        }
                        //答错的样式
                        2 -> {
                            viewHolder.btn.setBackgroundResource(R.drawable.college_circle_question_item4)
                            viewHolder.btn.setTextColorResource(R.color.color_f74d6a)
                        }
                    }
                }
            }

            // The listener captures this row's item, so the callback receives the item bound most
            // recently.
            viewHolder.btn.setOnClickListener { mInterface?.onItemGridClick(gridItem) }
        } catch (e: Exception) {
            LogUtils.e("adapter", "错误了" + e.message)
        }
    }


    override fun getItemCount(): Int {
        return dataList!!.size + titles.size()
    }

    /**
     * Number rows use position + 100000, so every position gets its own type, and the two ranges
     * stay apart while title keys are below 100000.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isTitle(position)) {
            position
        } else position + 100000
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The cast needs a GridLayoutManager on the RecyclerView before this adapter is attached.
        // Title rows then span the full width and number cells take one span each.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (isTitle(position)) layoutManager.spanCount else 1
            }
        }
    }

    private fun isTitle(position: Int): Boolean {
        return titles[position] != null
    }

    /**
     * position counts both the earlier titles and the number cells.
     */
    fun addTitle(position: Int, title: String) {
        titles.put(position, title)
    }

    /**
     * 基础items
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var btn: Button

        init {
            btn = itemView.findViewById(R.id.btn_question_number)
        }
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView

        init {
            tv = itemView.findViewById(R.id.tv_question_type)
        }
    }

    /**
     * 题目格子点击接口
     */

    interface OnClickGridItem{
        fun onItemGridClick(item:QuestionGridItem)
    }
}
