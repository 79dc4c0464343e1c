// Stand-in for the Android-PickerView library: up to three independent wheels of items (their
// toString() is shown); returnData() hands the selected positions to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] sizes = new int[3];

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel();
            fill(wheels[i], new String[0], 0);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /** Three wheels that do not depend on each other. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < wheels.length; i++) {
            List<?> items = lists[i];
            String[] values = new String[items == null ? 0 : items.size()];
            for (int j = 0; j < values.length; j++) {
                Object item = items.get(j);
                values[j] = item == null ? "" : item.toString();
            }
            sizes[i] = values.length;
            fill(wheels[i], values, 0);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < wheels.length; i++) {
            if (sizes[i] > 0) {
                wheels[i].setValue(Math.max(0, Math.min(options[i], sizes[i] - 1)));
            }
        }
    }

    /** Hands the current selection (0 for a wheel without items) to the select listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected(0), selected(1),
                    selected(2), null);
        }
    }

    private int selected(int wheel) {
        return sizes[wheel] > 0 ? wheels[wheel].getValue() : 0;
    }
}
