/*
 * Locates the fifth screen's views and keeps a lock-guarded dirty-flag word saying whether a
 * binding pass is pending. The static table places ten view ids in slots 1 to 10, and mapBindings
 * fills an eleven-slot array from the inflated tree. The private constructor casts the slots into
 * the superclass fields, and invalidateAll then schedules the first pass, which only clears the
 * flags.
 */
package com.velvinia.treasure.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.BR;
import com.velvinia.treasure.main.R;

public class ModuleMainFragmentBusinessLicenseApply5BindingImpl extends ModuleMainFragmentBusinessLicenseApply5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view, so ids start at slot 1.
        sViewsWithIds = new SparseIntArray();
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

    public ModuleMainFragmentBusinessLicenseApply5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus ten ids; R.id.mCheckBoxBuild maps to slot 2, and bindings[2]
        // becomes the fourth constructor argument, mCheckBoxBuild.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentBusinessLicenseApply5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: mTvDangJianTime takes
        // bindings[7] ahead of mTvDangJianType at bindings[6].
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
        // The root LinearLayout in slot 0 has its tag cleared before setRootTag records this
        // binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2; any nonzero value makes hasPendingBindings return true.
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
        // Any id other than BR.viewModel is ignored and reported with false.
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
        // Only stores the model; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state; the views are left untouched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
