// Stand-in for the XTabLayout library: a horizontally scrolling row of tabs (a text or the app's
// custom view each), one selected at a time, with an underline under the selected tab; a tap
// selects a tab and the listeners hear of the (un)selection. It can follow and drive a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#333333");
    private static final int INDICATOR_COLOR = Color.parseColor("#0052FE");

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private OnTabSelectedListener setListener;
    private Tab selectedTab;
    private final Paint indicatorPaint = new Paint();

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reach the scroll view, so the library's own tab attributes, such as indicator
     * colour, size and text colours, are not read; the colours above are fixed.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        indicatorPaint.setColor(INDICATOR_COLOR);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            tab.select();
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedTab == null ? -1 : selectedTab.position;
    }

    public void removeTabAt(int position) {
        Tab removed = tabs.remove(position);
        strip.removeView(removed.view);
        for (int i = position; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        removed.position = -1;
        if (removed == selectedTab) {
            selectedTab = null;
            if (!tabs.isEmpty()) {
                tabs.get(Math.max(0, position - 1)).select();
            }
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
    }

    /** Replaces the listener set with this method (those added with add… stay). */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        if (setListener != null) {
            listeners.remove(setListener);
        }
        setListener = listener;
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    void selectTab(Tab tab) {
        Tab previous = selectedTab;
        List<OnTabSelectedListener> snapshot = new ArrayList<>(listeners);
        if (previous == tab) {
            for (OnTabSelectedListener listener : snapshot) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (previous != null) {
            previous.updateView(false);
            for (OnTabSelectedListener listener : snapshot) {
                listener.onTabUnselected(previous);
            }
        }
        tab.updateView(true);
        invalidate();
        for (OnTabSelectedListener listener : snapshot) {
            listener.onTabSelected(tab);
        }
    }

    /**
     * The underline is a fixed 2 dp bar under the middle half of the selected tab and jumps on
     * each selection, whereas the library's indicator can be sized through attributes and slides
     * between tabs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedTab != null && selectedTab.view.getWidth() > 0) {
            View view = selectedTab.view;
            float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics());
            float inset = view.getWidth() / 4f;
            canvas.drawRect(view.getLeft() + inset, getHeight() - height,
                    view.getRight() - inset, getHeight(), indicatorPaint);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        private final XTabLayout parent;
        final FrameLayout view;
        private final TextView textView;
        private CharSequence text;
        private View customView;
        int position = -1;

        Tab(XTabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new FrameLayout(context);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(15);
            textView.setTextColor(TEXT_COLOR);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad / 2, pad, pad / 2);
            view.addView(textView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            textView.setText(text);
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(View customView) {
            if (this.customView != null) {
                view.removeView(this.customView);
            }
            this.customView = customView;
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                view.addView(customView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
            }
            textView.setVisibility(customView == null ? VISIBLE : GONE);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent.selectedTab == this;
        }

        public void select() {
            if (position >= 0) {
                parent.selectTab(this);
            }
        }

        void updateView(boolean selected) {
            view.setSelected(selected);
            textView.setTextColor(selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
    }

    /** Selects the tab of the page the ViewPager moved to. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final XTabLayout tabLayout;

        public TabLayoutOnPageChangeListener(XTabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        /**
         * Empty here, so the underline does not follow a page swipe as it does in the library; the
         * tab changes only once onPageSelected runs.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = tabLayout.getTabAt(position);
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Moves the ViewPager to the page of the selected tab. */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }
}
