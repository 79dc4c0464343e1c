// Stand-in for the XPopup library: a centred confirm box with a title, a message and cancel and
// confirm buttons. With a bound layout, that layout is used and its views are found by the id
// names tv_title, tv_content, tv_cancel and tv_confirm; otherwise the box is built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title;
    private CharSequence content;
    /**
     * These default button texts are fixed strings here, whereas the library reads them from its
     * own string resources.
     */
    private CharSequence cancelText = "取消";
    private CharSequence confirmText = "确定";
    private boolean hideCancel;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    /**
     * A zero id makes the box be built in code below, while the library inflates its own confirm
     * layout in that case.
     */
    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            cancelText = text;
        }
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            confirmText = text;
        }
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirm, OnCancelListener cancel) {
        confirmListener = confirm;
        cancelListener = cancel;
        return this;
    }

    public ConfirmPopupView setHideCancel(boolean hide) {
        hideCancel = hide;
        return this;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        View root;
        TextView titleView;
        TextView contentView;
        TextView cancelView;
        TextView confirmView;
        if (bindLayoutId != 0) {
            root = LayoutInflater.from(getContext()).inflate(bindLayoutId, container, false);
            titleView = find(root, "tv_title");
            contentView = find(root, "tv_content");
            cancelView = find(root, "tv_cancel");
            confirmView = find(root, "tv_confirm");
        } else {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(dp(20), dp(20), dp(20), dp(12));
            box.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.8f));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(10));
            box.setBackground(background);
            titleView = text(18, Color.parseColor("#222222"));
            titleView.setGravity(Gravity.CENTER);
            box.addView(titleView);
            contentView = text(15, Color.parseColor("#444444"));
            contentView.setPadding(0, dp(12), 0, dp(16));
            box.addView(contentView);
            LinearLayout buttons = new LinearLayout(getContext());
            buttons.setGravity(Gravity.END);
            cancelView = text(15, Color.parseColor("#666666"));
            confirmView = text(15, Color.parseColor("#1E6FFF"));
            for (TextView button : new TextView[] {cancelView, confirmView}) {
                button.setPadding(dp(16), dp(8), dp(16), dp(8));
                buttons.addView(button);
            }
            box.addView(buttons);
            root = box;
        }
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (contentView != null) {
            contentView.setText(content);
        }
        if (cancelView != null) {
            cancelView.setText(cancelText);
            cancelView.setVisibility(hideCancel ? GONE : VISIBLE);
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    dismiss();
                }
            });
        }
        if (confirmView != null) {
            confirmView.setText(confirmText);
            confirmView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    dismiss();
                }
            });
        }
        return root;
    }

    /**
     * Views of a bound layout are looked up by id name in the app's package, unlike the library,
     * which uses its own resource ids; a layout lacking a name leaves that part unset.
     */
    private TextView find(View root, String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        return view instanceof TextView ? (TextView) view : null;
    }

    private TextView text(float sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        return view;
    }
}
