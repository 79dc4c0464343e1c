// Stand-in for the XPopup library: the base of every popup. On show() it lays itself over the
// host activity's window (a full-window layer, dimmed if hasShadowBg, holding the popup's content
// box) and on dismiss() it removes itself. Its content comes from getImplLayoutId(), inflated on
// the first show, after which onCreate() runs; onShow() (once attached) and onDismiss(), with the
// XPopupCallback, follow each show and dismiss. Back (the activity's back dispatcher or the back
// key) and taps outside the content dismiss it, as the Builder's options allow.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = Color.argb(0x7f, 0, 0, 0);

    public PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout contentBox;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;
    private LifecycleEventObserver hostObserver;
    private LifecycleOwner hostOwner;
    private Dialog fallbackDialog;

    public BasePopupView(Context context) {
        super(context);
        contentBox = new FrameLayout(context);
        contentBox.setClickable(true); // taps on the content are not taps outside
        addView(contentBox, getContentLayoutParams());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        setFocusableInTouchMode(true);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && showing) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        handleBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /** The layout of the popup's content; 0 if a subclass builds it in createContentView. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content was inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Where the content box sits in the window layer (centred here). */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Builds the content: the inflated getImplLayoutId() by default. */
    protected View createContentView(ViewGroup container) {
        int layoutId = getImplLayoutId();
        return layoutId == 0 ? null
                : LayoutInflater.from(getContext()).inflate(layoutId, container, false);
    }

    /** Called before each show, to place the content box (the attach popup uses it). */
    protected void placeContent(FrameLayout.LayoutParams params) {
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentBox.getLayoutParams();
        placeContent(params);
        contentBox.setLayoutParams(params);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            fallbackDialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            fallbackDialog.setCancelable(false);
            fallbackDialog.setContentView(this);
            fallbackDialog.show();
        }
        showing = true;
        if (!created) {
            created = true;
            View content = createContentView(contentBox);
            if (content != null) {
                contentBox.addView(content);
            }
            onCreate();
            XPopupCallback callback = popupInfo.xPopupCallback;
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        watchHost(activity);
        requestFocus();
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeShow(this);
        }
        // onShow follows once the popup is attached and shown, as callers use its handler there.
        post(new Runnable() {
            @Override
            public void run() {
                if (!showing) {
                    return;
                }
                onShow();
                XPopupCallback shown = popupInfo.xPopupCallback;
                if (shown != null) {
                    shown.onShow(BasePopupView.this);
                }
            }
        });
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        unwatchHost();
        if (fallbackDialog != null) {
            fallbackDialog.dismiss();
            fallbackDialog = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
    }

    private void handleBackPressed() {
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null && callback.onBackPressed(this)) {
            return;
        }
        if (popupInfo.isDismissOnBackPressed) {
            dismiss();
        }
    }

    private void watchHost(Activity activity) {
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleBackPressed();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (activity instanceof LifecycleOwner) {
            hostOwner = (LifecycleOwner) activity;
            hostObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                    }
                }
            };
            hostOwner.getLifecycle().addObserver(hostObserver);
        }
    }

    private void unwatchHost() {
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (hostOwner != null) {
            hostOwner.getLifecycle().removeObserver(hostObserver);
            hostOwner = null;
            hostObserver = null;
        }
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
}
