/*
 * Concrete binding for the finance layout. Its constructor asks the library to map the inflated
 * hierarchy into a 15-slot array, casts each slot into the parent's fields, tags the root and
 * marks itself dirty. The only variable it accepts is the view model, which it stores but never
 * reads, so executeBindings only clears mDirtyFlags. mDirtyFlags is shared by invalidateAll,
 * hasPendingBindings and executeBindings, and each of them accesses it while synchronized on the
 * binding.
 */
package com.velvinia.treasure.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvinia.treasure.main.BR;

public class ModuleMainFragmentBusinessLicenseEnterpriseFinanceBindingImpl extends ModuleMainFragmentBusinessLicenseEnterpriseFinanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout, so
        // the ids use slots 1 to 14 and mapBindings is asked for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mScrollView, 1);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvCheck, 2);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mChooseLayoutAddress, 3);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mChooseLayoutOriginal, 4);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mEdtAgent, 5);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mTvPersonSelect, 6);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mContainerCardFront, 7);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mImgCardFront, 8);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mContainerCardBack, 9);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mImgCardBack, 10);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mEdtAgentCard, 11);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mEdtPersonPhone, 12);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mEdtStablePhone, 13);
        sViewsWithIds.put(com.velvinia.treasure.main.R.id.mEdtEmail, 14);
    }
    /**
     * The root LinearLayout, taken from slot 0; unlike the other views it has no public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModuleMainFragmentBusinessLicenseEnterpriseFinanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy and returns its views as an array indexed by the
        // slots in sViewsWithIds; no included layouts are involved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ModuleMainFragmentBusinessLicenseEnterpriseFinanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects, for example slot 3 to
        // AddressChooseLayout and slot 1 to ScrollView. A view of another type at that id would
        // throw ClassCastException here, and the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout) bindings[3]
            , (com.mirovel.dynamic_form.formwidget.organization.AddressOrganizationLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, so a later bind or lookup for the same
        // view can find it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and requests a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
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
        // Returns true only for BR.viewModel; any other id leaves the binding unchanged and
        // returns false. A non-null value of another type fails the cast with ClassCastException.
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
        // Only stores the reference; it neither sets a dirty flag nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case because no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll runs after this
     * initializer and narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
