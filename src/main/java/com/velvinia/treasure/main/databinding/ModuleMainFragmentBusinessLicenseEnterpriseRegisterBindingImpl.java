/*
 * Binds the register layout's views to typed fields, including a commit Button, an
 * AddressChooseLayout and an AddressOrganizationLayout. mapBindings walks the root view and fills
 * a seventeen-slot array: the root LinearLayout goes in slot 0 and sixteen id-tagged views in
 * slots 1 to 16. The private constructor passes slots 1 to 16 to the superclass in slot order,
 * keeps slot 0, attaches the binding to the root and requests a first pass. That pass only clears
 * the dirty flags, and the layout observes no fields, so nothing here updates on its own when the
 * view model changes.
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
public class ModuleMainFragmentBusinessLicenseEnterpriseRegisterBindingImpl extends ModuleMainFragmentBusinessLicenseEnterpriseRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids are numbered in the order the superclass constructor takes its view arguments.
        // For example, mBtnCommit is slot 1 and becomes the first argument after the field count.
        sViewsWithIds.put(R.id.mBtnCommit, 1);
        sViewsWithIds.put(R.id.mChooseLayoutAddress, 2);
        sViewsWithIds.put(R.id.mChooseLayoutOriginal, 3);
        sViewsWithIds.put(R.id.mEdtPinYin, 4);
        sViewsWithIds.put(R.id.mEdtWordSize, 5);
        sViewsWithIds.put(R.id.mScrollView, 6);
        sViewsWithIds.put(R.id.mTvDuplicate, 7);
        sViewsWithIds.put(R.id.mTvDuplicateDes, 8);
        sViewsWithIds.put(R.id.mTvEnterpriseName, 9);
        sViewsWithIds.put(R.id.mTvEnterpriseName1, 10);
        sViewsWithIds.put(R.id.mTvEnterpriseName2, 11);
        sViewsWithIds.put(R.id.mTvEnterpriseName3, 12);
        sViewsWithIds.put(R.id.mTvIndustryDes, 13);
        sViewsWithIds.put(R.id.mTvOffice, 14);
        sViewsWithIds.put(R.id.mTvOriginalDes, 15);
        sViewsWithIds.put(R.id.mTvResponsibleArea, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleMainFragmentBusinessLicenseEnterpriseRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 counts the sixteen mapped ids plus the root in slot 0; the highest mapped value,
        // 16, is the last valid index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentBusinessLicenseEnterpriseRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two custom form widgets from the dynamic_form package are cast like the platform
        // views, so the layout must declare exactly those classes for these ids.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout) bindings[2]
            , (com.mirovel.dynamic_form.formwidget.organization.AddressOrganizationLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 is the layout root; the cast requires it to stay a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so it overwrites that value with 0x2 before
        // scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for a later pass instead of running it on this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check and the read share the lock with invalidateAll and executeBindings, so a
            // concurrent caller never sees a half-updated flag set.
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
            // BR.viewModel is the only id this binding accepts. Any other id leaves mViewModel
            // untouched and yields false.
            setViewModel((com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel ViewModel) {
        // Storing the value sets no dirty bit and requests no rebind, so hasPendingBindings stays
        // as it was.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (the constructor passed 0), so there is no field change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass, because this layout has no binding expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
