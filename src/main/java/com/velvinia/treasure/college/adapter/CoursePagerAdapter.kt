/*
 * Feeds a ViewPager2 one page per entry of tabFragmentsCreators and looks up each position as a
 * map key. Position 1 is MANAGE and position 2 is MARKETING, because the constants set the keys,
 * not the order of listing.
 */
package com.velvinia.treasure.college.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velvinia.treasure.college.ui.CourseItemFragment

const val FINANCE = 0
const val MARKETING = 2
const val MANAGE = 1
const val TAKEAWAY = 3
const val SKILL = 4

class CoursePagerAdapter(private var fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        FINANCE to { CourseItemFragment.getInstance() },
        MARKETING to { CourseItemFragment.getInstance() },
        MANAGE to { CourseItemFragment.getInstance() },
        TAKEAWAY to { CourseItemFragment.getInstance() },
        SKILL to { CourseItemFragment.getInstance() }
    )

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

    override fun createFragment(position: Int): Fragment {
        // A position outside 0..4 has no creator and throws IndexOutOfBoundsException;
        // getItemCount keeps ViewPager2 inside that range.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

}
