/*
 * Base fragment that inflates its layout through data binding and hands a freshly created
 * ViewModel to it as one layout variable. createContentView works in a fixed order: inflate
 * getLayoutId(), create the model, bind it under initVariableId(), tie the binding to the view
 * lifecycle, and return the root.
 */
package com.velvinia.lib_base.ui.mvvm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.ui.BaseFragment

/**
 * 数据绑定的 Fragment 基类：绑定布局，把 createViewModel() 的 ViewModel 设为变量 initVariableId()，
 * lifecycleOwner 为视图的生命周期；initView 调用时 viewModel 已经可用。
 */
abstract class BaseVMFragment<VB : ViewDataBinding, VM : ViewModel> : BaseFragment<VB, VM>() {

    var viewModel: VM? = null
        private set

    /**
     * 布局中 ViewModel 变量的 BR id，例如 BR.viewModel
     */
    abstract fun initVariableId(): Int

    abstract fun createViewModel(): VM

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val dataBinding = DataBindingUtil.inflate<VB>(inflater, getLayoutId(), container, false)
        viewModel = createViewModel()
        dataBinding.setVariable(initVariableId(), viewModel)
        // Uses viewLifecycleOwner rather than the fragment itself, so LiveData observed by the
        // layout stops updating once the view is destroyed, even while the fragment lives on.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        return dataBinding.root
    }
}
