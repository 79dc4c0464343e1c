/*
 * Base fragment that inflates its layout, calls initView each time a view is created, and calls
 * lazyLoad from onResume once per view. The isLoaded flag links those two callbacks. The two
 * loading popups behave as in BaseActivity, but do nothing while no context is attached.
 */
package com.velvinia.lib_base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * Fragment 基类。视图创建后调用 initView；第一次 onResume 时调用 lazyLoad（懒加载数据）。
 * The two type parameters are not used by the base class.
 */
abstract class BaseFragment<A, B> : Fragment() {

    private var isLoaded = false
    private var loadingPopup: BasePopupView? = null
    private var dialogLoading: BasePopupView? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun lazyLoad()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(inflater, container)
    }

    /**
     * 创建布局，数据绑定的子类改为 DataBindingUtil.inflate。
     */
    protected open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting here means a fragment whose view is recreated, for example after returning
        // from the back stack, loads again on its next onResume.
        isLoaded = false
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes of the same view, such as after an activity on top closes, skip loading.
        if (!isLoaded) {
            isLoaded = true
            lazyLoad()
        }
    }

    /**
     * 显示加载弹窗（已显示时不重复显示）
     */
    fun showLoadingPopup() {
        // A null context means the fragment is not attached, so no popup is built.
        val ctx = context ?: return
        if (loadingPopup?.isShow == true) return
        loadingPopup = XPopup.Builder(ctx)
            .dismissOnTouchOutside(false)
            .asLoading()
            .show()
    }

    /**
     * 关闭加载弹窗，没有显示时不做任何事
     */
    fun dismissLoadingPopup() {
        loadingPopup?.let { if (it.isShow) it.dismiss() }
        loadingPopup = null
    }

    /**
     * 显示带文字的加载弹窗，例如 "加载中..."
     */
    fun showDialogLoading(msg: String? = null) {
        val ctx = context ?: return
        dialogLoading?.let { if (it.isShow) it.dismiss() }
        val builder = XPopup.Builder(ctx).dismissOnTouchOutside(false)
        dialogLoading = (if (msg.isNullOrEmpty()) builder.asLoading() else builder.asLoading(msg)).show()
    }

    fun hideDialogLoading() {
        dialogLoading?.let { if (it.isShow) it.dismiss() }
        dialogLoading = null
    }

    override fun onDestroyView() {
        // Popups close with the view, before super, even though the fragment object itself may
        // stay alive.
        dismissLoadingPopup()
        hideDialogLoading()
        super.onDestroyView()
    }
}
