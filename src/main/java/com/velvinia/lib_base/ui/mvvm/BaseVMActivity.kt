package com.velvinia.lib_base.ui.mvvm

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.ui.BaseActivity

/**
 * 数据绑定的 Activity 基类：绑定布局，把 createViewModel() 的 ViewModel 设为变量 initVariableId()，
 * 再设置 lifecycleOwner，之后才调用 initData/initView/start。
 */
abstract class BaseVMActivity<VB : ViewDataBinding, VM : ViewModel> : BaseActivity() {

    var viewModel: VM? = null
        private set

    /**
     * 布局中 ViewModel 变量的 BR id，例如 BR.viewModel
     */
    abstract fun initVariableId(): Int

    abstract fun createViewModel(): VM

    override fun setContentLayout() {
        val dataBinding = DataBindingUtil.setContentView<VB>(this, layoutId())
        viewModel = createViewModel()
        dataBinding.setVariable(initVariableId(), viewModel)
        dataBinding.lifecycleOwner = this
    }
}
