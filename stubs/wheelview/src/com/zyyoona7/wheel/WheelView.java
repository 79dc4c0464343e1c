// Stand-in for the zyyoona7 WheelView library: a wheel of items (a NumberPicker showing each
// item's text, or an Integer item through setIntegerNeedFormat) whose selection change is told
// to the OnItemSelectedListener.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends NumberPicker {
    private List<T> data = new ArrayList<>();
    private String integerFormat;
    private OnItemSelectedListener<T> onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        // NumberPicker reports every step of a scroll or fling, so the listener can fire several
        // times in one gesture, where the library's wheel reports only the item it comes to rest
        // on.
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onItemSelectedListener != null && newVal < data.size()) {
                    onItemSelectedListener.onItemSelected(WheelView.this, data.get(newVal), newVal);
                }
            }
        });
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        int position = getSelectedItemPosition();
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        refreshValues();
        if (!this.data.isEmpty()) {
            setValue(Math.min(position, this.data.size() - 1));
        }
    }

    /** Shows Integer items through this format, e.g. "%02d月". */
    public void setIntegerNeedFormat(String format) {
        integerFormat = format;
        refreshValues();
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public T getItemData(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getSelectedItemPosition() {
        return data.isEmpty() ? 0 : getValue();
    }

    public void setSelectedItemPosition(int position) {
        if (!data.isEmpty()) {
            setValue(Math.max(0, Math.min(position, data.size() - 1)));
        }
    }

    public T getSelectedItemData() {
        return getItemData(getSelectedItemPosition());
    }

    public OnItemSelectedListener<T> getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    private void refreshValues() {
        setDisplayedValues(null);
        setMinValue(0);
        if (data.isEmpty()) {
            setMaxValue(0);
            setDisplayedValues(new String[] {""});
            return;
        }
        String[] values = new String[data.size()];
        for (int i = 0; i < values.length; i++) {
            T item = data.get(i);
            if (integerFormat != null && item instanceof Integer) {
                values[i] = String.format(integerFormat, item);
            } else {
                values[i] = item == null ? "" : item.toString();
            }
        }
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<?> wheelView, T data, int position);
    }
}
