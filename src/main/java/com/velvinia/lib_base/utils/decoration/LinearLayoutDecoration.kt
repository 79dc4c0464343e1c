package com.velvinia.lib_base.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 线性列表的间距：每一项左右留 horizontal，上下各留 vertical 的一半，首项顶部和末项底部留整个 vertical。
 */
class LinearLayoutDecoration(private val horizontal: Int, private val vertical: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = horizontal
        outRect.right = horizontal
        outRect.top = if (position == 0) vertical else vertical / 2
        outRect.bottom = if (position == count - 1) vertical else vertical - vertical / 2
    }
}
