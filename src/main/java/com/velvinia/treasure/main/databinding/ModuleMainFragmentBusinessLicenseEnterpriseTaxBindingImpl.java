/*
 * Concrete binding for the enterprise tax fragment layout. Its constructor maps the inflated
 * hierarchy into an array, hands the tax member view to the parent class and marks the binding
 * dirty. The layout has no binding expressions, so executeBindings only clears the dirty flags.
 * For the same reason, setting the view model only stores it and changes nothing on screen.
 */
package com.velvinia.treasure.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.BR;
import com.velvinia.treasure.main.R;

public class ModuleMainFragmentBusinessLicenseEnterpriseTaxBindingImpl extends ModuleMainFragmentBusinessLicenseEnterpriseTaxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included sub-layouts whose bindings need building.
        sIncludes = null;
        // Maps the id of each view that the binding exposes but no expression touches to its slot
        // in the bindings array. Slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.taxMemberInfo, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleMainFragmentBusinessLicenseEnterpriseTaxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed: index 0 holds the root LinearLayout and index 1 holds
        // taxMemberInfo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentBusinessLicenseEnterpriseTaxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no observable fields are registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (com.velvinia.treasure.main.ui.activity.residenceIdentify.view.TaxMemberInfoView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the inflated root carried for binding lookup, which leaves the view's tag
        // free for other use.
        this.mboundView0.setTag(null);
        // Records this binding on the root so that DataBindingUtil.getBinding on that view returns
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than ORed in. During construction this replaces the
                // all-ones field initializer, so 0x2 is what stays pending.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once, so several invalidations
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the constructor's 0x2 before the first
            // executeBindings.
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
            // A null value is accepted, but a non-null value of any other type throws
            // ClassCastException here.
            setViewModel((com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, because no
        // view reads the value.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, and afterwards hasPendingBindings reports
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
