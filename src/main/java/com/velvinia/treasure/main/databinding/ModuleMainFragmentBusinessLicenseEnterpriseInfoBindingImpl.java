/*
 * Concrete binding for the info layout. On construction it maps the inflated hierarchy into a
 * 21-slot array, casts slots 1 to 20 into the parent's view fields, keeps slot 0 as the root and
 * requests a first rebind. It accepts only the view model as a variable and never reads it, so
 * rebinding changes only mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags, and each of them synchronizes on the binding.
 */
package com.velvinia.treasure.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.BR;

public class ModuleMainFragmentBusinessLicenseEnterpriseInfoBindingImpl extends ModuleMainFragmentBusinessLicenseEnterpriseInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id gets a slot from 1 to 20, with slot 0 reserved for the root LinearLayout;
        // the highest slot plus one gives the 21 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mScrollView, 1);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvEnterpriseName, 2);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvEnterpriseType, 3);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvEnterpriseForm, 4);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvEnterpriseSign, 5);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvAddress, 6);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvOffice, 7);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mEdtAddressDetail, 8);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mEdtEnterprisePhone, 9);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvEnterprisePropertyRight, 10);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvEnterpriseEstablish, 11);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mEdtPersonNum, 12);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mEdtPriceNum, 13);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvEnterpriseTimeLine, 14);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mContainerTimeLimit, 15);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mEdtBusinessLimit, 16);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mEdtBusinessNum, 17);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvLicenseWay, 18);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mCheckBoxDirector, 19);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mCheckBoxSupervisor, 20);
    }
    /**
     * The root LinearLayout from slot 0, kept only in this class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleMainFragmentBusinessLicenseEnterpriseInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the root's hierarchy for the ids in sViewsWithIds and returns an
        // array of the views it finds, indexed by their slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentBusinessLicenseEnterpriseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots into the parent's field order. For example, check boxes 19
        // and 20 come first and the scroll view in slot 1 comes tenth. A view of the wrong type at
        // an id throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then stores this binding on the root
        // so the view can later be matched back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and requests a rebind, so a pending binding exists until
        // executeBindings runs.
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
            // Any nonzero value counts as pending: 0x2 after construction gives true, and 0 after
            // executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised, and other ids return false without effect. A non-null
        // value that is not a BusinessLicenseEnterpriseApplyViewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel ViewModel) {
        // Stores the reference only; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so no change is
        // ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view here depends on the view model, so executing bindings only resets the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll runs after this initializer and
     * overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
