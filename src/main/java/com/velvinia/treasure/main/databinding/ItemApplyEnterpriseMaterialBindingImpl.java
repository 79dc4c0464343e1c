/*
 * Holds the two text views of one material item and copies the bound MaterialBean's title and
 * applyWay into them. setItem stores the item, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2; executeBindings clears the bits and writes the texts. The field
 * initializer of mDirtyFlags runs after super returns and before the constructor body, so the
 * constructor's invalidateAll leaves the flags at 0x2.
 */
package com.velvinia.treasure.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.BR;
import com.velvinia.treasure.main.R;

/**
 * executeBindings writes the item's values into the views.
 */
public class ItemApplyEnterpriseMaterialBindingImpl extends ItemApplyEnterpriseMaterialBinding  {

    /**
     * No included layouts are shared with this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The empty map means no view is looked up by id alone; all three are found through
        // mapBindings' own slots.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings fills a three-slot array: slot 0 is the root LinearLayout, and slots 1 and 2 are
     * the title and apply-way text views.
     */
    public ItemApplyEnterpriseMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemApplyEnterpriseMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no observable field is watched, matching onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Storing the binding on the root lets a later bind on the same view return this instance.
        setRootTag(root);
        // Schedules the first executeBindings, so an item set before that pass is drawn then.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it, so any earlier bits are replaced. Either way the value is
     * non-zero until executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.item == variableId) {
            setItem((com.velvinia.treasure.main.model.other.MaterialBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.velvinia.treasure.main.model.other.MaterialBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (mItem != null) {
            mboundView1.setText(mItem.getTitle());
            mboundView2.setText(mItem.getApplyWay());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
