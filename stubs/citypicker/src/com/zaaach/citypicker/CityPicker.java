// Stand-in for the CityPicker library: CityPicker.from(activity)...show() opens a full-screen
// dialog with a search box, the located city, the hot cities and the database's city list; the
// chosen city goes to the OnPickListener.
package com.zaaach.citypicker;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    static final String TAG = "CityPicker";

    private final WeakReference<FragmentActivity> activity;
    private boolean enableAnim;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private DBManager dbManager;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        // A null or empty list leaves the hot-city row out of the dialog in this stub, whereas the
        // library falls back to its own list of default hot cities.
        this.hotCities = data == null ? new ArrayList<>() : new ArrayList<>(data);
        return this;
    }

    public CityPicker setDbManager(DBManager dbManager) {
        this.dbManager = dbManager;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        FragmentActivity host = activity.get();
        if (host == null || host.isFinishing()) return;
        FragmentManager manager = host.getSupportFragmentManager();
        CityPickerDialogFragment old = (CityPickerDialogFragment) manager.findFragmentByTag(TAG);
        if (old != null) old.dismissAllowingStateLoss();
        CityPickerDialogFragment dialog = new CityPickerDialogFragment();
        dialog.setup(locatedCity, hotCities, dbManager, onPickListener, enableAnim);
        dialog.show(manager, TAG);
    }
}
