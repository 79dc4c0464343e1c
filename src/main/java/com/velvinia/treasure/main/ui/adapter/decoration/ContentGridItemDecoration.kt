/*
 * Gives every item a bottom gap. Items in columns split the side spacing so that the outer margins
 * and the gaps between columns are equal. Adapter positions 0 to spanCount-1 also get a top gap.
 */
package com.velvinia.treasure.main.ui.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.SizeUtils

/**
 * 搜索页“内容”瀑布流的间距：第一行上方留白，每列按所在列分配左右间距，列间与两侧空白相同。
 */
class ContentGridItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private val spacing = SizeUtils.dp2px(12f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // Falls back to column 0 when the params are not staggered ones, but that case takes the
        // fixed-spacing branch anyway.
        val column = params?.spanIndex ?: 0
        if (params == null || params.isFullSpan || spanCount <= 1) {
            outRect.set(spacing, 0, spacing, spacing)
        } else {
            // With spanCount 2 and spacing 36, column 0 gets left 36 and right 18, and column 1
            // gets left 18 and right 36. The middle gap is therefore 18+18=36, the same as each
            // outer edge.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            outRect.bottom = spacing
        }
        // This applies to a full-span first item as well. A view with no adapter position returns
        // -1, which falls outside the range.
        if (parent.getChildAdapterPosition(view) in 0 until spanCount) {
            outRect.top = spacing
        }
    }
}
