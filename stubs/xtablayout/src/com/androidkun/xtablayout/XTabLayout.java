// Stand-in for XTabLayout (com.androidkun:XTabLayout, not served): a horizontally scrolling row of
// tabs with the members the app calls (newTab, addTab, getTabAt, select, listeners).
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab: a text, or a custom view that the app supplies. */
    public static final class Tab {
        private final XTabLayout parent;
        private final LinearLayout view;
        private final TextView textView;
        private CharSequence text;
        private View customView;
        private int position = -1;

        Tab(XTabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new LinearLayout(context);
            view.setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            view.addView(textView);
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            textView.setText(text);
            return this;
        }

        public CharSequence getText() {
            return customView instanceof TextView ? ((TextView) customView).getText() : text;
        }

        public View getCustomView() {
            return customView;
        }

        public void setCustomView(View customView) {
            this.customView = customView;
            view.removeAllViews();
            view.addView(customView != null ? customView : textView);
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent.selected == this;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private OnTabSelectedListener onTabSelectedListener;
    private Tab selected;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** The first tab added is selected, as in the library. */
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void removeTabAt(int position) {
        Tab removed = tabs.remove(position);
        strip.removeView(removed.view);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        if (selected == removed) {
            selected = null;
            if (!tabs.isEmpty()) {
                selectTab(tabs.get(Math.max(0, position - 1)));
            }
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selected = null;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    /** Replaces the one listener set this way (listeners added with addOnTabSelectedListener stay). */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        if (onTabSelectedListener != null) {
            listeners.remove(onTabSelectedListener);
        }
        onTabSelectedListener = listener;
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void selectTab(Tab tab) {
        List<OnTabSelectedListener> current = new ArrayList<>(listeners);
        if (selected == tab) {
            if (tab != null) {
                for (OnTabSelectedListener l : current) l.onTabReselected(tab);
            }
            return;
        }
        Tab previous = selected;
        selected = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            for (OnTabSelectedListener l : current) l.onTabUnselected(previous);
        }
        if (tab != null) {
            tab.view.setSelected(true);
            for (OnTabSelectedListener l : current) l.onTabSelected(tab);
        }
    }
}
