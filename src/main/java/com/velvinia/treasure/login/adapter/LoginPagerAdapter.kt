/*
 * Supplies ViewPager2 with the two login pages: password login at position LOGIN_PASSWORD and code
 * login at position LOGIN_CODE. Each page is built from a lambda only when the pager asks for it.
 */
package com.velvinia.treasure.login.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velvinia.treasure.login.ui.fragment.PasswordLoginFragment
import com.velvinia.treasure.login.ui.fragment.ValidCodeFragment

class LoginPagerAdapter(private var activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    /**
     * Keys are page positions; since the count comes from the map size, keys must run from 0 with
     * no gaps.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        LOGIN_PASSWORD to { PasswordLoginFragment() },
        LOGIN_CODE to { ValidCodeFragment() }
    )

    override fun getItemCount() = tabFragmentsCreators.size

    /**
     * A position missing from the map throws IndexOutOfBoundsException instead of returning a
     * fragment.
     */
    override fun createFragment(position: Int): Fragment =
        tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
}
