package com.velvinia.lib_base.view.shortvideo

/**
 * Page events of [ViewPagerLayoutManager].
 */
interface OnViewPagerListener {
    /** The first page has been laid out. */
    fun onInitComplete()

    /** A page left the screen; [isNext] is true when the list moved on to a later page. */
    fun onPageRelease(isNext: Boolean, position: Int)

    /** The list settled on [position]; [isBottom] is true for the last page. */
    fun onPageSelected(position: Int, isBottom: Boolean)
}
