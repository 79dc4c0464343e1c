/*
 * Provides the three exam pages to the ViewPager2. A map ties each position constant to a factory
 * lambda. getItemCount reports the map size, and createFragment runs the factory for the requested
 * position, so each call returns a new fragment.
 */
package com.velvinia.treasure.examination.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velvinia.treasure.examination.ui.ExamListFragment
import com.velvinia.treasure.examination.ui.ExamRecordFragment
import com.velvinia.treasure.examination.ui.QualifiedFragment

class ExamPagerAdapter(private var fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The keys must be 0 to size-1 with no gaps, because ViewPager2 asks for positions 0 until
     * getItemCount.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        EXAM_LIST to { ExamListFragment() },
        EXAM_RECORD to { ExamRecordFragment() },
        EXAM_QUALIFIED to { QualifiedFragment() }
    )

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

    override fun createFragment(position: Int): Fragment {
        val creator = tabFragmentsCreators[position]
        val create = creator?.invoke()
        if (create != null) {
            // A position with no entry in the map throws IndexOutOfBoundsException instead of
            // returning a fragment.
            return create
        } else throw IndexOutOfBoundsException()
    }

}
