package com.velvinia.treasure.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Menu indices run 0 to 3 without gaps, one per menu entry.
 */
const val MENU_HOME = 0

const val MENU_MANAGE = 1

const val MENU_COLLEGE = 2

const val MENU_USER = 3

/**
 * The page of each menu entry, by menu index. Named by class so that a screen using the menu
 * pages builds them through the fragment factory.
 */
private val MENU_PAGES = listOf(
    "com.velvinia.treasure.main.MainFragmentNew",
    "com.velvinia.treasure.manage.ManageFragment",
    "com.velvinia.treasure.college.CollegeFragment",
    "com.velvinia.treasure.mine.MineFragment"
)

/**
 * 首页的页面适配器：在 Activity 中使用给定的页面列表；在 Fragment 中按菜单序号创建各个页面。
 */
class PagerAdapter : FragmentStateAdapter {

    private val pages: List<() -> Fragment>

    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        pages = fragments.map { fragment -> { fragment } }
    }

    constructor(fragment: Fragment) : super(fragment) {
        pages = MENU_PAGES.map { name ->
            {
                fragment.childFragmentManager.fragmentFactory
                    .instantiate(fragment.requireContext().classLoader, name)
            }
        }
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
