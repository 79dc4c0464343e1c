/*
 * Shows the latest-policy detail layout; its view setup and lazy-load hooks are empty, so it does
 * nothing else.
 */
package com.velvinia.treasure.college.ui

import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.college.R

class LatestPolicyDetailFragment : BaseFragment<Any, Any>() {
    override fun getLayoutId(): Int {
        return R.layout.college_fragment_latest_policy_detail
    }

    override fun initView() {

    }

    override fun lazyLoad() {

    }
}
