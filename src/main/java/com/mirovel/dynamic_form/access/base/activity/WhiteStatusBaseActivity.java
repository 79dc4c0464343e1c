/*
 * Base screen that gives the status bar a white background with dark icons on creation, and can
 * switch to a transparent bar drawn over the content. Both setters clear the translucent flag and
 * turn on system bar backgrounds, which setStatusBarColor needs before its colour shows.
 */
package com.mirovel.dynamic_form.access.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * 白色状态栏（深色状态栏文字）的页面基类；查看大图等全屏弹框时可临时改为透明状态栏。
 */
public class WhiteStatusBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the window already exists when its flags are changed.
        setStatusBarWhite();
    }

    /**
     * 白色状态栏，状态栏文字为深色
     */
    public void setStatusBarWhite() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下，状态栏文字为浅色
     */
    public void setStatusTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Without the light-status-bar flag the icons turn light, and layout-fullscreen lets the
        // content start under the bar.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
