// Stand-in for the XPopup library: a bottom sheet with a title and one tappable row per item;
// a tap calls the OnSelectListener with the row's position and text, then closes the sheet.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    private CharSequence title;
    private String[] data = new String[0];
    private OnSelectListener selectListener;

    public BottomListPopupView(Context context) {
        super(context);
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data == null ? new String[0] : data;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
        return this;
    }

    /**
     * The sheet is built in code from plain centred text rows, unlike the library, which inflates
     * its own list layout.
     */
    @Override
    protected View createContentView(ViewGroup container) {
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(title);
            titleView.setTextColor(Color.parseColor("#999999"));
            titleView.setTextSize(14);
            sheet.addView(titleView);
        }
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            final String text = data[i];
            TextView rowView = row(text);
            rowView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onSelect(position, text);
                    }
                    dismiss();
                }
            });
            rows.addView(rowView);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        sheet.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return sheet;
    }

    private TextView row(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(14), dp(16), dp(14));
        return view;
    }
}
