/*
 * Concrete binding for the apply1 layout: the static table assigns each identified view a slot,
 * mapBindings walks the inflated tree to fill a 20-slot array, and the private constructor casts
 * those slots into the parent's view fields. A single dirty-flag word, guarded by synchronizing on
 * this, links invalidateAll, hasPendingBindings and executeBindings. The view model is only
 * stored, and executeBindings updates no view; it merely clears the flags.
 */
package com.velvinia.treasure.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.BR;
import com.velvinia.treasure.main.R;

public class ModuleMainFragmentBusinessLicenseApply1BindingImpl extends ModuleMainFragmentBusinessLicenseApply1Binding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has none to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root LinearLayout, and view IDs take slots 1 to 19. For example,
        // R.id.mChooseLayout maps to 19, which the constructor reads as bindings[19] and casts to
        // AddressOrganizationLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mScrollView, 1);
        sViewsWithIds.put(R.id.mEdtAgent, 2);
        sViewsWithIds.put(R.id.mContainerCardFront, 3);
        sViewsWithIds.put(R.id.mImgCardFront, 4);
        sViewsWithIds.put(R.id.mContainerCardBack, 5);
        sViewsWithIds.put(R.id.mImgCardBack, 6);
        sViewsWithIds.put(R.id.mEdtAgentCard, 7);
        sViewsWithIds.put(R.id.mTvLicenseWay, 8);
        sViewsWithIds.put(R.id.mContainerLicenseWay, 9);
        sViewsWithIds.put(R.id.mEdtPersonName, 10);
        sViewsWithIds.put(R.id.mEdtAddress, 11);
        sViewsWithIds.put(R.id.mEdtPhone, 12);
        sViewsWithIds.put(R.id.mEdtPersonNum, 13);
        sViewsWithIds.put(R.id.mEdtPriceNum, 14);
        sViewsWithIds.put(R.id.mTvSign, 15);
        sViewsWithIds.put(R.id.mEdtContactPhone, 16);
        sViewsWithIds.put(R.id.mEdtZip, 17);
        sViewsWithIds.put(R.id.mTvOffice, 18);
        sViewsWithIds.put(R.id.mChooseLayout, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleMainFragmentBusinessLicenseApply1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: the root at slot 0 plus the 19 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentBusinessLicenseApply1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // returns false. Casts appear in parameter order, not slot order, so each index must match
        // the slot assigned in sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.mirovel.dynamic_form.formwidget.organization.AddressOrganizationLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root view's plain tag once mapping has finished with it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later bind or lookup on that view finds it.
        setRootTag(root);
        // Marks the binding dirty and requests a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only a nonzero value matters to hasPendingBindings; requestRebind is called
                // after the lock is released.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs and resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other ID returns false and leaves state
        // unchanged. A variable of the wrong type fails the cast with ClassCastException.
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
        // Only stores the reference: no flag is set and no rebind is requested, so the views are
        // not touched.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view updates follow; the pass consists only of clearing the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
