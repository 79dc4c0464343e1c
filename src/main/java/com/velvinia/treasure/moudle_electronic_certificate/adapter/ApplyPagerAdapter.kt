/*
 * Gives ViewPager2 two pages, each an ApplyItemFragment built for one certificate type. The page
 * position is also the type, since the constants are 0 and 1.
 */
package com.velvinia.treasure.moudle_electronic_certificate.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velvinia.treasure.moudle_electronic_certificate.ui.ApplyItemFragment

class ApplyPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Keys are page positions. The lambdas make FragmentStateAdapter get a new fragment each time
     * it asks.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        BUSINESS_LICENCE to { ApplyItemFragment.getInstance(BUSINESS_LICENCE) },
        BUSINESS_CERTIFICATE to { ApplyItemFragment.getInstance(BUSINESS_CERTIFICATE) },
    )

    override fun getItemCount(): Int = tabFragmentsCreators.size

    /**
     * A position with no entry throws, since a fragment must be returned.
     */
    override fun createFragment(position: Int): Fragment =
        tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
}
