/*
 * Binds the party layout using an eleven-slot array. A static table maps ten view ids to slots 1
 * to 10. The constructor casts those slots into the parent's positional parameters and keeps slot
 * 0, the root LinearLayout. Only the view model reference is stored. mDirtyFlags, under the
 * instance lock, is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings, which does not write to any view.
 */
package com.velvinia.treasure.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvinia.treasure.main.BR;
import com.velvinia.treasure.main.R;

public class ModuleMainFragmentBusinessLicenseEnterprisePartyBindingImpl extends ModuleMainFragmentBusinessLicenseEnterprisePartyBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10 come from this table, and mapBindings is given 11 so that index 10 fits.
        sViewsWithIds.put(R.id.mScrollView, 1);
        sViewsWithIds.put(R.id.mCheckBoxBuild, 2);
        sViewsWithIds.put(R.id.mContainer, 3);
        sViewsWithIds.put(R.id.mEdtNum, 4);
        sViewsWithIds.put(R.id.mTvDangJian, 5);
        sViewsWithIds.put(R.id.mTvDangJianType, 6);
        sViewsWithIds.put(R.id.mTvDangJianTime, 7);
        sViewsWithIds.put(R.id.mCheckBox1, 8);
        sViewsWithIds.put(R.id.mCheckBox2, 9);
        sViewsWithIds.put(R.id.mCheckBox3, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleMainFragmentBusinessLicenseEnterprisePartyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentBusinessLicenseEnterprisePartyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the table. For example, bindings[8] is the view with id
        // mCheckBox1 and goes to the first parameter, while mCheckBoxBuild, at slot 2, goes to the
        // fourth.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag before setRootTag leaves the root view tagged with this binding, so a
        // later lookup from that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value. Any nonzero value counts as pending.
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
        // Other ids return false and leave state untouched. A non-null object of the wrong type
        // throws ClassCastException at the cast.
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
        // Only stores the model. The flags are unchanged and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state without updating any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
