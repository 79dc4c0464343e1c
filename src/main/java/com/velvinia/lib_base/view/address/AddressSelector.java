package com.velvinia.lib_base.view.address;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A level-by-level picker (province / city / district, or any tree of {@link CityInterface}).
 * A row of tabs, one per level, sits above a list of the current level's entries.
 * <ul>
 * <li>Picking an entry writes its name into the current tab, moves to the next tab (showing
 * "请选择" and hiding deeper tabs) and then calls {@link OnItemClickListener#itemClick} with the
 * level the pick was made on. The listener loads the next level with {@link #setCities}.</li>
 * <li>On the last level the tab stays where it is.</li>
 * <li>Tapping an earlier tab makes it current and calls
 * {@link OnTabSelectedListener#onTabSelected}, whose listener shows that level's list again;
 * tapping the current tab calls onTabReselected.</li>
 * </ul>
 */
public class AddressSelector extends LinearLayout {

    private static final String HINT = "请选择";

    private final LinearLayout tabStrip;
    private final View indicator;
    private final HorizontalScrollView tabScroll;
    private final RecyclerView recyclerView;
    private final CityAdapter adapter = new CityAdapter();

    private final List<Tab> tabs = new ArrayList<>();
    /** The entry picked on each level, -1 for none. */
    private int[] selectedPositions = new int[0];
    private final List<CityInterface> cities = new ArrayList<>();
    private int tabAmount = 3;
    private int tabIndex = 0;

    private int textEmptyColor = Color.parseColor("#333333");
    private int textSelectedColor = Color.parseColor("#0052FE");
    private int textNormalColor = Color.parseColor("#333333");
    private int listTextNormalColor = Color.parseColor("#333333");
    private int listTextSelectedColor = Color.parseColor("#0052FE");
    private int listItemHeight;
    private int textSize = 14;

    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        listItemHeight = dp(44);

        tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        FrameLayout tabFrame = new FrameLayout(context);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(HORIZONTAL);
        tabFrame.addView(tabStrip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        indicator = new View(context);
        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(0, dp(2));
        lineParams.gravity = Gravity.BOTTOM;
        tabFrame.addView(indicator, lineParams);
        tabScroll.addView(tabFrame, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        addView(tabScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        buildTabs();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Rebuilds the tab row for the current tabAmount, starting again on the first level. */
    private void buildTabs() {
        tabStrip.removeAllViews();
        tabs.clear();
        selectedPositions = new int[tabAmount];
        for (int i = 0; i < tabAmount; i++) {
            selectedPositions[i] = -1;
            Tab tab = new Tab(getContext(), i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(dp(14), 0, dp(14), 0);
            tab.setOnClickListener(v -> onTabClick((Tab) v));
            tabs.add(tab);
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        tabIndex = 0;
        if (!tabs.isEmpty()) {
            tabs.get(0).setText(HINT);
            tabs.get(0).chosen = false;
        }
        refreshTabs();
    }

    private void onTabClick(Tab tab) {
        if (tab.getIndex() == tabIndex) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(this, tab);
            }
            return;
        }
        tabIndex = tab.getIndex();
        refreshTabs();
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(this, tab);
        }
    }

    /**
     * Shows or hides the tabs (a tab is shown once its level is reachable), colours them and
     * moves the indicator under the current one.
     */
    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            boolean reachable = i == 0 || tabs.get(i - 1).chosen;
            tab.setVisibility(reachable ? VISIBLE : GONE);
            if (!tab.chosen) {
                tab.setTextColor(textEmptyColor);
            } else if (i == tabIndex) {
                tab.setTextColor(textSelectedColor);
            } else {
                tab.setTextColor(textNormalColor);
            }
            tab.setSelected(i == tabIndex);
        }
        indicator.setBackgroundColor(textSelectedColor);
        post(this::moveIndicator);
        adapter.notifyDataSetChanged();
    }

    private void moveIndicator() {
        if (tabIndex < 0 || tabIndex >= tabs.size()) {
            return;
        }
        Tab tab = tabs.get(tabIndex);
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.width = tab.getWidth();
        indicator.setLayoutParams(params);
        indicator.setTranslationX(tab.getLeft());
        tabScroll.smoothScrollTo(Math.max(0, tab.getLeft() - dp(40)), 0);
    }

    private void onItemPicked(int position) {
        if (position < 0 || position >= cities.size() || tabs.isEmpty()) {
            return;
        }
        CityInterface city = cities.get(position);
        int pickedTab = tabIndex;
        Tab tab = tabs.get(pickedTab);
        String name = city == null ? null : city.cityName();
        tab.setText(name == null ? "" : name);
        tab.chosen = true;
        selectedPositions[pickedTab] = position;
        // A new pick invalidates every deeper level.
        for (int i = pickedTab + 1; i < tabs.size(); i++) {
            tabs.get(i).chosen = false;
            tabs.get(i).setText(HINT);
            selectedPositions[i] = -1;
        }
        if (pickedTab + 1 < tabs.size()) {
            tabIndex = pickedTab + 1;
        }
        refreshTabs();
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(this, city, pickedTab, position);
        }
    }

    /** Shows {@code cities} as the entries of the current level; null shows an empty list. */
    public void setCities(List<? extends CityInterface> cities) {
        this.cities.clear();
        if (cities != null) {
            this.cities.addAll(cities);
        }
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    /** The entries of the current level, in the order shown. */
    public List<CityInterface> getCurrentRvData() {
        return cities;
    }

    public int getTabAmount() {
        return tabAmount;
    }

    /** Sets the number of levels (at least 1) and starts again on the first. */
    public void setTabAmount(int tabAmount) {
        this.tabAmount = Math.max(1, tabAmount);
        buildTabs();
    }

    public int getTextEmptyColor() {
        return textEmptyColor;
    }

    /** Colour of a tab that still shows "请选择". */
    public void setTextEmptyColor(int textEmptyColor) {
        this.textEmptyColor = textEmptyColor;
        refreshTabs();
    }

    public int getTextSelectedColor() {
        return textSelectedColor;
    }

    /** Colour of the current tab's name and of the indicator line. */
    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
        refreshTabs();
    }

    public int getListTextSelectedColor() {
        return listTextSelectedColor;
    }

    /** Colour of the entry picked on the current level. */
    public void setListTextSelectedColor(int listTextSelectedColor) {
        this.listTextSelectedColor = listTextSelectedColor;
        adapter.notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return onTabSelectedListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /** One level's tab; {@link #getIndex()} is its level, from 0. */
    public static class Tab extends TextView {
        private final int index;
        private boolean chosen;

        public Tab(Context context, int index) {
            super(context);
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    private class CityAdapter extends RecyclerView.Adapter<CityAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView textView;

            Holder(TextView textView) {
                super(textView);
                this.textView = textView;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, listItemHeight));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(dp(16), 0, dp(16), 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setSingleLine(true);
            Holder holder = new Holder(textView);
            textView.setOnClickListener(v -> onItemPicked(holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CityInterface city = cities.get(position);
            String name = city == null ? null : city.cityName();
            holder.textView.setText(name == null ? "" : name);
            boolean picked = tabIndex < selectedPositions.length
                    && selectedPositions[tabIndex] == position;
            holder.textView.setTextColor(picked ? listTextSelectedColor : listTextNormalColor);
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }
    }
}
