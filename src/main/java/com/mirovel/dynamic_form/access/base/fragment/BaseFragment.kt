/*
 * Base fragment for screens that only name a layout: it is inflated in onCreateView, and initViews
 * runs once the view exists, so subclasses can find views through it.
 */
package com.mirovel.dynamic_form.access.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 动态表单的Fragment基类：onCreateView 加载 getLayoutId() 的布局，视图创建后调用 initViews
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    abstract fun initViews(savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
    }
}
