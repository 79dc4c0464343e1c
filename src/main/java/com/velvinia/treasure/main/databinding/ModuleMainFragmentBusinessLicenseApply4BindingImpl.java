/*
 * Finds the views of the fourth application screen and tracks whether a binding pass is pending. A
 * static table gives nineteen view ids their slots, and the public constructor has the library
 * fill a twenty-slot array from the inflated tree. The private constructor casts each slot into
 * the superclass fields before scheduling the first pass. A dirty-flag word, read and written
 * under the object's lock, is set by invalidateAll, cleared by executeBindings and checked by
 * hasPendingBindings; the stored view model is never read here.
 */
package com.velvinia.treasure.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.BR;
import com.velvinia.treasure.main.R;

public class ModuleMainFragmentBusinessLicenseApply4BindingImpl extends ModuleMainFragmentBusinessLicenseApply4Binding {

    /**
     * Null because there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the array mapBindings returns; slot 0 is kept for
     * the root view, so numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mScrollView, 1);
        sViewsWithIds.put(R.id.mContainer, 2);
        sViewsWithIds.put(R.id.mTvPersonName, 3);
        sViewsWithIds.put(R.id.mTvPersonSelect, 4);
        sViewsWithIds.put(R.id.mContainerCardFront, 5);
        sViewsWithIds.put(R.id.mImgCardFront, 6);
        sViewsWithIds.put(R.id.mContainerCardBack, 7);
        sViewsWithIds.put(R.id.mImgCardBack, 8);
        sViewsWithIds.put(R.id.mEdtCard, 9);
        sViewsWithIds.put(R.id.mTvSex, 10);
        sViewsWithIds.put(R.id.mTvBirth, 11);
        sViewsWithIds.put(R.id.mTvNature, 12);
        sViewsWithIds.put(R.id.mEdtAddress, 13);
        sViewsWithIds.put(R.id.mTvPersonStatus, 14);
        sViewsWithIds.put(R.id.mTvPersonCulture, 15);
        sViewsWithIds.put(R.id.mTvPersonFace, 16);
        sViewsWithIds.put(R.id.mTvPersonJob, 17);
        sViewsWithIds.put(R.id.mEdtPersonPhone, 18);
        sViewsWithIds.put(R.id.mEdtPersonCode, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleMainFragmentBusinessLicenseApply4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root slot plus the nineteen table entries; for example R.id.mEdtCard maps to
        // 9, so bindings[9] becomes the mEdtCard argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentBusinessLicenseApply4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared and setRootTag then records this
        // binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set; this replaces it with 0x2, the only bit this
                // binding ever sets, and any nonzero value counts as pending.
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
        // Only BR.viewModel is accepted; any other id changes nothing and returns false, and a
        // value that is not a BusinessLicenseApplyViewModel fails the cast.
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
        // Stores the model without setting a flag or requesting a rebind, so no view is refreshed
        // by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the word makes hasPendingBindings false until the next invalidateAll; no
            // view values are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
