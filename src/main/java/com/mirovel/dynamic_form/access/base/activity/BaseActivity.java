/*
 * Base screen that ties one loading popup to the request callbacks: httpRequest shows it, and
 * success or failure hides it. The popup reference is cleared after every dismiss, so the next
 * show builds a fresh popup. onDestroy hides it before the activity goes away.
 */
package com.mirovel.dynamic_form.access.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 动态表单页面的基类：请求的三段回调（开始时显示加载弹框，成功或失败时关闭）与页面是否已销毁。
 * 子类在 httpRequest() 里发起请求后调用 super.httpRequest()。
 */
public class BaseActivity extends AppCompatActivity {

    private BasePopupView loadingPopup;

    /**
     * 发起请求：基类只显示加载弹框
     */
    public void httpRequest() {
        showLoadingPopup();
    }

    /**
     * 请求成功：基类只关闭加载弹框
     */
    public void httpRequestSuccess(String responseStr) {
        dismissLoadingPopup();
    }

    /**
     * 请求失败：基类只关闭加载弹框
     */
    public void httpRequestFail() {
        dismissLoadingPopup();
    }

    /**
     * 显示加载弹框（已显示时不重复显示）
     */
    public void showLoadingPopup() {
        // Skips showing once the activity is finishing or destroyed, so a late request start puts
        // nothing on a closing screen.
        if (isDestroy() || isFinishing()) return;
        // Keeps repeated calls from stacking a second popup over one already showing.
        if (loadingPopup != null && loadingPopup.isShow()) return;
        loadingPopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asLoading()
                .show();
    }

    /**
     * 关闭加载弹框，没有显示时不做任何事
     */
    public void dismissLoadingPopup() {
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
        loadingPopup = null;
    }

    /**
     * 页面是否已销毁（网络回调晚于页面关闭时据此不再操作视图）
     */
    public boolean isDestroy() {
        return isDestroyed();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingPopup();
        super.onDestroy();
    }
}
