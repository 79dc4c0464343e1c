/*
 * Sets item offsets for the home staggered grid. Full-span items, non-staggered params or a single
 * column get equal side margins and a bottom gap. Items in columns share the spacing by column
 * index. No item gets a top offset.
 */
package com.velvinia.treasure.main.ui.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.SizeUtils

/**
 * 首页瀑布流的间距：整行的条目（轮播、证照、食安管理）左右留边；视频卡片按所在列分配左右间距，
 * 使两列卡片之间与两侧的空白相同。
 */
class MainFgGridItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private val spacing = SizeUtils.dp2px(12f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        if (params == null || params.isFullSpan || spanCount <= 1) {
            outRect.set(spacing, 0, spacing, spacing)
            // Returning here keeps full-span rows out of the per-column arithmetic below.
            return
        }
        val column = params.spanIndex
        // With spanCount 3 and spacing 36, columns get left/right of 36/12, 24/24 and 12/36.
        // Adjacent sums are 12+24=36 and 24+12=36, which match the 36 outer margins.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.bottom = spacing
    }
}
