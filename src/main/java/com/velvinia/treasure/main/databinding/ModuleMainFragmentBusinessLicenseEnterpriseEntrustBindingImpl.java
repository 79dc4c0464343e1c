/*
 * Binds the entrust layout's views to typed fields. The public constructor has mapBindings walk
 * the root view and fill a ten-slot array: the root LinearLayout goes in slot 0 and nine id-tagged
 * views in slots 1 to 9. The private constructor passes slots 1 to 9 to the superclass and keeps
 * slot 0 itself, then schedules a first binding pass. That pass only zeroes mDirtyFlags, so
 * hasPendingBindings reports true only between an invalidateAll and the next pass. The view model
 * arrives through setVariable or setViewModel.
 */
package com.velvinia.treasure.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.BR;
import com.velvinia.treasure.main.R;

/**
 * No expressions in the layout: executeBindings writes to no view, setViewModel only stores it.
 */
public class ModuleMainFragmentBusinessLicenseEnterpriseEntrustBindingImpl extends ModuleMainFragmentBusinessLicenseEnterpriseEntrustBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The value paired with each id is that view's slot in the bindings array. Slot 0 is taken
        // by the root, so the numbering starts at 1. The order here must match the casts in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mContainerCardBack, 1);
        sViewsWithIds.put(R.id.mContainerCardFront, 2);
        sViewsWithIds.put(R.id.mEdtAgent, 3);
        sViewsWithIds.put(R.id.mEdtAgentCard, 4);
        sViewsWithIds.put(R.id.mEdtPersonPhone, 5);
        sViewsWithIds.put(R.id.mImgCardBack, 6);
        sViewsWithIds.put(R.id.mImgCardFront, 7);
        sViewsWithIds.put(R.id.mScrollView, 8);
        sViewsWithIds.put(R.id.mTvTime, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleMainFragmentBusinessLicenseEnterpriseEntrustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array length: nine ids from sViewsWithIds plus the root in slot 0. Adding
        // an id to the map means raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentBusinessLicenseEnterpriseEntrustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that no observable fields are tracked, so onFieldChange is
        // never given work.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The cast fails if the layout's root element stops being a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil lookup on that view
        // returns this object.
        setRootTag(root);
        // Instance field initializers run before this body, so this call replaces the all-ones
        // starting value with 0x2 and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings writes 0.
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
        if (BR.viewModel == variableId) {
            // A value of the wrong type throws ClassCastException here, while null passes the cast
            // and clears the stored view model.
            setViewModel((com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding declares no variable with that
            // id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This write holds the same lock that hasPendingBindings reads under, so a check from
            // another thread sees either the old value or 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
