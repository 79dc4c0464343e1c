// Stand-in for the XPopup library: a centred box with a spinning progress bar and an optional
// line of text, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        }
        return this;
    }

    /**
     * The box is built in code around a plain ProgressBar, whereas the library inflates its own
     * loading layout.
     */
    @Override
    protected View createContentView(ViewGroup container) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dp(20), dp(20), dp(20), dp(20));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xcc, 0x33, 0x33, 0x33));
        background.setCornerRadius(dp(10));
        box.setBackground(background);
        box.addView(new ProgressBar(getContext()), new LinearLayout.LayoutParams(dp(40), dp(40)));
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        titleView.setPadding(0, dp(10), 0, 0);
        box.addView(titleView);
        setTitle(title);
        return box;
    }
}
