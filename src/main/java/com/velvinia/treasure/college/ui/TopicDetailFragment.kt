/*
 * Displays the star-share detail layout as it is inflated, binding no views and loading no data.
 */
package com.velvinia.treasure.college.ui

import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.college.R

class TopicDetailFragment : BaseFragment<Any, Any>() {

    override fun getLayoutId(): Int {
        return R.layout.college_fragment_star_share_detail
    }

    override fun initView() {

    }

    override fun lazyLoad() {
    }

}
