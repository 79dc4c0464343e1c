// Stand-in for the CityPicker library: the picker dialog (views built in code).
package com.zaaach.citypicker;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogFragment extends DialogFragment {
    /** Positions as the library's list gives them: the located city, then the hot cities, then the list. */
    private static final int POSITION_LOCATED = 0;
    private static final int POSITION_HOT = 1;
    private static final int LIST_OFFSET = 2;

    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private DBManager dbManager;
    private OnPickListener listener;
    private final List<City> shown = new ArrayList<>();
    private ArrayAdapter<String> listAdapter;

    /**
     * The anim flag is ignored, so the picker opens without the enter animation that the library
     * applies when animation is enabled.
     */
    void setup(LocatedCity located, List<HotCity> hot, DBManager db, OnPickListener l, boolean anim) {
        locatedCity = located;
        hotCities = hot;
        dbManager = db;
        listener = l;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
        // Its listener and database live only in memory; a recreated picker closes itself.
        if (savedInstanceState != null && listener == null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(requireContext());
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(dp(12), dp(8), dp(12), dp(8));
        EditText search = new EditText(requireContext());
        search.setHint("输入城市名或拼音查询");
        search.setSingleLine(true);
        search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        top.addView(search, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = text("取消", 0xFF333333);
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismiss();
        });
        top.addView(cancel);
        root.addView(top);

        TextView located = text(locatedCity == null ? "当前定位：定位中…（点击重新定位）"
                : "当前定位：" + locatedCity.getName(), 0xFF0052FE);
        located.setOnClickListener(v -> {
            if (listener == null) return;
            if (locatedCity == null) {
                listener.onLocate();
            } else {
                listener.onPick(POSITION_LOCATED, locatedCity);
                dismiss();
            }
        });
        root.addView(located);

        if (!hotCities.isEmpty()) {
            root.addView(text("热门城市", 0xFF999999));
            // Hot cities sit in one horizontally scrolling row here, where the library lays them
            // out as a grid of three columns.
            HorizontalScrollView scroll = new HorizontalScrollView(requireContext());
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (HotCity city : hotCities) {
                TextView item = text(city.getName(), 0xFF333333);
                item.setOnClickListener(v -> pick(POSITION_HOT, city));
                row.addView(item);
            }
            scroll.addView(row);
            root.addView(scroll);
        }

        // A plain list with no letter section headers and no side index bar, unlike the library's
        // list, so cities are not grouped by getSection.
        ListView list = new ListView(requireContext());
        listAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(listAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(position + LIST_OFFSET, shown.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCities(s.toString().trim());
            }
        });
        showCities("");
        return root;
    }

    private void showCities(String keyword) {
        shown.clear();
        if (dbManager != null) {
            List<City> cities = keyword.isEmpty() ? dbManager.getAllCities() : dbManager.searchCity(keyword);
            if (cities != null) shown.addAll(cities);
        }
        List<String> names = new ArrayList<>();
        for (City city : shown) {
            // Each row shows the name followed by the province, where the library's list shows the
            // city name alone.
            names.add(city.getName() + "  " + (city.getProvince() == null ? "" : city.getProvince()));
        }
        listAdapter.clear();
        listAdapter.addAll(names);
        listAdapter.notifyDataSetChanged();
    }

    private void pick(int position, City city) {
        if (listener != null) listener.onPick(position, city);
        dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(requireContext());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(dp(12), dp(10), dp(12), dp(10));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
