/*
 * Concrete binding for the apply2 layout: a static table gives each of six view IDs a slot,
 * mapBindings fills a 7-slot array from the inflated tree, and the private constructor casts those
 * slots into the parent's fields. One dirty-flag word, locked on this, ties invalidateAll,
 * hasPendingBindings and executeBindings together. setViewModel only stores the model, and
 * executeBindings just clears the flags.
 */
package com.velvinia.treasure.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.BR;
import com.velvinia.treasure.main.R;

public class ModuleMainFragmentBusinessLicenseApply2BindingImpl extends ModuleMainFragmentBusinessLicenseApply2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 go to the named views, with slot 0 kept for the root. For example,
        // R.id.mChooseLayout takes slot 4, which is read below as bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mScrollView, 1);
        sViewsWithIds.put(R.id.mContainer, 2);
        sViewsWithIds.put(R.id.mTvAddress, 3);
        sViewsWithIds.put(R.id.mChooseLayout, 4);
        sViewsWithIds.put(R.id.mEdtAddress, 5);
        sViewsWithIds.put(R.id.mTvPropertyRight, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleMainFragmentBusinessLicenseApply2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root slot plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentBusinessLicenseApply2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow sViewsWithIds; reordering the table without updating these casts would
        // put views in the wrong fields.
        super(bindingComponent, root, 0
            , (com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending pass, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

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
        // Other variable IDs are refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel ViewModel) {
        // No dirty flag or rebind follows, so setting the model does not touch the views.
        this.mViewModel = ViewModel;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
