package com.velvinia.lib_base.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout id. The caller wires the inflated views in
 * {@link ViewClickListener#getChildView}, which runs once when the popup is built. With
 * setBackgroundDarkEnable(true) the host activity's window is dimmed to the background alpha while
 * the popup shows and restored when it closes.
 * <pre>
 * CommonPopWindow.newBuilder().setView(R.layout.x).setSize(w, h).setViewOnClickListener(l)
 *         .setBackgroundDarkEnable(true).setBackgroundAlpha(0.7f).build(ctx).showAsBottom(anchor)
 * </pre>
 */
public class CommonPopWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final View contentView;
    private final boolean backgroundDarkEnable;
    private final float backgroundAlpha;

    private CommonPopWindow(Builder builder, Context context) {
        this.context = context;
        this.backgroundDarkEnable = builder.backgroundDarkEnable;
        this.backgroundAlpha = builder.backgroundAlpha;
        contentView = LayoutInflater.from(context).inflate(builder.layoutResId, null, false);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        popupWindow.setBackgroundDrawable(builder.backgroundDrawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        if (builder.viewClickListener != null) {
            builder.viewClickListener.getChildView(popupWindow, contentView, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Shows the popup along the bottom edge of the window that holds {@code parent}. */
    public CommonPopWindow showAsBottom(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        darken();
        return this;
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void darken() {
        if (backgroundDarkEnable) {
            setWindowAlpha(backgroundAlpha);
        }
    }

    private void setWindowAlpha(float alpha) {
        if (!backgroundDarkEnable) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Receives the inflated popup once, to find and wire its child views. */
    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int mLayoutResId);
    }

    public static class Builder {
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private Drawable backgroundDrawable;
        private boolean backgroundDarkEnable;
        private float backgroundAlpha = 0.5f;
        private ViewClickListener viewClickListener;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** The last drawable set wins. */
        public Builder setBackgroundDrawable(Drawable drawable) {
            this.backgroundDrawable = drawable;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean enable) {
            this.backgroundDarkEnable = enable;
            return this;
        }

        /** Alpha of the host window while the popup shows, 0 (dark) .. 1 (unchanged). */
        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = Math.max(0f, Math.min(1f, alpha));
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.viewClickListener = listener;
            return this;
        }

        public CommonPopWindow build(Context context) {
            if (layoutResId == 0) {
                throw new IllegalStateException("CommonPopWindow needs a layout: call setView first");
            }
            return new CommonPopWindow(this, context);
        }
    }
}
