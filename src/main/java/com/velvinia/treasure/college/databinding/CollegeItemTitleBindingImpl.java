/*
 * Binds the section-title row, whose root is a LinearLayout, and accepts a CollegeCategory item. A
 * static table maps tv_title to slot 1 and tv_more to slot 2, and mapBindings fills a three-slot
 * array from the tree. The private constructor hands those two TextViews to the parent, keeps slot
 * 0 as the root, tags it, and calls invalidateAll. Setting the item stores it without touching the
 * dirty flags. Only invalidateAll makes hasPendingBindings true, and executeBindings clears it.
 */
package com.velvinia.treasure.college.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvinia.treasure.college.BR;
import com.velvinia.treasure.college.R;
import com.velvinia.treasure.college.model.CollegeCategory;

/**
 * Binding for college_item_title: a LinearLayout root and 2 views with ids.
 * Its item variable is only stored (no expression reads it), so a rebind only clears the dirty flag.
 */
public class CollegeItemTitleBindingImpl extends CollegeItemTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is tv_title and slot 2 is tv_more, which matches the order of the TextView casts
        // passed to the parent constructor.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CollegeItemTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: bindings[0] holds the LinearLayout root, bindings[1] tv_title, and
        // bindings[2] tv_more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private CollegeItemTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's tag from the inflated layout before this binding is stored on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One nonzero bit is enough for hasPendingBindings to return true until the next
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. The value is cast to CollegeCategory, so another type throws
        // ClassCastException while null passes. Any other id returns false without storing.
        if (BR.item == variableId) {
            setItem((CollegeCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CollegeCategory Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields, no observed object change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
