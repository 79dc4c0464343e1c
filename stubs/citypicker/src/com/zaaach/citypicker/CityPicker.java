// Stand-in for the citypicker library: a full-screen city chooser (built in code) with a search
// box, the located city, the hot cities and the list of all cities from the DBManager. A tap on a
// city calls OnPickListener.onPick and closes it; "取消" or Back calls onCancel; tapping the
// located row while no city was located calls onLocate.
package com.zaaach.citypicker;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private static final String TAG = "CityPicker";
    private final FragmentActivity activity;
    private boolean animation;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private DBManager dbManager;
    private OnPickListener listener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /** Kept as an option; the chooser opens without animation. */
    public CityPicker enableAnimation(boolean enable) {
        animation = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities == null ? new ArrayList<HotCity>() : cities;
        return this;
    }

    public CityPicker setDbManager(DBManager manager) {
        dbManager = manager;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        PickerDialog dialog = new PickerDialog();
        dialog.picker = this;
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /** The chooser screen. */
    public static class PickerDialog extends DialogFragment {
        CityPicker picker;
        private boolean answered;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);
            if (picker == null) {
                dismissAllowingStateLoss(); // recreated without its options
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            final android.content.Context context = inflater.getContext();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setBackgroundColor(Color.WHITE);
            if (picker == null) {
                return page;
            }
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            final EditText search = new EditText(context);
            search.setHint("输入城市名或拼音查询");
            search.setSingleLine(true);
            bar.addView(search, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView cancel = row(context, "取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            bar.addView(cancel);
            page.addView(bar);

            final LocatedCity located = picker.locatedCity;
            TextView locatedRow = row(context, "当前定位：" + (located == null ? "点击定位"
                    : located.getName()));
            locatedRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (located == null) {
                        if (picker.listener != null) {
                            picker.listener.onLocate();
                        }
                    } else {
                        pick(0, located);
                    }
                }
            });
            page.addView(locatedRow);

            if (!picker.hotCities.isEmpty()) {
                page.addView(row(context, "热门城市"));
                LinearLayout hot = new LinearLayout(context);
                hot.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < picker.hotCities.size(); i++) {
                    final int position = i;
                    final HotCity city = picker.hotCities.get(i);
                    TextView chip = row(context, city.getName());
                    chip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pick(position, city);
                        }
                    });
                    hot.addView(chip);
                }
                android.widget.HorizontalScrollView scroll =
                        new android.widget.HorizontalScrollView(context);
                scroll.addView(hot);
                page.addView(scroll);
            }

            final List<City> shown = new ArrayList<>();
            if (picker.dbManager != null) {
                shown.addAll(picker.dbManager.getAllCities());
            }
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, names(shown));
            ListView list = new ListView(context);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(position, shown.get(position));
                }
            });
            page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0, 1f));
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (picker.dbManager == null) {
                        return;
                    }
                    String keyword = s.toString().trim();
                    shown.clear();
                    shown.addAll(keyword.isEmpty() ? picker.dbManager.getAllCities()
                            : picker.dbManager.searchCity(keyword));
                    adapter.clear();
                    adapter.addAll(names(shown));
                }
            });
            return page;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            answer(null, -1);
        }

        private void cancel() {
            answer(null, -1);
            dismissAllowingStateLoss();
        }

        private void pick(int position, City city) {
            answer(city, position);
            dismissAllowingStateLoss();
        }

        private void answer(City city, int position) {
            if (answered || picker == null || picker.listener == null) {
                return;
            }
            answered = true;
            if (city == null) {
                picker.listener.onCancel();
            } else {
                picker.listener.onPick(position, city);
            }
        }

        private static List<String> names(List<City> cities) {
            List<String> names = new ArrayList<>();
            for (City city : cities) {
                names.add(city.getName());
            }
            return names;
        }

        private static TextView row(android.content.Context context, String text) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(15);
            view.setTextColor(Color.parseColor("#333333"));
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }
    }
}
