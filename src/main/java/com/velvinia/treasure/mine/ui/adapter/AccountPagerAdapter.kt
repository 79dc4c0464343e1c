/*
 * Supplies a ViewPager2 with two pages: position 0 builds the account-and-password fragment and
 * position 1 the SMS-code fragment.
 */
package com.velvinia.treasure.mine.ui.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velvinia.treasure.mine.ui.fragment.account.MineAccountPwdFragment
import com.velvinia.treasure.mine.ui.fragment.account.MineAccountValidFragment

const val ACCOUNT_PASSWORD = 0//账户&密码
const val ACCOUNT_CODE = 1//短信验证码

class AccountPagerAdapter(private var activity: AppCompatActivity) :
    FragmentStateAdapter(activity) {

    /**
     * Each entry is a factory, so every createFragment call builds a fresh fragment. The key is
     * the page position and the map size is the page count.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        ACCOUNT_PASSWORD to { MineAccountPwdFragment() },
        ACCOUNT_CODE to { MineAccountValidFragment() })

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

    override fun createFragment(position: Int): Fragment {
        // A position with no entry throws IndexOutOfBoundsException instead of returning a
        // fragment.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
