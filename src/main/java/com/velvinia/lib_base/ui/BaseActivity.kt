/*
 * Base activity that runs a fixed setup sequence in onCreate and keeps two separate XPopup loading
 * dialogs, one plain and one with a message. Each show/hide pair owns its own field, and onDestroy
 * closes both.
 */
package com.velvinia.lib_base.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * Activity 基类。onCreate 中依次：设置布局 → initData（读取参数）→ initView（初始化控件）→ start（请求数据）。
 * 子类可以再次调用 start() 刷新。
 */
abstract class BaseActivity : AppCompatActivity() {

    private var loadingPopup: BasePopupView? = null
    private var dialogLoading: BasePopupView? = null

    abstract fun layoutId(): Int

    abstract fun initData()

    abstract fun initView()

    abstract fun start()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initData and initView, so views exist by then. start runs last,
        // once the views it fills are ready.
        setContentLayout()
        initData()
        initView()
        start()
    }

    /**
     * 设置布局，数据绑定的子类改为 DataBindingUtil.setContentView。
     */
    protected open fun setContentLayout() {
        setContentView(layoutId())
    }

    /**
     * 显示加载弹窗（已显示时不重复显示）
     */
    fun showLoadingPopup() {
        // A second call while the popup shows keeps the first one, so one dismissLoadingPopup
        // closes it.
        if (isFinishing || loadingPopup?.isShow == true) return
        loadingPopup = XPopup.Builder(this)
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
     * 显示带文字的加载弹窗，例如 "提交中..."
     */
    fun showDialogLoading(msg: String? = null) {
        if (isFinishing) return
        // Unlike showLoadingPopup, a call while the dialog shows replaces it, so a new message
        // takes effect.
        dialogLoading?.let { if (it.isShow) it.dismiss() }
        val builder = XPopup.Builder(this).dismissOnTouchOutside(false)
        dialogLoading = (if (msg.isNullOrEmpty()) builder.asLoading() else builder.asLoading(msg)).show()
    }

    fun hideDialogLoading() {
        dialogLoading?.let { if (it.isShow) it.dismiss() }
        dialogLoading = null
    }

    fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun onDestroy() {
        // Both popups close before super.onDestroy, so none stays attached to the destroyed
        // window.
        dismissLoadingPopup()
        hideDialogLoading()
        super.onDestroy()
    }
}
