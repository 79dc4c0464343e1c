/*
 * Pages a RecyclerView one item at a time and reports page events. Attaching to a RecyclerView
 * hooks up the snap helper and a child attach listener. The scroll overrides store the sign of the
 * latest scroll in drift, and detach callbacks read it to tell the direction. When scrolling goes
 * idle, the snapped child's position is compared with selectedPosition, which the first attached
 * child also sets.
 */
package com.velvinia.lib_base.view.shortvideo

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose list moves one full page at a time (PagerSnapHelper), reporting
 * page changes to an [OnViewPagerListener], as in a short-video feed.
 */
class ViewPagerLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    private var recyclerView: RecyclerView? = null

    /** The last scroll distance: positive towards later pages. */
    private var drift = 0

    /** The page last reported through onPageSelected, so a settle on the same page is not repeated. */
    private var selectedPosition = RecyclerView.NO_POSITION

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // A single child with no page yet recorded means the first page was just laid out.
            // Because selectedPosition is set here, this fires at most once, and a later settle on
            // that page is not reported again.
            if (childCount == 1 && selectedPosition == RecyclerView.NO_POSITION) {
                selectedPosition = getPosition(view)
                listener?.onInitComplete()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // The direction comes from the last scroll delta, so a detach before any scroll (drift
            // 0) counts as moving on.
            listener?.onPageRelease(drift >= 0, getPosition(view))
        }
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Removes the listener from any earlier RecyclerView so that only the current one reports
        // page events.
        if (recyclerView !== view) {
            recyclerView?.removeOnChildAttachStateChangeListener(childAttachListener)
            recyclerView = view
            snapHelper.attachToRecyclerView(view)
            view.addOnChildAttachStateChangeListener(childAttachListener)
        }
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnChildAttachStateChangeListener(childAttachListener)
        snapHelper.attachToRecyclerView(null)
        recyclerView = null
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // If no child is snapped, nothing is reported.
            val snapView = snapHelper.findSnapView(this) ?: return
            val position = getPosition(snapView)
            if (position != selectedPosition) {
                selectedPosition = position
                // With 10 items, a settle on position 9 reports isBottom as true.
                listener?.onPageSelected(position, position == itemCount - 1)
            }
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Positive dy scrolls towards later items; the sign is kept for onPageRelease.
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Same as the vertical case, for horizontal paging.
        drift = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }
}
