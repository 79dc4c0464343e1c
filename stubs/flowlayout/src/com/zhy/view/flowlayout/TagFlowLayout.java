// Stand-in for FlowLayout's TagFlowLayout (com.zhy:flowlayout-lib, not served): a FlowLayout of
// tags from a TagAdapter; a tap toggles a tag's selection (at most maxSelectCount, -1 = no limit).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Each adapter view is added as the child itself, so getChildAt gives the adapter's view; the
 * library instead wraps each tag in its own TagView and adds that wrapper as the child.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        if (adapter == null) return;
        adapter.attach(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setDuplicateParentStateEnabled(false);
            tag.setClickable(true);
            tag.setOnClickListener(v -> {
                toggle(position, v);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
            if (adapter.setSelected(i, adapter.getItem(i))) {
                select(i, tag);
            }
        }
        applyPreselected();
    }

    void applyPreselected() {
        if (adapter == null) return;
        for (Object p : adapter.getPreCheckedList()) {
            int position = (Integer) p;
            if (position >= 0 && position < getChildCount() && !selected.contains(position)) {
                select(position, getChildAt(position));
            }
        }
    }

    public void setMaxSelectCount(int count) {
        // Only the limit changes here; the library also clears the current selection when more
        // tags are already selected than the new count allows.
        maxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    private void toggle(int position, View view) {
        if (selected.contains(position)) {
            unselect(position, view);
        } else {
            if (maxSelectCount == 1 && !selected.isEmpty()) {
                int previous = selected.iterator().next();
                unselect(previous, getChildAt(previous));
            } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
                return;
            }
            select(position, view);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(getSelectedList());
        }
    }

    private void select(int position, View view) {
        selected.add(position);
        view.setSelected(true);
        adapter.onSelected(position, view);
    }

    private void unselect(int position, View view) {
        selected.remove(position);
        view.setSelected(false);
        adapter.unSelected(position, view);
    }
}
