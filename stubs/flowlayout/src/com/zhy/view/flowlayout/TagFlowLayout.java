// Stand-in for the FlowLayout library: a FlowLayout of tags from a TagAdapter; a tap toggles a
// tag's selection (its view then shows the checked state), limited by setMaxSelectCount (-1 means
// no limit, 1 switches the selection to the tapped tag).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private int selectedMax = -1;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        selected.clear();
        onChanged();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setMaxSelectCount(int count) {
        selectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void onChanged() {
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        TagAdapter raw = adapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = raw.getView(this, i, raw.getItem(i));
            TagView container = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                container.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) params));
            } else {
                container.setLayoutParams(new MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            container.addView(tagView, new FrameLayout.LayoutParams(
                    params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width,
                    params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
            addView(container);
            if (preChecked.contains(i)) {
                setChecked(i, container, true);
            }
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position, (TagView) v);
                }
            });
        }
    }

    private void toggle(int position, TagView view) {
        if (view.isChecked()) {
            setChecked(position, view, false);
            return;
        }
        if (selectedMax == 1 && selected.size() == 1) {
            int previous = selected.iterator().next();
            setChecked(previous, (TagView) getChildAt(previous), false);
        } else if (selectedMax > 0 && selected.size() >= selectedMax) {
            return;
        }
        setChecked(position, view, true);
    }

    private void setChecked(int position, TagView view, boolean checked) {
        view.setChecked(checked);
        if (checked) {
            selected.add(position);
            adapter.onSelected(position, view.getTagView());
        } else {
            selected.remove(position);
            adapter.unSelected(position, view.getTagView());
        }
    }

    /** The box around one tag view; its checked state is duplicated by the tag view. */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECK_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        View getTagView() {
            return getChildAt(0);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }
    }
}
