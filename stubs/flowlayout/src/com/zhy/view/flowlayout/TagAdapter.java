// Stand-in for FlowLayout's TagAdapter (com.zhy:flowlayout-lib, not served): the tags' data and
// views, and the positions to show selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private TagFlowLayout owner;

    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public TagAdapter(T[] datas) {
        this(new ArrayList<>(Arrays.asList(datas)));
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at [position] becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at [position] stops being selected. */
    public void unSelected(int position, View view) {
    }

    public boolean setSelected(int position, T t) {
        return false;
    }

    /** Marks these positions selected (added to those already selected). */
    public void setSelectedList(int... positions) {
        for (int p : positions) {
            checkedPositions.add(p);
        }
        if (owner != null) {
            owner.applyPreselected();
        }
    }

    public void setSelectedList(Set<Integer> positions) {
        checkedPositions.clear();
        if (positions != null) {
            checkedPositions.addAll(positions);
        }
        if (owner != null) {
            owner.applyPreselected();
        }
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }

    void attach(TagFlowLayout layout) {
        owner = layout;
    }

    public void notifyDataChanged() {
        if (owner != null) {
            owner.setAdapter(this);
        }
    }
}
