/*
 * Concrete binding for the business license registration layout. Its constructor collects the root
 * and the sixteen identified views into an array in one pass over the hierarchy, then passes them
 * to the parent in field order and marks the binding dirty. The layout carries no binding
 * expressions, so executeBindings only resets the dirty flags. Setting the view model stores it
 * without touching any view.
 */
package com.velvinia.treasure.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.BR;
import com.velvinia.treasure.main.R;

public class ModuleMainFragmentBusinessLicenseRegisterBindingImpl extends ModuleMainFragmentBusinessLicenseRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no sub-layouts are included, so no nested bindings are created.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 16 in this table, and slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.mTvMust, 1);
        sViewsWithIds.put(R.id.mTvTitle, 2);
        sViewsWithIds.put(R.id.mCheckBox, 3);
        sViewsWithIds.put(R.id.mTvTips, 4);
        sViewsWithIds.put(R.id.mContainer, 5);
        sViewsWithIds.put(R.id.mTvResponsibleArea, 6);
        sViewsWithIds.put(R.id.mChooseLayout, 7);
        sViewsWithIds.put(R.id.mEdtResponsibleDistinct, 8);
        sViewsWithIds.put(R.id.mEdtWordSize, 9);
        sViewsWithIds.put(R.id.mEdtPinYin, 10);
        sViewsWithIds.put(R.id.mTvIndustryDes, 11);
        sViewsWithIds.put(R.id.mTvOriginalDes, 12);
        sViewsWithIds.put(R.id.mTvName, 13);
        sViewsWithIds.put(R.id.mTvDuplicateDes, 14);
        sViewsWithIds.put(R.id.mTvDuplicate, 15);
        sViewsWithIds.put(R.id.mBtnCommit, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleMainFragmentBusinessLicenseRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 covers the root plus sixteen identified views. It must exceed the highest
        // index in sViewsWithIds, or mapBindings would have no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentBusinessLicenseRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so the indices jump around.
        // The first argument, mBtnCommit, comes from slot 16, and mTvMust comes from slot 1.
        // Changing one side without the other hands views to the wrong fields or fails a cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.CheckBox) bindings[3]
            , (com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag on the root so the view's tag is free for other use.
        this.mboundView0.setTag(null);
        // Records this binding on the root, where DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Leaves the binding pending, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 overwrites the all-ones initializer during construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the constructor's 0x2, counts as pending until
            // executeBindings clears it.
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
            // Null passes the cast, but a non-null value of another type throws
            // ClassCastException.
            setViewModel((com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel ViewModel) {
        // Stores the reference only. No rebind is scheduled because no view depends on it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire rebind, since no expressions need evaluating.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
