/*
 * Supplies pages to a ViewPager2 owned by the given fragment, building a new fragment from a map
 * of factory lambdas each time the pager asks for a position.
 */
package com.velvinia.treasure.college.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velvinia.treasure.college.ui.LatestPolicyItemFragment
import com.velvinia.treasure.college.ui.StarShareItemFragment

class SharePagerAdapter(private var fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        TOPIC to {StarShareItemFragment.getInstance()},
        LATEST to {LatestPolicyItemFragment.getInstance()}
    )

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions that are not map keys, such as 2, give null from the lookup and throw
        // IndexOutOfBoundsException.
        return tabFragmentsCreators[position]?.invoke() ?:throw IndexOutOfBoundsException()
    }
}
