/*
 * A multi-type RecyclerView adapter for the college page that renders each CollegeCategory
 * according to its type. The type selects the layout: 0 is a header image, 1 is a title row, and
 * types 2 to 4 are rows that each hold a nested list. convert dispatches on item.type to an
 * operate method. Each nested-list method puts a lazily created child adapter and a fresh
 * LinearLayoutManager into the row's rv_items and submits that category's list.
 */
package com.velvinia.treasure.college.adapter

import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.databinding.CollegeItemHeadImageBinding
import com.velvinia.treasure.college.databinding.CollegeItemTitleBinding
import com.velvinia.lib_base.utils.decoration.LinearLayoutDecoration
import com.velvinia.treasure.college.model.CollegeCategory

class CollegeAdapter: BaseMultiItemQuickAdapter<CollegeCategory, BaseViewHolder>() {
    /**
     * Types 2, 3 and 4 share one layout, so only the convert branch decides which child adapter
     * and which data a list row gets.
     */
    init {
        addItemType(0, R.layout.college_item_head_image)
        addItemType(1, R.layout.college_item_title)
        addItemType(2, R.layout.college_item_list)
        addItemType(3, R.layout.college_item_list)
        addItemType(4, R.layout.college_item_list)
    }

    /**
     * Each child adapter is created on first use and then reused for every row of its type.
     */
    private val shortVideoAdapter by lazy { ShortVideoAdapter() }
    private val courseAdapter by lazy { CourseAdapter() }
    private val starShareAdapter by lazy { StarShareAdapter() }

    override fun convert(holder: BaseViewHolder, item: CollegeCategory) {
        // A type outside 0 to 4 matches no branch, so nothing is bound for it.
        when(item.type) {
            0 -> {
                operateHeadImage(holder, item)
            }
            1 -> {
                operateTitle(holder, item)
            }
            2 -> {
                operateShortVideo(holder, item)
            }
            3 -> {
                operateCourse(holder, item)
            }
            4 -> {
                operateStar(holder, item)
            }
        }
    }

    private fun operateStar(holder: BaseViewHolder, item: CollegeCategory) {
        val rvItems = holder.getView<RecyclerView>(R.id.rv_items)
        // The default orientation is vertical, so star share items stack downwards, unlike the
        // horizontal course and video rows.
        val layoutManager = LinearLayoutManager(context)
        // A decoration is added only when the view has none yet. A recycled row that is bound
        // again therefore keeps its first decoration instead of gaining one more on every bind.
        if (rvItems.itemDecorationCount > 0) {
            if (rvItems.getItemDecorationAt(0) == null) {
                // dp2px converts these to pixels for the current screen density; they are passed
                // in the order (25dp, 16dp).
                val sizeSpace10 = SizeUtils.dp2px(16f)
                val sizeSpace11 = SizeUtils.dp2px(25f)
                rvItems.addItemDecoration(LinearLayoutDecoration(sizeSpace11, sizeSpace10))
            }
        } else {
            val sizeSpace10 = SizeUtils.dp2px(16f)
            val sizeSpace11 = SizeUtils.dp2px(25f)
            rvItems.addItemDecoration(LinearLayoutDecoration(sizeSpace11, sizeSpace10))
        }
        // A new layout manager is assigned on every bind and replaces the previous one.
        rvItems.layoutManager = layoutManager
        rvItems.adapter = starShareAdapter
        starShareAdapter.submitList(item.starShare)
    }

    private fun operateCourse(holder: BaseViewHolder, item: CollegeCategory) {
        val rvItems = holder.getView<RecyclerView>(R.id.rv_items)
        val layoutManager = LinearLayoutManager(context)
        // Horizontal, so course cards scroll sideways inside the vertically scrolling page.
        layoutManager.orientation = RecyclerView.HORIZONTAL
        if (rvItems.itemDecorationCount > 0) {
            if (rvItems.getItemDecorationAt(0) == null) {
                val sizeSpace10 = SizeUtils.dp2px(16f)
                // The decoration gets (10dp, 16dp), the same sizes as the short video row.
                val sizeSpace11 = SizeUtils.dp2px(10f)
                rvItems.addItemDecoration(LinearLayoutDecoration(sizeSpace11, sizeSpace10))
            }
        } else {
            val sizeSpace10 = SizeUtils.dp2px(16f)
            val sizeSpace11 = SizeUtils.dp2px(10f)
            rvItems.addItemDecoration(LinearLayoutDecoration(sizeSpace11, sizeSpace10))
        }
        rvItems.layoutManager = layoutManager
        rvItems.adapter = courseAdapter
        courseAdapter.submitList(item.famousCourse)
    }

    private fun operateShortVideo(holder: BaseViewHolder, item: CollegeCategory) {
        val rvItems = holder.getView<RecyclerView>(R.id.rv_items)
        val layoutManager = LinearLayoutManager(context)
        // Set up the same way as the course row, but it shows the shortVideos list in its own
        // adapter.
        layoutManager.orientation = RecyclerView.HORIZONTAL
        if (rvItems.itemDecorationCount > 0) {
            if (rvItems.getItemDecorationAt(0) == null) {
                val sizeSpace10 = SizeUtils.dp2px(16f)
                val sizeSpace11 = SizeUtils.dp2px(10f)
                rvItems.addItemDecoration(LinearLayoutDecoration(sizeSpace11, sizeSpace10))
            }
        } else {
            val sizeSpace10 = SizeUtils.dp2px(16f)
            val sizeSpace11 = SizeUtils.dp2px(10f)
            rvItems.addItemDecoration(LinearLayoutDecoration(sizeSpace11, sizeSpace10))
        }
        rvItems.layoutManager = layoutManager
        rvItems.adapter = shortVideoAdapter
        shortVideoAdapter.submitList(item.shortVideos)
    }

    private fun operateTitle(holder: BaseViewHolder, item: CollegeCategory) {
        val binding = CollegeItemTitleBinding.inflate(LayoutInflater.from(context))
        // The visible title and "more" text are written straight into the holder's views.
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_more, item.moreTitle)
        binding.item = item
        // The listener is replaced on each bind. Each of the three matched titles shows the same
        // toast, and any other title does nothing when tapped.
        holder.getView<TextView>(R.id.tv_more).setOnClickListener {
            when (item.title) {
                "食安短视频" -> {
                    ToastUtils.showShort("功能暂未开放!")
                }

                "名师讲堂" -> {
                    ToastUtils.showShort("功能暂未开放!")
                }

                "大咖分享" -> {
                    ToastUtils.showShort("功能暂未开放!")
                }
            }
        }
    }

    private fun operateHeadImage(holder: BaseViewHolder, item: CollegeCategory) {
        // Reuses the binding already attached to the row view and binds it only the first time, so
        // recycled rows do not rebind the layout.
        val binding = DataBindingUtil.getBinding<CollegeItemHeadImageBinding>(holder.itemView)
            ?: CollegeItemHeadImageBinding.bind(holder.itemView)
        binding.item = item
        // Applies the new item at once, so a recycled row does not briefly show the previous
        // category's image.
        binding.executePendingBindings()
    }
}
