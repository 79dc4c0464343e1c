/*
 * A fragment built through a factory that stores an integer "type" argument in its bundle and
 * keeps the most recently created fragment in a static field. It clears that field again when that
 * same fragment is destroyed.
 */
package com.velvinia.treasure.manage.ui.fragment

import android.os.Bundle
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.manage.R

class StoreDecorationFragment : BaseFragment<Any, Any>() {
    companion object {
        var instance: StoreDecorationFragment? = null

        fun instance(type: Int): StoreDecorationFragment {
            val fragment = StoreDecorationFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            // Each factory call overwrites the static reference, so it points at the newest
            // fragment made here.
            instance = fragment
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.tab_manage_fragment_store_decoration

    override fun initView() {
        val bundle = arguments
        bundle?.run {
            val type = getInt("type", 0)
        }

    }

    override fun lazyLoad() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older fragment, destroyed after a newer one was created,
        // from clearing the newer reference.
        if (instance === this) {
            instance = null
        }
    }

}
